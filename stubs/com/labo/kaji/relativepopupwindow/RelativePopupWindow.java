// Stand-in for com.labo.kaji.relativepopupwindow.RelativePopupWindow (not on Maven Central): a PopupWindow
// shown at a position relative to an anchor view.
package com.labo.kaji.relativepopupwindow;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

public class RelativePopupWindow extends PopupWindow {

    /** Vertical placement against the anchor. */
    public interface VerticalPosition {
        int CENTER = 0;
        int ABOVE = 1;
        int BELOW = 2;
        int ALIGN_TOP = 3;
        int ALIGN_BOTTOM = 4;
    }

    /** Horizontal placement against the anchor. */
    public interface HorizontalPosition {
        int CENTER = 0;
        int LEFT = 1;
        int RIGHT = 2;
        int ALIGN_LEFT = 3;
        int ALIGN_RIGHT = 4;
    }

    public RelativePopupWindow() {
        super();
    }

    /**
     * Shows the popup placed by vertPos/horizPos against the anchor, moved by x/y pixels; with
     * fitInScreen the window is kept inside the screen.
     */
    public void showOnAnchor(View anchor, int vertPos, int horizPos, int x, int y, boolean fitInScreen) {
        setClippingEnabled(fitInScreen);
        View content = getContentView();
        content.measure(spec(getWidth()), spec(getHeight()));
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        // Offsets are from the anchor's bottom-left corner, as showAsDropDown takes them.
        switch (vertPos) {
            case VerticalPosition.ABOVE: y -= anchor.getHeight() + height; break;
            case VerticalPosition.ALIGN_TOP: y -= anchor.getHeight(); break;
            case VerticalPosition.ALIGN_BOTTOM: y -= height; break;
            case VerticalPosition.CENTER: y -= (anchor.getHeight() + height) / 2; break;
            default: break;
        }
        switch (horizPos) {
            case HorizontalPosition.LEFT: x -= width; break;
            case HorizontalPosition.RIGHT: x += anchor.getWidth(); break;
            case HorizontalPosition.ALIGN_RIGHT: x += anchor.getWidth() - width; break;
            case HorizontalPosition.CENTER: x += (anchor.getWidth() - width) / 2; break;
            default: break;
        }
        showAsDropDown(anchor, x, y, Gravity.NO_GRAVITY);
    }

    private static int spec(int size) {
        return size >= 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }
}
