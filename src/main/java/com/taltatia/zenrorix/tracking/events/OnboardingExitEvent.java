package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * Triggered when the onboarding is exited
 */
public class OnboardingExitEvent implements TrackingEvent {

    /**
     * No payload; how onboarding was exited is not recorded here.
     */
    @Override
    public int getType() {
        return 42;
    }
}
