/*
 * Tracking event holding the selected sort order as an int, stored as given with no range check
 * and read through getOrderSelected; getType always returns 51.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * Triggered when filter sorting settings are changed.
 */
public class FilterSortingSettingsChanged implements TrackingEvent {

    private final int mOrderSelected;

    public FilterSortingSettingsChanged(final int orderSelected) {
        mOrderSelected = orderSelected;
    }

    @Override
    public int getType() {
        return 51;
    }

    public int getOrderSelected() {
        return mOrderSelected;
    }
}
