/*
 * Converts brochure offer clipped events (type 141) into a Localytics SIOClipped event:
 * shouldHandle filters by type and map copies five fields of the event into attributes.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers

import com.taltatia.common.tracking.events.TrackingEvent
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureOfferClipped

class OfferClippedEventHandler(localytics: LocalyticsWrapper) : LocalyticsEventHandler(localytics) {

    // 141: brochure offer clipped
    override fun shouldHandle(trackingEvent: TrackingEvent): Boolean {
        return trackingEvent.type == 141
    }

    override fun map(trackingEvent: TrackingEvent): LocalyticsEvent {
        // Every type-141 event must be a BrochureOfferClipped; any other class carrying that type
        // makes this cast throw ClassCastException.
        val brochureClippedEvent = trackingEvent as BrochureOfferClipped
        // Page is reported plus one, so page 0 is sent as "1"; brochure id and page are turned
        // into strings, and source contributes its value.
        val attributes = mapOf(
                Companion.ATTRIBUTE_BROCHURE_ID to brochureClippedEvent.brochureId.toString(),
                Companion.ATTRIBUTE_OFFER_ID to brochureClippedEvent.offerId,
                Companion.ATTRIBUTE_PAGE to (brochureClippedEvent.page + 1).toString(),
                Companion.ATTRIBUTE_PRODUCT_NAME to brochureClippedEvent.offerName,
                Companion.ATTRIBUTE_SOURCE to brochureClippedEvent.source.value
        )
        return LocalyticsEvent(Companion.EVENT_NAME, attributes)
    }

    /**
     * BrochureId, OfferId, Page, ProductName and Source use the same keys as the other offer
     * handlers, so matching fields share attribute names across events.
     */
    companion object {
        private const val EVENT_NAME = "SIOClipped"

        private const val ATTRIBUTE_BROCHURE_ID = "BrochureId"
        private const val ATTRIBUTE_OFFER_ID = "OfferId"
        private const val ATTRIBUTE_PAGE = "Page"
        private const val ATTRIBUTE_PRODUCT_NAME = "ProductName"
        private const val ATTRIBUTE_SOURCE = "Source"
    }
}
