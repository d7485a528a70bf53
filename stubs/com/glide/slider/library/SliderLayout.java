// Stand-in for GlideSlider's com.glide.slider.library.SliderLayout (customised fork, not on Maven Central):
// a FrameLayout that keeps its slides as children, shows the current one, cycles them every
// duration ms and draws a dot indicator.
package com.glide.slider.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.glide.slider.library.Animations.DescriptionAnimation;
import com.glide.slider.library.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Slides change only on the timer, with no swiping between them, unlike the library's
 * SliderLayout, which holds its slides in a swipeable ViewPager.
 */
public class SliderLayout extends FrameLayout {

    /** Page transition: Default slides the next page in from the right. */
    public enum Transformer { Default }

    /** Where the page indicator is drawn. */
    public enum PresetIndicators {
        Center_Top(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        final int gravity;

        PresetIndicators(int gravity) {
            this.gravity = gravity;
        }
    }

    private final List<BaseSliderView> sliders = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int current;
    private long duration = 4000;
    private boolean autoCycle = true;
    private Transformer transformer;
    private PresetIndicators indicator;
    private DescriptionAnimation descriptionAnimation;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            showSlide(current + 1, true);
            scheduleNext();
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public <T extends BaseSliderView> void addSlider(T slider) {
        sliders.add(slider);
        addView(slider.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showSlide(current, false);
        scheduleNext();
    }

    public void removeAllSliders() {
        for (BaseSliderView slider : sliders) removeView(slider.getView());
        sliders.clear();
        current = 0;
        removeCallbacks(next);
        invalidate();
    }

    public void setDuration(long duration) {
        this.duration = duration;
        scheduleNext();
    }

    /**
     * Once stopped, cycling cannot be turned back on here, as there is no startAutoCycle like the
     * library's.
     */
    public void stopAutoCycle() {
        autoCycle = false;
        removeCallbacks(next);
    }

    public void setPresetTransformer(Transformer transformer) {
        this.transformer = transformer;
    }

    public void setPresetIndicator(PresetIndicators indicator) {
        this.indicator = indicator;
        invalidate();
    }

    public void setCustomAnimation(DescriptionAnimation animation) {
        this.descriptionAnimation = animation;
    }

    private void showSlide(int index, boolean transition) {
        current = index % sliders.size();
        for (int i = 0; i < sliders.size(); i++) {
            sliders.get(i).getView().setVisibility(i == current ? VISIBLE : INVISIBLE);
        }
        View shown = sliders.get(current).getView();
        if (transition && transformer == Transformer.Default) {
            shown.setTranslationX(getWidth());
            shown.animate().translationX(0).setDuration(300);
        }
        if (descriptionAnimation != null) descriptionAnimation.onSlideShown(sliders.get(current).getDescriptionView());
        invalidate();
    }

    private void scheduleNext() {
        removeCallbacks(next);
        if (autoCycle && sliders.size() > 1) postDelayed(next, duration);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleNext();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (indicator == null || sliders.isEmpty()) return;
        float density = getResources().getDisplayMetrics().density;
        float radius = 4 * density, step = 12 * density, margin = 10 * density;
        float width = step * (sliders.size() - 1);
        float x = (indicator.gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL
                ? (getWidth() - width) / 2 : margin;
        float y = (indicator.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP ? margin : getHeight() - margin;
        for (int i = 0; i < sliders.size(); i++) {
            dotPaint.setColor(i == current ? Color.WHITE : 0x88FFFFFF);
            canvas.drawCircle(x + i * step, y, radius, dotPaint);
        }
    }
}
