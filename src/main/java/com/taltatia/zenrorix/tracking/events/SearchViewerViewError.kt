/*
 * Tracking event of type 165 with optional source and referrer, both null unless passed.
 */
package com.taltatia.zenrorix.tracking.events

import com.taltatia.common.tracking.events.TrackingEvent

class SearchViewerViewError(val source: String? = null, val referrer: String? = null) : TrackingEvent {

    override fun getType(): Int {
        return 165
    }
}
