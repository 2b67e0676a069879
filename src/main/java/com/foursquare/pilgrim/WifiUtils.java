/*
 * Compares two lists of scanned access points by BSSID and estimates distance from a single
 * reading. Counting goes through sets of BSSID strings, so duplicates within a list count once,
 * entries without a BSSID are ignored, and null lists act as empty.
 */
package com.foursquare.pilgrim;

import com.google.gson.annotations.SerializedName;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Comparisons of wifi scans. Access points are the same when their BSSIDs are.
 */
final class WifiUtils {
    private WifiUtils() {
    }

    static final class WifiAccessPoint {
        @SerializedName("bssid")
        String bssid;
        @SerializedName("frequency")
        int frequency;
        @SerializedName("level")
        int level;

        @Override
        public boolean equals(Object o) {
            return o instanceof WifiAccessPoint && bssid != null && bssid.equals(((WifiAccessPoint) o).bssid);
        }

        @Override
        public int hashCode() {
            return bssid == null ? 0 : bssid.hashCode();
        }
    }

    /**
     * Number of access points seen in both scans.
     */
    static Double numNetworks(List<WifiAccessPoint> a, List<WifiAccessPoint> b) {
        return (double) shared(a, b);
    }

    /**
     * Access points seen in both scans over those seen in either; NaN when both are empty.
     */
    static Double pctNetworksSame(List<WifiAccessPoint> a, List<WifiAccessPoint> b) {
        Set<String> union = new HashSet<>();
        addAll(union, a);
        addAll(union, b);
        if (union.isEmpty()) {
            return Double.NaN;
        }
        // Example: a = {x, y} and b = {y, z} share one access point over a union of three, giving
        // 0.333.
        return shared(a, b) / (double) union.size();
    }

    /**
     * Free-space path loss estimate of the distance in metres from the signal level (dBm) and
     * frequency (MHz).
     */
    static double estimateDistance(WifiAccessPoint accessPoint) {
        // A non-positive frequency falls back to 2412 MHz.
        double frequency = accessPoint.frequency > 0 ? accessPoint.frequency : 2412;
        // Example: level -60 dBm at 2412 MHz gives (27.55 - 67.65 + 60) / 20 = 0.995, which is
        // about 9.9 m. Weaker signals give longer distances.
        double exponent = (27.55 - 20 * Math.log10(frequency) + Math.abs(accessPoint.level)) / 20d;
        return Math.pow(10, exponent);
    }

    private static int shared(List<WifiAccessPoint> a, List<WifiAccessPoint> b) {
        Set<String> first = new HashSet<>();
        addAll(first, a);
        int count = 0;
        Set<String> counted = new HashSet<>();
        if (b != null) {
            for (WifiAccessPoint accessPoint : b) {
                // counted.add returns false on a repeat, so a BSSID listed twice in b is counted
                // once.
                if (accessPoint.bssid != null && first.contains(accessPoint.bssid) && counted.add(accessPoint.bssid)) {
                    count++;
                }
            }
        }
        return count;
    }

    private static void addAll(Set<String> set, List<WifiAccessPoint> accessPoints) {
        if (accessPoints != null) {
            for (WifiAccessPoint accessPoint : accessPoints) {
                if (accessPoint.bssid != null) {
                    set.add(accessPoint.bssid);
                }
            }
        }
    }
}
