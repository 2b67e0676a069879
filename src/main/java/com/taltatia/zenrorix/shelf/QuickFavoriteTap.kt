package com.taltatia.zenrorix.shelf

import com.taltatia.common.tracking.events.TrackingEvent

class QuickFavoriteTap(val favoriteType: String) : TrackingEvent {
    /**
     * This value must equal the type checked in QuickFavoriteTappedEventHandler.
     */
    override val type: Int
        get() = 123
}
