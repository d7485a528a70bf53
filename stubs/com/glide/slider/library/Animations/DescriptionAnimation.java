// Stand-in for GlideSlider's com.glide.slider.library.Animations.DescriptionAnimation (not on Maven Central):
// slides the description of the slide just shown up from the bottom edge.
package com.glide.slider.library.Animations;

import android.view.View;

public class DescriptionAnimation {

    /** Called by SliderLayout each time a slide is shown; description is null for slides without one. */
    public void onSlideShown(View description) {
        if (description == null) return;
        description.setTranslationY(description.getHeight());
        description.animate().translationY(0).setDuration(400);
    }
}
