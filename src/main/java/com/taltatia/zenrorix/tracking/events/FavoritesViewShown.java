/*
 * Final tracking event with no fields whose getType always returns 40.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

public final class FavoritesViewShown implements TrackingEvent {

    @Override
    public final int getType() {
        return 40;
    }
}
