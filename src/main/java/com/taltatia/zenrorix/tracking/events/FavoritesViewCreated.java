/*
 * Final tracking event with no fields whose getType always returns 166.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

public final class FavoritesViewCreated implements TrackingEvent {

    @Override
    public final int getType() {
        return 166;
    }
}
