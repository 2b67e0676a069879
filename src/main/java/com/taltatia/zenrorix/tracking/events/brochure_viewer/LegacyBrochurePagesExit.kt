/*
 * Counterpart of the enter event, listing pages leaving view under the same engagement id.
 */
package com.taltatia.zenrorix.tracking.events.brochure_viewer

import com.taltatia.zenrorix.tracking.events.BrochureTrackingEvent

data class LegacyBrochurePagesExit(
    override val brochureId: Long,
    val pages: IntArray,
    val engagementId: String
) : BrochureTrackingEvent(brochureId) {
    override fun getType(): Int = 159
}
