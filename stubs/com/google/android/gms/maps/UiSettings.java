// Stand-in for Google Play services Maps' com.google.android.gms.maps.UiSettings.
package com.google.android.gms.maps;

/**
 * Keeps only rotate gestures, unlike Play services' many settings.
 */
public final class UiSettings {
    private boolean rotateGesturesEnabled = true;

    UiSettings() {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }
}
