// Stand-in for CookieBar2's org.aviran.cookiebar2.CookieBar (modified 1.0.x builder API, not on Maven Central):
// a bar with icon, message and optional action added to the activity's decor view at the top or bottom,
// removed after its duration (or, with no positive duration, when its action is tapped).
package org.aviran.cookiebar2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CookieBar {

    private final Builder params;
    private final LinearLayout view;

    public static Builder Build(Activity activity) {
        return new Builder(activity);
    }

    private CookieBar(Builder params) {
        this.params = params;
        Activity activity = params.activity;
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        view = new LinearLayout(activity);
        view.setTag(this);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(padding, padding, padding, padding);
        view.setBackgroundColor(params.backgroundColor == 0 ? 0xFF323232 : color(params.backgroundColor));
        view.setClickable(true);
        if (params.icon != 0) {
            ImageView icon = new ImageView(activity);
            icon.setImageResource(params.icon);
            view.addView(icon, new LinearLayout.LayoutParams(padding * 5 / 2, padding * 5 / 2));
        }
        TextView message = new TextView(activity);
        message.setText(params.message);
        // The callers set no title, only its colour, so that colour is used for the message line.
        message.setTextColor(params.titleColor == 0 ? Color.WHITE : color(params.titleColor));
        message.setPadding(padding, 0, padding, 0);
        view.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (params.onActionClick != null) {
            Button action = new Button(activity);
            action.setText(params.action);
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    params.onActionClick.onClick();
                    dismiss();
                }
            });
            view.addView(action);
        }
    }

    private int color(int res) {
        return params.activity.getResources().getColor(res, params.activity.getTheme());
    }

    private void show() {
        ViewGroup decor = (ViewGroup) params.activity.getWindow().getDecorView();
        // Only one cookie at a time: a new one replaces the one on screen.
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (decor.getChildAt(i).getTag() instanceof CookieBar) ((CookieBar) decor.getChildAt(i).getTag()).dismiss();
        }
        // The bar appears at once here and is later removed at once, with no animation, unlike
        // CookieBar2, which slides its cookie in and out.
        decor.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, params.layoutGravity));
        if (params.duration > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, params.duration);
        }
    }

    /** Removes the cookie and tells the dismiss listener; does nothing once removed. */
    private void dismiss() {
        if (view.getParent() == null) return;
        ((ViewGroup) view.getParent()).removeView(view);
        if (params.onDismiss != null) params.onDismiss.onDismiss();
    }

    public static class Builder {
        private final Activity activity;
        private long duration = 2000;
        private int icon;
        private CharSequence message;
        private int backgroundColor;
        private int titleColor;
        private CharSequence action;
        private OnActionClickListener onActionClick;
        private int layoutGravity = Gravity.TOP;
        private OnDismissCookieListener onDismiss;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setIcon(int iconRes) {
            this.icon = iconRes;
            return this;
        }

        public Builder setMessage(int messageRes) {
            this.message = activity.getString(messageRes);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setBackgroundColor(int colorRes) {
            this.backgroundColor = colorRes;
            return this;
        }

        public Builder setTitleColor(int colorRes) {
            this.titleColor = colorRes;
            return this;
        }

        public Builder setAction(int actionRes, OnActionClickListener listener) {
            this.action = activity.getString(actionRes);
            this.onActionClick = listener;
            return this;
        }

        public Builder setLayoutGravity(int gravity) {
            this.layoutGravity = gravity;
            return this;
        }

        public Builder setOnDismiss(OnDismissCookieListener listener) {
            this.onDismiss = listener;
            return this;
        }

        public CookieBar show() {
            CookieBar cookieBar = new CookieBar(this);
            cookieBar.show();
            return cookieBar;
        }
    }
}
