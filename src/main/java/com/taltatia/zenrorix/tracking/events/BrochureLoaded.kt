package com.taltatia.zenrorix.tracking.events

import com.taltatia.common.tracking.events.TrackingEvent

/**
 * Tracking event to be fired when a brochure is loaded by the Brochure Viewer Fragment.
 */
class BrochureLoaded(
        /**
         * The Brochure ID viewed
         */
        val brochureId: Long,
        /**
         * The one-based pages viewed as they are displayed in Brochure Viewer Fragment
         */
        val visiblePages: IntArray,
        /**
         * If the brochure is new or the user has already seen the brochure
         */
        val priorRead: Boolean,
        /**
         * How many coupons have been clipped
         */
        val clippedCoupons: Int,
        /**
         * The source that led to the brochure viewer
         */
        val source: String,

        val isNewBrochureViewer: Boolean,
        /**
         * The number of pages in the brochure viewed
         */
        val pageCount: Int) : TrackingEvent {

    /**
     * Unlike BrochureExit and BrochureViewerPageSelected, visiblePages holds one-based numbers, so
     * zero-based page 0 appears here as 1; add or subtract one when matching these events.
     */
    override fun getType(): Int {
        return 12
    }
}
