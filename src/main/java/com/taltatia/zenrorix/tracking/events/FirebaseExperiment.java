/*
 * Tracking event holding one experiment string in a public final field, stored as given; getType
 * always returns 132.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * System event for a Firebase experiment.
 */

public class FirebaseExperiment implements TrackingEvent {

    public final String experiment;

    public FirebaseExperiment(String experiment) {
        this.experiment = experiment;
    }

    @Override
    public int getType() {
        return 132;
    }
}
