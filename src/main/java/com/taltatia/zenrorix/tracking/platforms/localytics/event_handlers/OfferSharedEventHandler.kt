/*
 * Turns a tracking event of type 146 into a Localytics event named by EVENT_NAME, with six string
 * attributes read from a BrochureOfferShared. shouldHandle filters by the numeric type alone. map
 * casts without checking, so it must only be given events for which shouldHandle returned true.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers

import com.taltatia.common.tracking.events.TrackingEvent
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureOfferShared

class OfferSharedEventHandler(localytics: LocalyticsWrapper) : LocalyticsEventHandler(localytics) {
    companion object {
        private const val EVENT_NAME = "SIOShare"

        private const val ATTRIBUTE_PRODUCT_NAME = "ProductName"
        private const val ATTRIBUTE_BROCHURE_ID = "BrochureId"
        private const val ATTRIBUTE_OFFER_ID     = "OfferId"
        private const val ATTRIBUTE_PAGE  = "Page"
        private const val ATTRIBUTE_SOURCE  = "Source"
        private const val ATTRIBUTE_CHANNEL = "Channel"
    }

    /**
     * An event of any other class that carries type 146 would make the cast in map throw
     * ClassCastException.
     */
    override fun shouldHandle(trackingEvent: TrackingEvent): Boolean {
        return trackingEvent.type == 146
    }
    override fun map(trackingEvent: TrackingEvent): LocalyticsEvent {
        with(trackingEvent as BrochureOfferShared) {
            // Every value must be a non-null String. The ids and the page are converted with
            // toString, and a null channel is replaced by an empty string, so the Channel key is
            // always present. The page is sent as it arrives, with no offset.
            val attributeValueMap = mapOf<String, String>(
                ATTRIBUTE_BROCHURE_ID to brochureId.toString(),
                ATTRIBUTE_OFFER_ID to offerId,
                ATTRIBUTE_PAGE to page.toString(),
                ATTRIBUTE_PRODUCT_NAME to offerName,
                ATTRIBUTE_SOURCE to source,
                ATTRIBUTE_CHANNEL to channel.orEmpty()
            )

            return LocalyticsEvent(OfferSharedEventHandler.EVENT_NAME, attributeValueMap)
        }
    }
}
