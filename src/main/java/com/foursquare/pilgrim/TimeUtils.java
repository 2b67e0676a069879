package com.foursquare.pilgrim;

import com.foursquare.api.FoursquareLocation;

/**
 * Gives a fix's wall-clock time as the location reports it, not its elapsed-realtime nanoseconds.
 */
final class TimeUtils {
    private TimeUtils() {
    }

    /**
     * The wall-clock time of the fix in milliseconds.
     */
    static long timestampMillis(FoursquareLocation location) {
        return location.getTime();
    }
}
