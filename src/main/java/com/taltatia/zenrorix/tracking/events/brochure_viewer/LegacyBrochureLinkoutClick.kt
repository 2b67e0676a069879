/*
 * Data event for a linkout tap on one brochure page, tagged with link and engagement ids.
 */
package com.taltatia.zenrorix.tracking.events.brochure_viewer

import com.taltatia.zenrorix.tracking.events.BrochureTrackingEvent

data class LegacyBrochureLinkoutClick(
    override val brochureId: Long,
    val page: Int,
    val linkoutId: Long,
    val engagementId: String
) : BrochureTrackingEvent(brochureId) {
    override fun getType(): Int = 161
}
