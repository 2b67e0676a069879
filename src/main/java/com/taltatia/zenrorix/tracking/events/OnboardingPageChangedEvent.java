/*
 * Tracking event for a change of the selected onboarding page, carrying its position and fragment,
 * with type code 54.
 */
package com.taltatia.zenrorix.tracking.events;

import android.support.v4.app.Fragment;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * Selected page in the onboarding has been changed.
 */
public class OnboardingPageChangedEvent implements TrackingEvent {

    /**
     * Index of the newly selected page.
     */
    public final int mPosition;
    public final Fragment mFragment;

    public OnboardingPageChangedEvent(int position, Fragment fragment) {
        mPosition = position;
        mFragment = fragment;
    }

    @Override
    public int getType() {
        return 54;
    }
}
