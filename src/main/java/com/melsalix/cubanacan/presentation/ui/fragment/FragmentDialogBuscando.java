/*
 * Shows a titleless dialog with a message and calls the host's listener once when the dialog is
 * dismissed or destroyed, whichever comes first.
 */
package com.melsalix.cubanacan.presentation.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.melsalix.cubanacan.R;

public class FragmentDialogBuscando extends DialogFragment {

    private TextView texto;
    /**
     * A no-op default, so the dismiss callbacks can call the listener without a null check until a
     * host sets one.
     */
    private OnDismissLiestenerDialogBuscando onDismissLiestener = new OnDismissLiestenerDialogBuscando() {
        @Override
        public void onDismissDialogBuscando() {

        }
    };
    /**
     * Must be set before the view is created, since onCreateView copies it into the TextView only
     * then.
     */
    private String text;
    /**
     * Guards the listener so onDismiss and onDestroy, which can both run for one closing, call it
     * only once; it is cleared on each view creation.
     */
    private boolean calledOndismiss;

    public void setText(String text) {
        this.text = text;
    }

    public interface OnDismissLiestenerDialogBuscando{
        void onDismissDialogBuscando();
    }

    public void setOnDismissLiestener(OnDismissLiestenerDialogBuscando onDismissLiestener) {
        this.onDismissLiestener = onDismissLiestener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_buscar_hoteles, null);

        texto = view.findViewById(R.id.texto);
        texto.setText(text);

        calledOndismiss = false;

        // A copy the system restores after a recreation has lost its text and listener, and the
        // work it waited for went with the old screen, so nothing would close it: it closes now.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!calledOndismiss) {
            calledOndismiss = true;
            onDismissLiestener.onDismissDialogBuscando();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (!calledOndismiss) {
            calledOndismiss = true;
            onDismissLiestener.onDismissDialogBuscando();
        }
    }
}
