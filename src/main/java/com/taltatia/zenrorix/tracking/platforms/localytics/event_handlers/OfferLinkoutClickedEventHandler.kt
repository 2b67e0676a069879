/*
 * Maps brochure offer linkout clicks (type 145) to a Localytics SIOLinkoutClicked event:
 * shouldHandle filters by type and map flattens the click into eight attributes describing the
 * brochure, offer, publisher and link.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers

import com.taltatia.common.tracking.events.TrackingEvent
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureOfferLinkoutClick

class OfferLinkoutClickedEventHandler(localytics: LocalyticsWrapper) : LocalyticsEventHandler(localytics) {

    // 145: brochure offer linkout clicked
    override fun shouldHandle(trackingEvent: TrackingEvent): Boolean {
        return trackingEvent.type == 145
    }

    override fun map(trackingEvent: TrackingEvent): LocalyticsEvent {
        // Assumes every type-145 event is a BrochureOfferLinkoutClick; an event of another class
        // with that type makes the cast throw ClassCastException.
        val brochureLinkoutClickEvent = trackingEvent as BrochureOfferLinkoutClick
        // Page is sent one higher than the event holds, so page 0 appears as "1"; only brochure id
        // and page need toString, and the other fields are copied as they are.
        val attributes = mapOf(
                OfferLinkoutClickedEventHandler.ATTRIBUTE_BROCHURE_ID to brochureLinkoutClickEvent.brochureId.toString(),
                OfferLinkoutClickedEventHandler.ATTRIBUTE_OFFER_ID to brochureLinkoutClickEvent.offerId,
                OfferLinkoutClickedEventHandler.ATTRIBUTE_PAGE to (brochureLinkoutClickEvent.page + 1).toString(),
                OfferLinkoutClickedEventHandler.ATTRIBUTE_PRODUCT_NAME to brochureLinkoutClickEvent.offerName,
                OfferLinkoutClickedEventHandler.ATTRIBUTE_PUBLISHER_ID to brochureLinkoutClickEvent.publisherId,
                OfferLinkoutClickedEventHandler.ATTRIBUTE_PUBLISHER_NAME to brochureLinkoutClickEvent.publisherName,
                OfferLinkoutClickedEventHandler.ATTRIBUTE_LINK_NAME to brochureLinkoutClickEvent.linkName,
                OfferLinkoutClickedEventHandler.ATTRIBUTE_URL to brochureLinkoutClickEvent.url
        )
        return LocalyticsEvent(OfferLinkoutClickedEventHandler.EVENT_NAME, attributes)
    }

    /**
     * BrochureId, OfferId, Page and ProductName use the same keys as the clipped and details
     * handlers, so one offer can be matched across those events.
     */
    companion object {
        private const val EVENT_NAME = "SIOLinkoutClicked"

        private const val ATTRIBUTE_BROCHURE_ID = "BrochureId"
        private const val ATTRIBUTE_OFFER_ID = "OfferId"
        private const val ATTRIBUTE_PAGE = "Page"
        private const val ATTRIBUTE_PRODUCT_NAME = "ProductName"
        private const val ATTRIBUTE_PUBLISHER_ID = "PublisherId"
        private const val ATTRIBUTE_PUBLISHER_NAME = "PublisherName"
        private const val ATTRIBUTE_LINK_NAME = "LinkName"
        private const val ATTRIBUTE_URL = "Url"
    }
}
