package com.taltatia.zenrorix.tracking.events

import com.taltatia.common.tracking.events.TrackingEvent

/**
 * This tracking event fires every time a page is completely in view.
 */
class BrochureViewerPageSelected(
    /**
     * The Brochure ID viewed
     */
    val brochureId: Long,
    /**
     * The zero-based pages viewed
     */
    val zeroBasedPages: IntArray
) : TrackingEvent {
    /**
     * zeroBasedPages uses the same numbering as BrochureExit.currentPages, not
     * BrochureLoaded.visiblePages.
     */
    override fun getType(): Int {
        return 43
    }
}
