/*
 * Tracking event carrying the Place the user picked, stored as given and returned unchanged by
 * getPlace; getType always returns 83.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.google.android.gms.location.places.Place;

/**
 * Indicates that user has set his location manually
 */
public class ManualLocationSet implements TrackingEvent {

    private Place place;

    public ManualLocationSet(Place place) {
        this.place = place;
    }

    @Override
    public int getType() {
        return 83;
    }

    public Place getPlace() {
        return place;
    }
}
