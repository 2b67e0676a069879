/*
 * Tracking event carrying a brochure id and an array of pages, with no direction.
 */
package com.taltatia.zenrorix.tracking.events.brochure_viewer

import com.taltatia.zenrorix.tracking.events.BrochureTrackingEvent

data class BrochurePagesExit(
    override val brochureId: Long,
    val pages: IntArray
) : BrochureTrackingEvent(brochureId) {
  override fun getType(): Int = 136
}
