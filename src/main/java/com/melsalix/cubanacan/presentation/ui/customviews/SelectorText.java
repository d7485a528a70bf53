/*
 * A counter shows a number between a minus and a plus button. It is kept within minValue and
 * maxValue (0 to 5 by default) and reports changes through OnChangeValue. Holding a button steps
 * the value at once and then repeatedly through a Handler runnable, and the delay shrinks while
 * the button stays down. Releasing the button removes the pending step. Reaching a bound disables
 * the matching button, which also ends the repetition.
 */
package com.melsalix.cubanacan.presentation.ui.customviews;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsalix.cubanacan.R;

public class SelectorText extends LinearLayout {

    public interface OnChangeValue {
        void onChangeValue(int value);
    }

    OnChangeValue onChangeValue = new OnChangeValue() {
        @Override
        public void onChangeValue(int value) {

        }
    };

    /**
     * Current value; it starts at 0, the same as the default minValue.
     */
    private int cont;
    private int minValue;
    private int maxValue = 5;


    private TextView text;
    private ImageButton plus;
    private ImageButton minus;

    public SelectorText(Context context) {
        super(context);
        init();
    }

    public SelectorText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SelectorText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public OnChangeValue getOnChangeValue() {
        return onChangeValue;
    }

    public void setOnChangeValue(OnChangeValue onChangeValue) {
        this.onChangeValue = onChangeValue;
    }

    public int getValue() {
        return cont;
    }

    public void setValue(int value) {
        // The value is taken as given, without clamping: a value outside the range widens the
        // range to it. For example, with minValue 1, setValue(0) makes minValue 0 and disables
        // minus. Both buttons are enabled first, so only the bound the value sits on stays
        // disabled.
        this.cont = value;
        text.setText(String.valueOf(this.cont));
        onChangeValue.onChangeValue(this.cont);

        minus.setEnabled(true);
        plus.setEnabled(true);
        if (this.cont <= minValue) {
            minValue = this.cont;
            minus.setEnabled(false);
        }
        if (this.cont >= maxValue) {
            maxValue = this.cont;
            plus.setEnabled(false);
        }
        onChangeValue.onChangeValue(value);

    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        // Raising the minimum above the maximum raises the maximum too, and a value below the new
        // minimum is lifted to it. For example, with max 5 and value 0, setMinValue(7) gives max 7
        // and value 7, with minus disabled.
        this.minValue = minValue;
        if (this.minValue > maxValue)
            this.maxValue = this.minValue;
        if (this.minValue > cont) {
            cont = this.minValue;
            text.setText(String.valueOf(cont));
            onChangeValue.onChangeValue(cont);
            minus.setEnabled(false);
        }
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        // Mirrors setMinValue. For example, with value 4, setMaxValue(2) gives value 2 with plus
        // disabled, and a minimum above 2 would drop to 2.
        this.maxValue = maxValue;
        if (this.maxValue < minValue)
            this.minValue = maxValue;
        if (this.maxValue < cont) {
            cont = this.maxValue;
            text.setText(String.valueOf(cont));
            onChangeValue.onChangeValue(cont);
            plus.setEnabled(false);
        }
    }

    private void init() {
        inflate(getContext(), R.layout.selector_text, this);
        text = findViewById(R.id.text);
        minus = findViewById(R.id.minus);
        plus = findViewById(R.id.plus);

        text.setText(String.valueOf(cont));
        // A non-null handler marks a repeat already running, so a second press is swallowed.
        // Posting runs the first step at once, and returning false leaves the event to the
        // button's own handling.
        plus.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (mHandlerUp != null) return true;
                        mHandlerUp = new Handler();
                        timerUp = 300;
                        mHandlerUp.post(mActionUp);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Removing the pending step and clearing the handler lets the next press
                        // start a new repeat.
                        if (mHandlerUp == null) return true;
                        mHandlerUp.removeCallbacks(mActionUp);
                        mHandlerUp = null;
                        break;
                }
                return false;
            }
        });
        minus.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (mHandlerDown != null) return true;
                        mHandlerDown = new Handler();
                        timerDown = 300;
                        mHandlerDown.post(mActionDown);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (mHandlerDown == null) return true;
                        mHandlerDown.removeCallbacks(mActionDown);
                        mHandlerDown = null;
                        break;
                }
                return false;
            }
        });
    }


    /**
     * Delays in milliseconds between repeated steps, reset to 300 at each press.
     */
    int timerUp = 0;
    int timerDown = 0;

    private Handler mHandlerUp, mHandlerDown;

    // Repeats while the button is held, shortening the delay on each step
    Runnable mActionUp = new Runnable() {
        @Override
        public void run() {
            plusTouch();
            if (plus.isEnabled()) {
                // Reposting happens only while plus is enabled. At the maximum, plusTouch disables
                // it and clears mHandlerUp, so the runnable stops before using that handler. The
                // delays run 300, 250, 200, 150, 100, then 50 for each later step.
                mHandlerUp.postDelayed(this, timerUp);
                if (timerUp >= 100)
                    timerUp -= 50;
            }
        }
    };

    Runnable mActionDown = new Runnable() {
        @Override
        public void run() {
            minusTouch();
            if (minus.isEnabled()) {
                mHandlerDown.postDelayed(this, timerDown);
                if (timerDown >= 100)
                    timerDown -= 50;
            }
        }
    };


    private void plusTouch() {

        // For example, with maxValue 5 and cont 4, the value becomes 5, and since 6 > 5, plus is
        // disabled and the handler cleared so a later press can start afresh.
        if (cont + 1 <= maxValue) {
            minus.setEnabled(true);
            text.setText(String.valueOf(++cont));
            onChangeValue.onChangeValue(cont);
        }
        if (cont + 1 > maxValue) {
            plus.setEnabled(false);
            mHandlerUp = null;
        }
    }


    private void minusTouch() {
        // For example, with minValue 0 and cont 1, the value becomes 0, and since -1 < 0, minus is
        // disabled and its handler cleared.
        if (cont - 1 >= minValue) {
            plus.setEnabled(true);
            text.setText(String.valueOf(--cont));
            onChangeValue.onChangeValue(cont);

        }

        if (cont - 1 < minValue) {
            minus.setEnabled(false);
            mHandlerDown = null;
        }
    }


}
