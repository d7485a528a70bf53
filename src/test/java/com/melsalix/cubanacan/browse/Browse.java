package com.melsalix.cubanacan.browse;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.StandInServerRule;
import com.melsalix.cubanacan.presentation.ui.activity.MainActivity;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the browse tests share: opening a section from MainActivity's drawer and reading the rows a
 * list shows.
 */
final class Browse {

    private Browse() {
    }

    /** Starts the app from its splash, which logs the session in, and taps the drawer item of the section. */
    static MainActivity openSection(int navItem) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, StandInServerRule.logInFromSplash()).setup().get();
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(navItem, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Waits until the list shows the given number of rows: a section shows what is stored first,
     * then what the server sends.
     */
    static void waitForRows(RecyclerView list, int count) {
        StandInServerRule.waitFor(() -> list.getAdapter().getItemCount() == count && list.getChildCount() >= count);
    }

    /** The text of the view with the given id in every row the list now shows. */
    static List<String> rows(RecyclerView list, int textId) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View text = row.findViewById(textId);
            if (text != null && list.getChildAdapterPosition(row) != RecyclerView.NO_POSITION) {
                texts.add(((TextView) text).getText().toString().trim());
            }
        }
        return texts;
    }

    /** The text the view with the given id shows. */
    static String text(Activity activity, int textId) {
        return ((TextView) activity.findViewById(textId)).getText().toString().trim();
    }
}
