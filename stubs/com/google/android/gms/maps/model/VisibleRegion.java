// Stand-in for Google Maps (play-services-maps), not served for this API level: the part of the
// earth that the map view shows.
package com.google.android.gms.maps.model;

public final class VisibleRegion {
    /**
     * Only the bounds are kept; the Maps VisibleRegion also carries its four corner points.
     */
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
