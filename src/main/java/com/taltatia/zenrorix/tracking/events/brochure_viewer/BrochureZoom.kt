/*
 * Data event for a brochure zoom, holding the zoom factor and the affected page numbers.
 */
package com.taltatia.zenrorix.tracking.events.brochure_viewer

import com.taltatia.zenrorix.tracking.events.BrochureTrackingEvent

data class BrochureZoom(
    override val brochureId: Long,
    val zoomLevel: Float,
    val pages: IntArray
) : BrochureTrackingEvent(brochureId) {

    override fun getType(): Int = 134
}
