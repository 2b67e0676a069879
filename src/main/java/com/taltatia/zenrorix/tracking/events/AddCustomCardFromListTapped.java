package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * User tapped to add a new custom card from the list
 */
public class AddCustomCardFromListTapped implements TrackingEvent {
    @Override
    public int getType() {
        // No payload. Only the constant type code distinguishes this event.
        return 106;
    }
}
