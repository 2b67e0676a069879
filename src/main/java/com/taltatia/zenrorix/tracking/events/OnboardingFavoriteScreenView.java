package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * Favorite screen on onboarding is shown
 */
public class OnboardingFavoriteScreenView implements TrackingEvent {

    /**
     * No payload; the location and login screens use codes 84 and 85.
     */
    @Override
    public int getType() {
        return 86;
    }
}
