/*
 * Tracking event describing one experiment run: experiment name, chosen variation, whether this is
 * the first run, and a user id string, all public final and stored as given; getType always
 * returns 1.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

public class RunExperimentTrackingEvent implements TrackingEvent {

    public final String name;
    public final String variation;
    public final boolean isFirstRun;
    public final String apptimizeUserId;

    public RunExperimentTrackingEvent(String name, String variation, boolean isFirstRun, String apptimizeUserId) {
        this.name = name;
        this.variation = variation;
        this.isFirstRun = isFirstRun;
        this.apptimizeUserId = apptimizeUserId;
    }

    @Override
    public int getType() {
        return 1;
    }
}
