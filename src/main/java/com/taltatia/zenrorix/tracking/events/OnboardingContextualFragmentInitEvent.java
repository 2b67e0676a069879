/*
 * Tracking event for onboarding started from a contextual fragment; it carries that fragment and
 * reports type code 66.
 */
package com.taltatia.zenrorix.tracking.events;

import android.support.v4.app.Fragment;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * Onboarding initialized by the defined contextual fragment.
 */
public class OnboardingContextualFragmentInitEvent implements TrackingEvent {

    /**
     * Fragment that started the onboarding, exposed to event handlers.
     */
    public final Fragment mContextualFragment;

    public OnboardingContextualFragmentInitEvent(Fragment contextualFragment) {
        mContextualFragment = contextualFragment;
    }

    @Override
    public int getType() {
        return 66;
    }
}
