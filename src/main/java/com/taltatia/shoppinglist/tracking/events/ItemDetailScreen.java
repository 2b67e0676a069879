/*
 * Tracking event with no payload beyond the fixed type code that getType returns.
 */
package com.taltatia.shoppinglist.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

public class ItemDetailScreen implements TrackingEvent {

    @Override
    public int getType() {
        return 62;
    }
}
