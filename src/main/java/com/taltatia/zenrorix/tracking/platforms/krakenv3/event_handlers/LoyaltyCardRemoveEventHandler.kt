/*
 * Reports a type-102 loyalty card deletion as a Kraken "loyalty_card_removed" event. The event
 * carries the shared app, geo, session, default geo override and device snippets, plus the card's
 * id, name and number. Unlike the add handler, this handler keeps no state: every value comes from
 * the deleted card's view model.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers

import com.taltatia.common.tracking.events.TrackingEvent
import com.taltatia.zenrorix.tracking.TrackingEventHandler
import com.taltatia.zenrorix.tracking.events.loyalty_cards.LoyaltyCardDeleted
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenV3Tracker

class LoyaltyCardRemoveEventHandler(
    private val krakenV3Tracker: KrakenV3Tracker
) : TrackingEventHandler() {
    override fun handleEvent(event: TrackingEvent) {
        when (event.type) {
            102 -> {
                val deleteLoyaltyCard = event as? LoyaltyCardDeleted
                deleteLoyaltyCard?.let {
                    var customCardName: String? = null
                    // Custom cards are reported under the program name "custom_card", with their
                    // own name sent separately as loyalty_card_custom_name. Other cards send their
                    // name as loyalty_card_name and send no custom name.
                    val programName = if (deleteLoyaltyCard.cardViewModel.isCustomCard()) {
                        customCardName = deleteLoyaltyCard.cardViewModel.name()
                        "custom_card"
                    } else {
                        deleteLoyaltyCard.cardViewModel.name()
                    }

                    val krakenEvent = krakenV3Tracker.createEvent("loyalty_card_removed")
                    krakenEvent.snippets.add(krakenV3Tracker.appSnippet)
                    krakenEvent.snippets.add(krakenV3Tracker.geoSnippet)
                    krakenEvent.snippets.add(krakenV3Tracker.userSessionSnippet)
                    krakenEvent.snippets.add(krakenV3Tracker.defaultGeoOverrideSnippet)
                    krakenEvent.snippets.add(krakenV3Tracker.deviceSnippet)
                    // A card without a loyalty program id is reported with "Unknown" as its id.
                    krakenEvent.putCustomAttribute(
                        "loyalty_card_id",
                        deleteLoyaltyCard.cardViewModel.loyaltyProgramId() ?: "Unknown"
                    )
                    krakenEvent.putCustomAttribute("loyalty_card_name", programName)
                    krakenEvent.putCustomAttribute(
                        "card_number",
                        deleteLoyaltyCard.cardViewModel.cardNumber()
                    )
                    customCardName?.let {
                        krakenEvent.putCustomAttribute("loyalty_card_custom_name", it)
                    }

                    krakenV3Tracker.logEvent(krakenEvent)
                }
            }
        }
    }
}
