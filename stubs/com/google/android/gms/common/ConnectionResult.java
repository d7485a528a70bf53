// Stand-in for Google Play services' com.google.android.gms.common.ConnectionResult: the outcome of a
// failed connection, with the screen that lets the user fix it, if any.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

public final class ConnectionResult {
    public static final int SUCCESS = 0;

    private final PendingIntent resolution;

    /** The project reads only the resolution, so the error code is not kept. */
    public ConnectionResult(int errorCode, PendingIntent resolution) {
        this.resolution = resolution;
    }

    public boolean hasResolution() {
        return resolution != null;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (hasResolution()) {
            activity.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
        }
    }
}
