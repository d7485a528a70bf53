// Stand-in for GlideSlider's com.glide.slider.library.SliderTypes.DefaultSliderView (not on Maven Central):
// a slide showing only its image.
package com.glide.slider.library.SliderTypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class DefaultSliderView extends BaseSliderView {

    public DefaultSliderView(Context context) {
        super(context);
    }

    @Override
    protected View createView(ImageView image) {
        return image;
    }
}
