/*
 * Immutable holder pairing one location fix with its payload id and name and the motion reading
 * taken with it; only the location has a getter.
 */
package com.foursquare.pilgrim;

import com.foursquare.api.FoursquareLocation;

final class LocationRecord {
    final FoursquareLocation location;
    final String payloadId;
    final String payloadName;
    final MotionReadings.MotionReading motionReading;

    LocationRecord(FoursquareLocation location, String payloadId, String payloadName, MotionReadings.MotionReading motionReading) {
        this.location = location;
        this.payloadId = payloadId;
        this.payloadName = payloadName;
        this.motionReading = motionReading;
    }

    final FoursquareLocation getLocation() {
        return location;
    }
}
