// Stand-in for Google Play services Maps' com.google.android.gms.maps.MapsInitializer.
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    /** The stand-in map needs no Play services code, so initialising always succeeds. */
    public static int initialize(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
