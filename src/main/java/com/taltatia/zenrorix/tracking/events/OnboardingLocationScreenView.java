package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * Location screen on onboarding is shown
 */
public class OnboardingLocationScreenView implements TrackingEvent {

    /**
     * No payload; only the constant type code identifies this screen view.
     */
    @Override
    public int getType() {
        return 84;
    }
}
