/*
 * Stateless distance helper applying the haversine formula to two fixes' latitude and longitude.
 */
package com.foursquare.internal.util;

import com.foursquare.api.FoursquareLocation;

/**
 * Great-circle distance in metres on a sphere of the Earth's mean radius.
 */
public final class GeoDistance {
    private static final double EARTH_RADIUS_METERS = 6371008.8;

    private GeoDistance() {
    }

    public static double distanceBetween(FoursquareLocation a, FoursquareLocation b) {
        double lat1 = Math.toRadians(a.getLat());
        double lat2 = Math.toRadians(b.getLat());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLng() - a.getLng());
        // h is the squared half-chord between the points, turned into a central angle by asin
        // below.
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // Capping the root at 1 keeps rounding on near-antipodal points from pushing asin out of
        // its domain and returning NaN.
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }
}
