/*
 * Immutable value holding one fix, written and read by Gson under the SerializedName keys. The
 * Location constructor copies a platform fix and fills in elapsed-realtime nanoseconds when the
 * platform leaves them at 0.
 */
package com.foursquare.api;

import android.location.Location;
import android.os.SystemClock;

import com.google.gson.annotations.SerializedName;

/**
 * A position fix: latitude and longitude in degrees, the wall-clock time and the elapsed-realtime
 * nanoseconds of the fix.
 */
public final class FoursquareLocation {
    @SerializedName("lat")
    private final double lat;
    @SerializedName("lng")
    private final double lng;
    @SerializedName("time")
    private final long time;
    @SerializedName("elapsedRealtimeNanos")
    private final long elapsedRealtimeNanos;

    public FoursquareLocation(double lat, double lng, long time, long elapsedRealtimeNanos) {
        this.lat = lat;
        this.lng = lng;
        this.time = time;
        this.elapsedRealtimeNanos = elapsedRealtimeNanos;
    }

    /**
     * A fix without elapsed-realtime nanoseconds gets them derived from its time.
     */
    public FoursquareLocation(Location location) {
        // The fix's age (now minus its time) is subtracted from the current elapsed realtime and
        // the result converted from ms to ns; a fix 5000 ms old at elapsed realtime 100000 ms
        // gives 95000000000 ns.
        this(location.getLatitude(), location.getLongitude(), location.getTime(),
                location.getElapsedRealtimeNanos() > 0 ? location.getElapsedRealtimeNanos()
                        : (SystemClock.elapsedRealtime() - (System.currentTimeMillis() - location.getTime())) * 1000000L);
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public long getTime() {
        return time;
    }

    public long getElapsedRealtimeNanos() {
        return elapsedRealtimeNanos;
    }

    @Override
    public String toString() {
        // Shows only position and wall-clock time; the nanoseconds are left out.
        return "FoursquareLocation(" + lat + "," + lng + " @" + time + ")";
    }
}
