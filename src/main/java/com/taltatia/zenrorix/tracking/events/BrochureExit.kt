package com.taltatia.zenrorix.tracking.events

import com.taltatia.common.tracking.events.TrackingEvent

/**
 * This event is fired when the user leaves the viewer.
 */
class BrochureExit : TrackingEvent {

    // The zero-based page numbers viewed
    val currentPages: IntArray

    // The Brochure ID viewed
    val brochureId: Long

    // The title of the magazine viewed
    val brochureTitle: String

    // The number of pages in the brochure viewed
    val pageCount: Int

    // ID of Publisher
    val publisherId: Long

    // Name of Publisher
    val publisherName: String

    // The source that led to the brochure viewer
    val source: String

    val brochureClickUuid: String?

    /**
     * Preserves all brochure infos which we need to track.
     *
     * @param currentPages What zero-based pages have been viewed
     * @param pageCount    Number of pages in brochure
     */
    @JvmOverloads
    constructor(brochureId: Long, brochureTitle: String, pageCount: Int,
                publisherId: Long, publisherName: String, currentPages: IntArray, source: String, brochureClickUuid: String? = null) {
        this.brochureId = brochureId
        this.brochureTitle = brochureTitle
        this.pageCount = pageCount
        this.publisherId = publisherId
        this.publisherName = publisherName
        // The array is stored, not copied, so later changes made by the caller show up in this
        // event.
        this.currentPages = currentPages
        this.source = source
        this.brochureClickUuid = brochureClickUuid
    }

    override fun getType(): Int {
        return 24
    }
}
