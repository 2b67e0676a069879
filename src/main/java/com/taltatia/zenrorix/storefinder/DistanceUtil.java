/*
 * Static helper that turns two LatLng positions into a distance through Location.distanceBetween.
 */
package com.taltatia.zenrorix.storefinder;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

/**
 * Distances between map coordinates.
 */
public final class DistanceUtil {

    private DistanceUtil() {
    }

    /**
     * Great-circle distance between the two positions, in meters.
     */
    public static double distanceInMeters(LatLng from, LatLng to) {
        // distanceBetween writes the distance into the first element; a one-element array asks for
        // nothing more.
        float[] results = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results);
        return results[0];
    }
}
