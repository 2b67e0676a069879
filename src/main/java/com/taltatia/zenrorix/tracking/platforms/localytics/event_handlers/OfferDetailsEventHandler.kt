/*
 * Measures how long an offer detail view stays open and reports it as a Localytics SIODetailsView
 * event. aggregate records the offer data and start time on an enter event (type 143),
 * shouldComplete fires on the following exit (type 144), map builds the attributes with the
 * elapsed time, and onTagged clears the start time. The fields are state shared between these
 * calls, so an exit only counts after an enter that has not yet been tagged.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers

import com.taltatia.common.tracking.events.TrackingEvent
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper
import com.taltatia.common.tracking.platforms.localytics.event_handlers.AggregatedLocalyticsEventHandler
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureOfferEnter

class OfferDetailsEventHandler(localytics: LocalyticsWrapper) : AggregatedLocalyticsEventHandler(localytics) {

    /**
     * Set only by aggregate; map reads them only after shouldComplete has seen a non-zero
     * enterTime, which is assigned in the same block, so they are initialised by then.
     */
    private lateinit var brochureId: String
    private lateinit var offerId: String
    private lateinit var page: String
    private lateinit var productName: String
    private lateinit var publisherId: String
    private lateinit var publisherName: String
    private var referrer: String? = null
    private lateinit var source: String
    /**
     * Zero means no open enter; a new enter overwrites every field, so the latest offer entered
     * wins.
     */
    private var enterTime: Long = 0

    // 143: brochure offer entered
    override fun aggregate(trackingEvent: TrackingEvent) {
        if (trackingEvent.type == 143 && trackingEvent is BrochureOfferEnter) {
            val offerEnterEvent = trackingEvent as BrochureOfferEnter
            brochureId = offerEnterEvent.brochureId.toString()
            offerId = offerEnterEvent.offerId
            // Stored as page plus one, so page 2 becomes "3".
            page = (offerEnterEvent.page + 1).toString()
            productName = offerEnterEvent.name
            publisherId = offerEnterEvent.publisherId
            publisherName = offerEnterEvent.publisherName
            referrer = offerEnterEvent.referrer
            source = offerEnterEvent.source
            enterTime = System.currentTimeMillis()
        }
    }

    // 144: brochure offer exited
    override fun shouldComplete(trackingEvent: TrackingEvent): Boolean {
        return trackingEvent.type == 144 && enterTime > 0
    }

    override fun map(): LocalyticsEvent {
        // Example: an enter at 10_000 ms and an exit at 13_500 ms give a ViewDuration of "3500".
        val viewDuration = System.currentTimeMillis() - enterTime
        val attributes = mutableMapOf<String, String>()
        attributes[ATTRIBUTE_BROCHURE_ID] = brochureId
        attributes[ATTRIBUTE_OFFER_ID] = offerId
        attributes[ATTRIBUTE_PAGE] = page
        attributes[ATTRIBUTE_PRODUCT_NAME] = productName
        attributes[ATTRIBUTE_PUBLISHER_ID] = publisherId
        attributes[ATTRIBUTE_PUBLISHER_NAME] = publisherName
        // A missing referrer is reported as Organic.
        attributes[ATTRIBUTE_REFERRER] = referrer ?: "Organic"
        attributes[ATTRIBUTE_SOURCE] = source
        attributes[ATTRIBUTE_VIEW_DURATION] = viewDuration.toString()
        return LocalyticsEvent(EVENT_NAME, attributes)
    }

    override fun onTagged(trackingEvent: TrackingEvent) {
        // Resetting to zero makes a second exit without a fresh enter fail shouldComplete.
        enterTime = 0
    }

    companion object {
        private const val EVENT_NAME = "SIODetailsView"
        private const val ATTRIBUTE_BROCHURE_ID = "BrochureId"
        private const val ATTRIBUTE_OFFER_ID = "OfferId"
        private const val ATTRIBUTE_PAGE = "Page"
        private const val ATTRIBUTE_PRODUCT_NAME = "ProductName"
        private const val ATTRIBUTE_PUBLISHER_ID = "PublisherId"
        private const val ATTRIBUTE_PUBLISHER_NAME = "PublisherName"
        private const val ATTRIBUTE_REFERRER = "Referrer"
        private const val ATTRIBUTE_SOURCE = "Source"
        private const val ATTRIBUTE_VIEW_DURATION = "ViewDuration"
    }
}
