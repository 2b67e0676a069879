/*
 * Records entering a legacy product overlay on a brochure page, reported with type code 170.
 */
package com.taltatia.zenrorix.tracking.events.brochure_viewer

import com.taltatia.zenrorix.tracking.events.BrochureTrackingEvent

data class LegacyProductOverlayEnter(
  override val brochureId: Long,
  val productOverlayId: Long,
  val page: Int,
  val engagementId: String) : BrochureTrackingEvent(brochureId) {
  override fun getType(): Int = 170
}
