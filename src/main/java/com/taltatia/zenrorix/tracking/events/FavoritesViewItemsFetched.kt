/*
 * Tracking event of type 167 carrying a count of fetched items, zero unless given.
 */
package com.taltatia.zenrorix.tracking.events

import com.taltatia.common.tracking.events.TrackingEvent

class FavoritesViewItemsFetched(val numberOfItems: Int = 0) : TrackingEvent {

    override fun getType(): Int {
        return 167
    }
}
