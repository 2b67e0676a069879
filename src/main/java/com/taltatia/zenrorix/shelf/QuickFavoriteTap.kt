/*
 * A tracking event that carries the tapped favorite type and reports type code 123.
 */
package com.taltatia.zenrorix.shelf

import com.taltatia.common.tracking.events.TrackingEvent

class QuickFavoriteTap(val favoriteType: String) : TrackingEvent {
    override fun getType(): Int = 123
}
