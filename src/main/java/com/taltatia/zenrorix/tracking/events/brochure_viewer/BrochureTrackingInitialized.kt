/*
 * Data event marking that tracking started for a brochure, carrying an engagement id.
 */
package com.taltatia.zenrorix.tracking.events.brochure_viewer

import com.taltatia.zenrorix.tracking.events.BrochureTrackingEvent

data class BrochureTrackingInitialized(
    override val brochureId: Long,
    val engagementId: String
) : BrochureTrackingEvent(brochureId) {

    override fun getType(): Int = 155
}
