// Stand-in for com.github.ornolfr.ratingview.RatingView (rating-view, not on Maven Central): five stars;
// touching or dragging across them sets the rating (0..5 whole stars) and tells the listener.
package com.github.ornolfr.ratingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RatingView extends View {

    public interface OnRatingChangedListener {
        void onRatingChange(float oldRating, float newRating);
    }

    private static final int STARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float starSize;
    private float rating;
    private OnRatingChangedListener onRatingChangedListener;

    public RatingView(Context context) {
        this(context, null);
    }

    /**
     * The AttributeSet only goes to View; none of the rating view's own layout attributes are
     * read, so the stars stay five at 32 dp and the rating starts at 0.
     */
    public RatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        starSize = 32 * getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public float getRating() {
        return rating;
    }

    public void setOnRatingChangedListener(OnRatingChangedListener listener) {
        this.onRatingChangedListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touched = Math.max(0, Math.min(STARS, (float) Math.ceil(event.getX() * STARS / getWidth())));
        if (touched != rating) {
            float old = rating;
            rating = touched;
            invalidate();
            if (onRatingChangedListener != null) onRatingChangedListener.onRatingChange(old, rating);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) performClick();
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (starSize * STARS), widthMeasureSpec),
                resolveSize((int) starSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / STARS;
        paint.setTextSize(Math.min(cell, getHeight()));
        float baseline = (getHeight() - paint.ascent() - paint.descent()) / 2;
        for (int i = 0; i < STARS; i++) {
            paint.setColor(i < rating ? 0xFFFFC107 : 0xFFBDBDBD);
            canvas.drawText("\u2605", cell * i + cell / 2, baseline, paint);
        }
    }
}
