/*
 * Follows a loyalty-card creation flow across several tracking events and reports it once as a
 * Kraken "loyalty_card_added" event. Type 114 starts the flow and the timer. Types 96, 98 and 95
 * record which program card or custom card is being added, and types 94 and 98 mark the code as
 * scanned. Type 97 logs the event with the elapsed time and then resets the state; types 105 and
 * 106 reset without logging. All of this lives in mutable fields, so the events of one flow must
 * arrive in order, with no events from another flow in between.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers

import com.taltatia.common.tracking.events.TrackingEvent
import com.taltatia.zenrorix.tracking.TrackingEventHandler
import com.taltatia.zenrorix.tracking.events.CustomLoyaltyCardCreateTapped
import com.taltatia.zenrorix.tracking.events.OfferDetailsCreateCardView
import com.taltatia.zenrorix.tracking.events.loyalty_cards.LoyaltyCardCreateSuccess
import com.taltatia.zenrorix.tracking.events.loyalty_cards.LoyaltyProgramCardCreateTapped
import com.taltatia.zenrorix.tracking.events.loyalty_cards.LoyaltyProgramCardScanned
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenV3Tracker

class LoyaltyCardAddEventHandler(
    private val krakenV3Tracker: KrakenV3Tracker
) : TrackingEventHandler() {

    /**
     * This stays MANUAL unless a scan is reported, and is sent lowercased as the method attribute:
     * "manual" or "scanner".
     */
    private var codeInputMethod: InputMethod = InputMethod.MANUAL
    private var cardId: String? = null
    private var programName: String? = null
    private var cardNumber: String? = null
    private var customCardName: String? = null
    /**
     * Epoch milliseconds when the flow began, set by type 114 and by reset().
     */
    private var startTime: Long = 0L

    override fun handleEvent(event: TrackingEvent) {
        when (event.type) {
            98 -> {
                val scanCTapped = event as? LoyaltyProgramCardScanned
                scanCTapped?.let {
                    programName = it.programName
                    cardId = it.cardId
                    cardNumber = it.cardNumber
                    codeInputMethod = InputMethod.SCANNER

                    customCardName = null
                }
            }

            // Program card creation tapped. This takes the program details but leaves
            // codeInputMethod as it was set earlier in the flow.
            96 -> {
                val cardCreateTapped = event as? LoyaltyProgramCardCreateTapped
                cardCreateTapped?.let {
                    programName = it.programName
                    cardId = it.cardId
                    cardNumber = it.cardNumber

                    customCardName = null
                }
            }

            // Custom card. There is no program id, so cardId is cleared, and the user's card name
            // is kept for the custom-name attribute.
            95 -> {
                val customCreateTapped = event as? CustomLoyaltyCardCreateTapped
                customCreateTapped?.let {
                    programName = "custom_card"

                    cardId = null
                    cardNumber = it.cardNumber
                    customCardName = it.cardName
                }
            }

            // Type 94 switches the method to SCANNER for any event of that type, without a cast.
            94 -> {
                codeInputMethod = InputMethod.SCANNER
            }

            97 -> {
                val cardCreateSuccess = event as? LoyaltyCardCreateSuccess
                cardCreateSuccess?.let {
                    cardNumber = cardCreateSuccess.cardNumber
                }
                // Elapsed time of the flow; for example, startTime 1,000 and now 4,500 gives
                // "3500". The event is built and logged for every type-97 event; only the card
                // number update depends on the cast succeeding.
                val addTime = System.currentTimeMillis() - startTime


                val krakenEvent = krakenV3Tracker.createEvent("loyalty_card_added")
                krakenEvent.snippets.add(krakenV3Tracker.appSnippet)
                krakenEvent.snippets.add(krakenV3Tracker.geoSnippet)
                krakenEvent.snippets.add(krakenV3Tracker.userSessionSnippet)
                krakenEvent.snippets.add(krakenV3Tracker.defaultGeoOverrideSnippet)
                krakenEvent.snippets.add(krakenV3Tracker.deviceSnippet)
                krakenEvent.putCustomAttribute("loyalty_card_id", cardId ?: "Unknown")
                krakenEvent.putCustomAttribute("loyalty_card_name", programName ?: "Unknown")
                krakenEvent.putCustomAttribute("method", codeInputMethod.name.lowercase())
                krakenEvent.putCustomAttribute("card_number", cardNumber ?: "Unknown")
                krakenEvent.putCustomAttribute("duration", addTime.toString())
                // The custom name is sent only after a type-95 event, because types 98, 96 and 114
                // and reset() all set customCardName to null.
                customCardName?.let {
                    krakenEvent.putCustomAttribute("loyalty_card_custom_name", it)
                }

                krakenV3Tracker.logEvent(krakenEvent)
                // reset() does not clear cardId, so the value stays until a later type 114, 96, 98
                // or 95 replaces it.
                reset()
            }

            105 -> {
                reset()
            }

            106 -> {
                reset()
            }

            // Start of the flow. This records the selected program, clears the card number and
            // scan state, and restarts the timer.
            114 -> {
                val loyaltyProgram =
                    event as? OfferDetailsCreateCardView
                loyaltyProgram?.let {
                    programName = it.loyaltyProgramSelected.name()
                    cardId = it.loyaltyProgramSelected.id().toString()
                    cardNumber = null
                    codeInputMethod = InputMethod.MANUAL
                    customCardName = null
                    startTime = System.currentTimeMillis()
                }
            }
        }
    }

    private fun reset() {
        codeInputMethod = InputMethod.MANUAL
        programName = null
        cardNumber = null
        customCardName = null
        startTime = System.currentTimeMillis()
    }

    enum class InputMethod {
        MANUAL,
        SCANNER
    }
}
