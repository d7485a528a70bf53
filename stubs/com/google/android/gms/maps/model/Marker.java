// Stand-in for Google Play services Maps' com.google.android.gms.maps.model.Marker: a marker kept by
// the stand-in GoogleMap, which also shows its info window.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    private final GoogleMap map;
    private final String id;
    private final LatLng position;
    private final String title;

    public Marker(GoogleMap map, String id, LatLng position, String title) {
        this.map = map;
        this.id = id;
        this.position = position;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return map.getInfoWindowMarker() == this;
    }
}
