/*
 * Final tracking event with no fields whose getType always returns 168.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

public final class FavoritesViewItemsBinded implements TrackingEvent {

    @Override
    public final int getType() {
        return 168;
    }
}
