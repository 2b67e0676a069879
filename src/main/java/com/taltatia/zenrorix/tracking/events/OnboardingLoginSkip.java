package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * User selected skip on login screen on onboarding
 */
public class OnboardingLoginSkip implements TrackingEvent {

    /**
     * No payload; only the constant code separates it from the login screen view.
     */
    @Override
    public int getType() {
        return 79;
    }
}
