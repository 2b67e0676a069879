/*
 * Data event listing pages entering view; generated equality compares the pages array by
 * reference, not content.
 */
package com.taltatia.zenrorix.tracking.events.brochure_viewer

import com.taltatia.zenrorix.tracking.events.BrochureTrackingEvent

data class LegacyBrochurePagesEnter(
    override val brochureId: Long,
    val pages: IntArray,
    val engagementId: String
) : BrochureTrackingEvent(brochureId) {
    override fun getType(): Int = 158
}
