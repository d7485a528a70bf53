/*
 * A popup window that shows a NotificationView inflated from popup_card, sized to its content,
 * focusable, and closed by touches outside it. On API 21 and later the window animation is turned
 * off, and after showing, the content opens with a circular reveal centred on the anchor.
 */
package com.melsalix.cubanacan.presentation.ui.customviews;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.WindowManager;

import com.labo.kaji.relativepopupwindow.RelativePopupWindow;
import com.melsalix.cubanacan.R;

public class CardPopup extends RelativePopupWindow {

    NotificationView notificationView;

    public CardPopup(Context context) {
        super();
        // Inflated with no parent, since the popup window provides the container itself.
        setContentView(LayoutInflater.from(context).inflate(R.layout.popup_card, null));
        notificationView = getContentView().findViewById(R.id.notificationView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent background drawable is set, which lets outside touches close the popup on
        // older platforms.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Turns off the window animation so the circular reveal is the only entrance effect.
            setAnimationStyle(0);
        }
    }

    public NotificationView getNotificationView() {
        return notificationView;
    }

    @Override
    public void showOnAnchor(View anchor, int vertPos, int horizPos, int x, int y, boolean fitInScreen) {
        super.showOnAnchor(anchor, vertPos, horizPos, x, y, fitInScreen);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            circularReveal(anchor);
        }
    }

    private void circularReveal(final View anchor) {
        final View contentView = getContentView();
        // Posted so the code runs after layout, when screen locations and sizes are valid.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                int[] locationContentView = new int[2];
                int[] locationAnchorView = new int[2];

                contentView.getLocationOnScreen(locationContentView);
                anchor.getLocationOnScreen(locationAnchorView);
                // Anchor centre relative to the content. For example, an anchor at x = 300 with
                // width 100 over content at x = 250 gives cx = 100.
                int cx = (locationAnchorView[0] - locationContentView[0]) + anchor.getWidth() / 2;
                int cy = (locationAnchorView[1] - locationContentView[1]) + anchor.getHeight() / 2;

                contentView.measure(View.MeasureSpec.UNSPECIFIED,
                        View.MeasureSpec.UNSPECIFIED);
                int w = contentView.getMeasuredWidth();
                int h = contentView.getMeasuredHeight();

                // The radius reaches the farthest corner from the centre. For example, w = 400, h
                // = 200, cx = 100, cy = 50 gives hypot(300, 150), about 335.
                float finalRadius = (float) Math.hypot(Math.max(cx, w - cx), Math.max(cy, h - cy));
                Animator va = ViewAnimationUtils.createCircularReveal(contentView, cx, cy, 0, finalRadius);
                va.setDuration(500);
                va.start();
            }
        });
    }
}
