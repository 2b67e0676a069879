/*
 * Tracking event carrying the sorting option in effect, an unchecked int read through
 * getSortingOption; getType always returns 52.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * Triggered when the filter view is created.
 */
public class FilterViewCreated implements TrackingEvent {

    private final int mSortingOption;

    public FilterViewCreated(final int sortingOption) {
        mSortingOption = sortingOption;
    }

    @Override
    public int getType() {
        return 52;
    }

    public int getSortingOption() {
        return mSortingOption;
    }
}
