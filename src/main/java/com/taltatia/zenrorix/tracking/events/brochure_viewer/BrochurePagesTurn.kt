/*
 * Has the same fields as BrochurePagesEnter (brochure id, pages and direction), but getType
 * returns a different code.
 */
package com.taltatia.zenrorix.tracking.events.brochure_viewer

import com.taltatia.zenrorix.tracking.events.BrochureTrackingEvent

data class BrochurePagesTurn(
    override val brochureId: Long,
    val pages: IntArray,
    val direction: BrochurePageScrollDirection
) : BrochureTrackingEvent(brochureId) {
  override fun getType(): Int = 139
}
