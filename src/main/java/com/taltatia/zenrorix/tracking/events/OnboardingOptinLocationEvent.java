package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * Indicates if the user opted in into precise location on onboarding.
 */
public class OnboardingOptinLocationEvent implements TrackingEvent {

    /**
     * True when the user opted in; false covers declining, with no third state.
     */
    private final boolean mOptedIn;

    public OnboardingOptinLocationEvent(boolean optedIn) {
        mOptedIn = optedIn;
    }

    @Override
    public int getType() {
        return 55;
    }

    public boolean isOptedIn() {
        return mOptedIn;
    }
}
