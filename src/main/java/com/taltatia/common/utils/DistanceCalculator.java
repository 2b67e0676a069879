/*
 * Converts the coordinate differences from degrees to radians and applies the haversine formula on
 * a sphere.
 */
package com.taltatia.common.utils;

/**
 * Great-circle distance between two coordinates (haversine formula).
 */
public class DistanceCalculator {

    /**
     * Mean Earth radius; the result takes its unit.
     */
    private static final double EARTH_RADIUS_KM = 6371.0;

    /**
     * @return the distance in kilometres
     */
    public double calculateDistance(double latitude1, double longitude1, double latitude2, double longitude2) {
        double dLat = Math.toRadians(latitude2 - latitude1);
        double dLon = Math.toRadians(longitude2 - longitude1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(latitude1)) * Math.cos(Math.toRadians(latitude2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // Twice atan2(sqrt(a), sqrt(1 - a)) is the central angle in radians, and times the radius
        // gives the arc length; identical points give 0.
        return EARTH_RADIUS_KM * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
