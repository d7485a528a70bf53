// Stands in for the old support library's DisplayManagerCompat (support-v4 is not on Maven Central;
// ACRA 4.9.2's display collector needs it): the framework DisplayManager's displays.
package android.support.v4.hardware.display;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

public final class DisplayManagerCompat {

    private final DisplayManager displayManager;

    private DisplayManagerCompat(Context context) {
        displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
    }

    public static DisplayManagerCompat getInstance(Context context) {
        return new DisplayManagerCompat(context);
    }

    public Display[] getDisplays() {
        return displayManager.getDisplays();
    }
}
