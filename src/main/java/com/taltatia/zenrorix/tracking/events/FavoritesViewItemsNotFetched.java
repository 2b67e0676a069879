/*
 * Final, field-free tracking event whose getType always returns 169 for every instance.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

public final class FavoritesViewItemsNotFetched implements TrackingEvent {

    @Override
    public final int getType() {
        return 169;
    }
}
