// Stand-in for GlideSlider's com.glide.slider.library.SliderTypes.TextSliderView (customised fork, not on
// Maven Central): the image with the description along the bottom and, when set, an offer line
// (name and discount, red for last-minute offers) along the top.
package com.glide.slider.library.SliderTypes;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class TextSliderView extends BaseSliderView {

    private Boolean lastTime;
    private Integer amount;
    private String nameOf;
    private TextView descriptionView;

    public TextSliderView(Context context) {
        super(context);
    }

    public void setLastTime(Boolean lastTime) {
        this.lastTime = lastTime;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setNameOf(String nameOf) {
        this.nameOf = nameOf;
    }

    @Override
    protected View createView(ImageView image) {
        FrameLayout layout = new FrameLayout(context);
        layout.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        descriptionView = label(getDescription(), 0x77000000);
        layout.addView(descriptionView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (nameOf != null || amount != null) {
            String offer = (nameOf == null ? "" : nameOf) + (amount == null ? "" : "  -" + amount + "%");
            layout.addView(label(offer.trim(), Boolean.TRUE.equals(lastTime) ? 0xCCD32F2F : 0x77000000),
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        }
        return layout;
    }

    @Override
    public View getDescriptionView() {
        return descriptionView;
    }

    private TextView label(String text, int background) {
        TextView label = new TextView(context);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        label.setPadding(padding, padding / 2, padding, padding / 2);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(background);
        return label;
    }
}
