/*
 * Combines a text label and a check box in one row and reports check-state changes through its own
 * one-method listener. init inflates the layout into this LinearLayout and reads the label from
 * the checkLabel XML attribute. A tap anywhere on the content row is forwarded to the box, so taps
 * on the row and on the box itself reach the same callback.
 */
package com.melsalix.cubanacan.presentation.ui.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsalix.cubanacan.R;

public class CustomCheckBox extends LinearLayout {

    private TextView name;
    private CheckBox checkBox;
    private LinearLayout lnyContent;

    /**
     * Starts as a no-op installed in init, so the forwarding callback has a target before any
     * caller registers one.
     */
    private OnCheckChangeListener onCheckChangeListener;

    public OnCheckChangeListener getOnCheckChangeListener() {
        return onCheckChangeListener;
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }

    public CustomCheckBox(Context context) {
        super(context);
        init(context, null);
    }

    public CustomCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.check_box, this);
        name = view.findViewById(R.id.name);
        checkBox = view.findViewById(R.id.checkbox);
        lnyContent = view.findViewById(R.id.lnyContent);
        onCheckChangeListener = new OnCheckChangeListener() {
            @Override
            public void onCheckChange(boolean isChecked) {

            }
        };

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomCheckBox, 0, 0);
            // When the checkLabel attribute is absent, getString gives null and the label is left
            // empty.
            String nameStr = typedArray.getString(R.styleable.CustomCheckBox_checkLabel);
            name.setText(nameStr);
            typedArray.recycle();
        }

        // Fires for user taps and for setChecked alike, because CompoundButton calls this listener
        // whenever the checked state actually changes; setting the same state again fires nothing.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onCheckChangeListener.onCheckChange(isChecked);
            }
        });

        lnyContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick toggles the box as if it had been tapped, so the change reaches the
                // listener above.
                checkBox.performClick();
            }
        });
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public void setChecked(boolean check) {
        checkBox.setChecked(check);
    }

    public interface OnCheckChangeListener {
        void onCheckChange(boolean isChecked);
    }
}
