// Stand-in for Google Maps (play-services-maps), not served for this API level: a marker that the
// map keeps (nothing is drawn).
package com.google.android.gms.maps.model;

public final class Marker {
    private final String id;
    private final LatLng position;
    private final String title;
    private final String snippet;
    private BitmapDescriptor icon;

    /** Made by GoogleMap.addMarker; the position is required. */
    public Marker(String id, MarkerOptions options) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("no position in the marker options");
        }
        this.id = id;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    @Override
    public String toString() {
        return "Marker{" + id + " " + position + " " + title + " / " + snippet + (icon == null ? "" : " with icon") + "}";
    }
}
