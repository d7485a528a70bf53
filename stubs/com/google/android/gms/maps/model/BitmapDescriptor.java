// Stand-in for Google Play services Maps' com.google.android.gms.maps.model.BitmapDescriptor. The
// stand-in map draws no markers, so no image is kept.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
