package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * Event triggered when the Onboarding was instantiated
 */

public class OnboardingStarted implements TrackingEvent {

    /**
     * No payload; exit is reported separately with its own code.
     */
    @Override
    public int getType() {
        return 67;
    }
}
