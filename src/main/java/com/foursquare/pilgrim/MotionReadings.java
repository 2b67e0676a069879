/*
 * Holds timestamped motion-state readings in a form Gson can read and write; the outer class only
 * groups the nested MotionReading type.
 */
package com.foursquare.pilgrim;

import com.google.gson.annotations.SerializedName;

/**
 * Readings of the device's motion sensors.
 */
final class MotionReadings {
    private MotionReadings() {
    }

    /**
     * The motion state reported at one time, named as the HMM's categorical feature expects
     * ("still", "walking", "in_vehicle", "unknown"...).
     */
    static final class MotionReading {
        /**
         * The JSON keys are "state" and "time", whatever the Java field names are.
         */
        @SerializedName("state")
        private final String stateName;
        @SerializedName("time")
        private final long time;

        MotionReading(String stateName, long time) {
            this.stateName = stateName;
            this.time = time;
        }

        String getStateName() {
            return stateName;
        }

        long getTime() {
            return time;
        }
    }
}
