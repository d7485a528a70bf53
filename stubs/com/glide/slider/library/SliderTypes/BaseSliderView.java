// Stand-in for GlideSlider's com.glide.slider.library.SliderTypes.BaseSliderView (customised fork, not on
// Maven Central): one slide; its image is loaded with Glide and a tap calls the slider-click listener.
package com.glide.slider.library.SliderTypes;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public abstract class BaseSliderView {

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    protected final Context context;
    private String description;
    private String url;
    private boolean centerCrop;
    private int position;
    private OnSliderClickListener onSliderClickListener;
    private View view;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    public BaseSliderView description(String description) {
        this.description = description;
        return this;
    }

    public BaseSliderView image(String url) {
        this.url = url;
        return this;
    }

    public BaseSliderView setCenterCrop(boolean centerCrop) {
        this.centerCrop = centerCrop;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        this.onSliderClickListener = listener;
        return this;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    protected String getDescription() {
        return description;
    }

    /** Lays the slide out around its (already loading) image view. */
    protected abstract View createView(ImageView image);

    /** The view describing the slide, or null; animated by DescriptionAnimation. */
    public View getDescriptionView() {
        return null;
    }

    /** The slide's view, built and its image load started on first call. */
    public View getView() {
        if (view == null) {
            ImageView image = new ImageView(context);
            image.setScaleType(centerCrop ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
            RequestBuilder<Drawable> request = Glide.with(context).load(url);
            (centerCrop ? request.centerCrop() : request.fitCenter()).into(image);
            view = createView(image);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSliderClickListener != null) onSliderClickListener.onSliderClick(BaseSliderView.this);
                }
            });
        }
        return view;
    }
}
