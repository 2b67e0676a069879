package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * Login screen on onboarding is shown
 */
public class OnboardingLoginScreenView implements TrackingEvent {

    /**
     * No payload; skipping login on this screen has its own code.
     */
    @Override
    public int getType() {
        return 85;
    }
}
