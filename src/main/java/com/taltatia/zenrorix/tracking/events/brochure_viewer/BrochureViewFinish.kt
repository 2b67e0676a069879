/*
 * Data event for leaving a brochure view, recording the first and last visible page numbers.
 */
package com.taltatia.zenrorix.tracking.events.brochure_viewer

import com.taltatia.zenrorix.tracking.events.BrochureTrackingEvent

data class BrochureViewFinish(
    override val brochureId: Long,
    val firstVisiblePage: Int,
    val lastVisiblePage: Int
) : BrochureTrackingEvent(brochureId) {

    override fun getType(): Int = 138
}
