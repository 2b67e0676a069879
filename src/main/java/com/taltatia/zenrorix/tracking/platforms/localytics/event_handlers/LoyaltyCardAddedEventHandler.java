/*
 * Builds one CardAdded analytics event from several earlier loyalty-card tracking events.
 * aggregate records the program name, card number, custom-card name and colour, and the code input
 * method into fields as events of types 94, 95, 96, 98 and 114 arrive. It clears those fields on
 * types 105 and 106. shouldComplete accepts type 97, and map turns the current field values into
 * the CardAdded attributes. onTagged clears the fields again, so the next card starts from the
 * defaults.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.AggregatedLocalyticsEventHandler;
import com.taltatia.zenrorix.tracking.events.CustomLoyaltyCardCreateTapped;
import com.taltatia.zenrorix.tracking.events.OfferDetailsCreateCardView;
import com.taltatia.zenrorix.tracking.events.loyalty_cards.LoyaltyProgramCardCreateTapped;
import com.taltatia.zenrorix.tracking.events.loyalty_cards.LoyaltyProgramCardScanned;

import java.util.HashMap;
import java.util.Map;

public class LoyaltyCardAddedEventHandler extends AggregatedLocalyticsEventHandler {

    /**
     * These card fields start null and are set only in aggregate; map reads them as they stand, so
     * any field not yet set is sent as a null value.
     */
    private String programName;
    private String cardId;
    private String customCardName;
    private String customCardColor;

    /**
     * Defaults to manual. It turns to scanner only on types 94 or 98, and goes back to manual on
     * type 114 or on any reset.
     */
    private String codeInputMethod = InputMethod.MANUAL.stringValue;

    /**
     * Holds the text sent as the Method attribute.
     */
    private enum InputMethod {
        MANUAL("manual"),
        SCANNER("scanner");

        public String stringValue;

        InputMethod(String stringValue) {
            this.stringValue = stringValue;
        }
    }

    public LoyaltyCardAddedEventHandler(LocalyticsWrapper localytics) {
        super(localytics);
    }

    @Override
    protected boolean shouldComplete(TrackingEvent event) {
        // loyalty card added
        return event.getType() == 97;
    }

    @Override
    protected LocalyticsEvent map() {

        // HashMap accepts null values, so all five keys are always present even when nothing was
        // collected.
        Map<String, String> attributes = new HashMap<>();
        attributes.put("ProgramName", programName);
        attributes.put("CardId", cardId);
        attributes.put("CustomCardName", customCardName);
        attributes.put("CustomCardColor", customCardColor);
        attributes.put("Method", codeInputMethod);

        return new LocalyticsEvent("CardAdded", attributes);
    }

    @Override
    protected void aggregate(TrackingEvent event) {
        // Each branch tests one type code; any other code, including the completing type 97,
        // leaves the fields as they are.
        if (event.getType() == 94) {
            // card code scanned
            codeInputMethod = InputMethod.SCANNER.stringValue;
        } else if (event.getType() == 106) {
            // Types 106 and 105 both discard whatever was collected, the same as onTagged does.
            resetAggregatedData();
        } else if (event.getType() == 105) {
            resetAggregatedData();
        } else if (event.getType() == 95) {
            // The cast assumes type-95 events are CustomLoyaltyCardCreateTapped. A custom card is
            // sent with the fixed program name CustomCard, and the user's name and colour go in
            // the custom fields.
            CustomLoyaltyCardCreateTapped customLoyaltyCardCreateTapped = (CustomLoyaltyCardCreateTapped) event;
            customCardName = customLoyaltyCardCreateTapped.cardName;
            cardId = customLoyaltyCardCreateTapped.cardNumber;
            customCardColor = customLoyaltyCardCreateTapped.cardColor;
            programName = "CustomCard";
        } else if (event.getType() == 96) {
            // Unlike type 98, this branch leaves the input method unchanged, so a scan reported
            // earlier by type 94 still counts.
            LoyaltyProgramCardCreateTapped loyaltyProgramCardCreateTapped = (LoyaltyProgramCardCreateTapped) event;
            programName = loyaltyProgramCardCreateTapped.programName;
            cardId = loyaltyProgramCardCreateTapped.cardNumber;
            // reset custom attributes just in case we are switching from Custom Card creation to a new one:
            customCardName = null;
            customCardColor = null;
        } else if (event.getType() == 98) {
            // A scanned program card sets both the card data and the scanner method in one step.
            LoyaltyProgramCardScanned loyaltyProgramCardScanned = (LoyaltyProgramCardScanned) event;
            programName = loyaltyProgramCardScanned.programName;
            cardId = loyaltyProgramCardScanned.cardNumber;
            codeInputMethod = InputMethod.SCANNER.stringValue;
            // reset custom attributes just in case we are switching from Custom Card creation to a new one:
            customCardName = null;
            customCardColor = null;
        } else if (event.getType() == 114) {
            OfferDetailsCreateCardView offerDetailsCreateCardView = (OfferDetailsCreateCardView) event;
            // Here CardId holds the selected program's id converted with String.valueOf, not a
            // card number.
            programName = offerDetailsCreateCardView.loyaltyProgramSelected.name();
            cardId = String.valueOf(offerDetailsCreateCardView.loyaltyProgramSelected.id());
            // Sets the method back to manual explicitly, because a scan seen earlier would
            // otherwise carry over.
            codeInputMethod = InputMethod.MANUAL.stringValue;
            // reset custom attributes just in case we are switching from Custom Card creation to a new one:
            customCardName = null;
            customCardColor = null;
        }
    }

    @Override
    protected void onTagged(TrackingEvent event) {
        // Clearing after each tag keeps the next CardAdded from reusing the previous card's
        // values.
        resetAggregatedData();
    }

    /**
     * Restores the same state as a fresh instance: manual method and every card field null.
     */
    private void resetAggregatedData() {
        codeInputMethod = InputMethod.MANUAL.stringValue;
        programName = null;
        cardId = null;
        customCardName = null;
        customCardColor = null;
    }
}
