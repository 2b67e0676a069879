/*
 * Tracking event of type 163 that carries the query text of a search.
 */
package com.taltatia.zenrorix.tracking.events

import com.taltatia.common.tracking.events.TrackingEvent

class SearchViewerPerformSearch(val query: String) : TrackingEvent {

    override fun getType(): Int {
        return 163
    }
}
