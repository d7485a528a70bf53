// Stand-in for Google Play services' com.google.android.gms.common.SignInButton: a FrameLayout whose
// first child is the label TextView. The label takes no clicks, so taps reach the button's listener.
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class SignInButton extends FrameLayout {
    public static final int SIZE_WIDE = 1;

    private final TextView label;

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        label.setText("Sign in");
        addView(label);
    }

    public void setSize(int size) {
        label.setText(size == SIZE_WIDE ? "Sign in with Google" : "Sign in");
    }
}
