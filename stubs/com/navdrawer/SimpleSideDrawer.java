// Stand-in for the SimpleSideDrawer library's com.navdrawer.SimpleSideDrawer (jar not on Maven Central):
// a full-window overlay on the activity's decor view, dimmed with drawable backgroun_filter, holding the
// right-side content in the side_background layout's "content" frame; hidden while closed.
package com.navdrawer;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SimpleSideDrawer extends FrameLayout {

    private final View rightSide;

    public SimpleSideDrawer(Activity activity) {
        super(activity);
        setBackgroundResource(R.drawable.backgroun_filter);
        setVisibility(GONE);
        // A tap on the dimmed area outside the side panel closes it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeRightSide();
            }
        });
        rightSide = LayoutInflater.from(activity).inflate(R.layout.side_background, this, false);
        rightSide.setClickable(true);
        addView(rightSide, new LayoutParams(getResources().getDisplayMetrics().widthPixels * 4 / 5,
                LayoutParams.MATCH_PARENT, Gravity.END));
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Inflates the layout into the right side's content frame and returns the inflated view. */
    public View setRightBehindContentView(int layout) {
        ViewGroup content = rightSide.findViewById(R.id.content);
        content.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layout, content, true);
        return content.getChildAt(0);
    }

    public void toggleRightDrawer() {
        if (isClosed()) {
            setVisibility(VISIBLE);
            bringToFront();
        } else {
            closeRightSide();
        }
    }

    public void closeRightSide() {
        setVisibility(GONE);
    }

    public boolean isClosed() {
        return getVisibility() != VISIBLE;
    }
}
