/*
 * Immutable record of a stop, written and read by Gson under short keys. departed returns a copy
 * carrying the end time and type "departure" instead of changing this object, so existing
 * references keep seeing the arrival.
 */
package com.foursquare.pilgrim;

import com.google.gson.annotations.SerializedName;

/**
 * A place the user stopped at: where, when the stop began and, once the user moved on, when it
 * ended. type is "arrival" or "departure". Times are milliseconds since the epoch; departure is 0
 * while the user is still there.
 */
public final class CurrentPlace {
    @SerializedName("lat")
    private final double lat;
    @SerializedName("lng")
    private final double lng;
    @SerializedName("arrival")
    private final long arrivalTime;
    @SerializedName("departure")
    private final long departureTime;
    @SerializedName("type")
    private final String type;

    CurrentPlace(double lat, double lng, long arrivalTime, long departureTime, String type) {
        this.lat = lat;
        this.lng = lng;
        this.arrivalTime = arrivalTime;
        this.departureTime = departureTime;
        this.type = type;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public long getArrivalTime() {
        return arrivalTime;
    }

    public long getDepartureTime() {
        return departureTime;
    }

    public String getType() {
        return type;
    }

    /**
     * Position and arrival time carry over unchanged: an arrival at 1000 departed at 5000 yields
     * arrival 1000 and departure 5000.
     */
    CurrentPlace departed(long time) {
        return new CurrentPlace(lat, lng, arrivalTime, time, "departure");
    }
}
