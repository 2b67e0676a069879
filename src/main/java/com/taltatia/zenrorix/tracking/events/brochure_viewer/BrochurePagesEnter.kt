/*
 * Tracking event carrying a brochure id, an array of pages and a scroll direction.
 */
package com.taltatia.zenrorix.tracking.events.brochure_viewer

import com.taltatia.zenrorix.tracking.events.BrochureTrackingEvent

data class BrochurePagesEnter(
    override val brochureId: Long,
    val pages: IntArray,
    val direction: BrochurePageScrollDirection
) : BrochureTrackingEvent(brochureId) {
  override fun getType(): Int = 135
}
