/*
 * Wraps a RangeBar with two labels that show the selected range shifted by a base value and
 * followed by a currency text. Callers set the base with setMinimoText, the currency with
 * setCurrecncy and the number of ticks with setTickCount. Each thumb move rewrites both labels
 * and, unless a setter is running, reports the shifted range to the registered listener.
 */
package com.melsalix.cubanacan.presentation.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edmodo.rangebar.RangeBar;
import com.melsalix.cubanacan.R;

public class CustomRangeBar extends LinearLayout {

    private RangeBar rangeBar;
    private TextView minimo;
    private TextView maximo;
    private String currecncy;
    private boolean inSetterMode;

    /**
     * -1 means not set yet, and both setters write their label only while the stored value is
     * still -1.
     */
    private int minimoValue = -1;
    private int maximoValue = -1;

    private OnRangeBarChangeListener onRangeBarChangeListener;

    public void setCurrecncy(String currecncy) {
        this.currecncy = currecncy;
    }

    public OnRangeBarChangeListener getOnRangeBarChangeListener() {
        return onRangeBarChangeListener;
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener onRangeBarChangeListener) {
        this.onRangeBarChangeListener = onRangeBarChangeListener;
    }

    public CustomRangeBar(Context context) {
        super(context);
        init(context, null);
    }

    public CustomRangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomRangeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.range_bar, this);

        rangeBar = view.findViewById(R.id.rangebar);
        minimo = view.findViewById(R.id.minimo);
        maximo = view.findViewById(R.id.maximo);
        currecncy = "";

        rangeBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
                // The left label shows base plus left index, and the right label shows base plus
                // right index plus one. With a base of 50 and indices 0 and 10, the labels show 50
                // and 61 and the listener receives (50, 61).
                minimo.setText(String.valueOf(minimoValue + leftThumbIndex) + " " + currecncy);
                maximo.setText(String.valueOf((minimoValue + rightThumbIndex) + 1) + " " + currecncy);
                if (!inSetterMode) {
                    onRangeBarChangeListener.OnRangeBarChangeListener(leftThumbIndex + minimoValue, rightThumbIndex + minimoValue + 1);
                }
            }
        });
    }

    /**
     * Writes the label only while no maximum is stored; later calls just keep the value, and after
     * that the label changes only with thumb moves.
     */
    public void setMaximoText(int maximo) {
        if (maximoValue == -1) {
            this.maximo.setText(String.valueOf(maximo) + " " + currecncy);
        }

        maximoValue = maximo;
    }

    public void setTickCount(int tickCount) {
        // The flag brackets the call so that index changes raised while the ticks are reset update
        // the labels but skip the listener.
        inSetterMode = true;
        rangeBar.setTickCount(tickCount);
        inSetterMode = false;
    }

    public void setMinimoText(int minimo) {
        if (minimoValue == -1) {
            this.minimo.setText(String.valueOf(minimo) + " " + currecncy);
        }

        minimoValue = minimo;
    }

    /**
     * Returns the raw left thumb index, not the shifted value shown in the label.
     */
    public int getMinimoValue() {
        return rangeBar.getLeftIndex();
    }

    public int getMaximoValue() {
        return rangeBar.getRightIndex();
    }

    public interface OnRangeBarChangeListener {
        public void OnRangeBarChangeListener(int minimo, int maximo);
    }
}
