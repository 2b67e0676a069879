/*
 * Collects the details of a loyalty card edit and sends them as one UpdateCard analytics event.
 * aggregate fills the program, card number, custom name and colour from type-103 events, and marks
 * the input method as scanner on type 94. It clears everything on types 97 and 99. shouldComplete
 * also accepts type 103, map sends the collected values, and onTagged clears them.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.AggregatedLocalyticsEventHandler;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardViewModel;
import com.taltatia.zenrorix.tracking.events.loyalty_cards.LoyaltyCardUpdated;

import java.util.HashMap;
import java.util.Map;

public class LoyaltyCardUpdatedHandler extends AggregatedLocalyticsEventHandler {

    private String programName;
    private String cardId;
    private String customCardName;
    private String customCardColor;

    /**
     * Starts as manual and only type 94 switches it to scanner; a reset is the only way back.
     */
    private String codeInputMethod = InputMethod.MANUAL.stringValue;

    private enum InputMethod {
        MANUAL("manual"),
        SCANNER("scanner");

        public String stringValue;

        InputMethod(String stringValue) {
            this.stringValue = stringValue;
        }
    }

    public LoyaltyCardUpdatedHandler(LocalyticsWrapper localytics) {
        super(localytics);
    }

    @Override
    protected boolean shouldComplete(TrackingEvent event) {
        // loyalty card updated
        return event.getType() == 103;
    }

    @Override
    protected LocalyticsEvent map() {

        Map<String, String> attributes = new HashMap<>();
        attributes.put("ProgramName", programName);
        attributes.put("CardId", cardId);
        attributes.put("CustomCardName", customCardName);
        attributes.put("CustomCardColor", customCardColor);
        attributes.put("Method", codeInputMethod);

        return new LocalyticsEvent("UpdateCard", attributes);
    }

    @Override
    protected void aggregate(TrackingEvent event) {
        // Type 103 is both the completing type and the only branch that sets card data. The
        // attributes sent therefore depend on this branch having seen the update event before map
        // reads the fields.
        if (event.getType() == 103) {
            MyCardViewModel cardViewModel = ((LoyaltyCardUpdated) event).cardViewModel;
            cardId = cardViewModel.cardNumber();
            // Custom cards report CustomCard as the program, with their own name and colour.
            // Program cards clear both custom fields, so values from an earlier custom card cannot
            // leak in.
            if(cardViewModel.isCustomCard()) {
                customCardName = cardViewModel.name();
                customCardColor = cardViewModel.imageBgColor();
                programName = "CustomCard";
            } else {
                programName = cardViewModel.name();
                customCardColor = null;
                customCardName = null;
            }
        } else if (event.getType() == 94) {
            // Type 103 does not touch the method, so a scan seen earlier stays in effect until a
            // reset.
            codeInputMethod = InputMethod.SCANNER.stringValue;
        } else if (event.getType() == 97) {
            // Reset everything when a card has been added
            resetAggregatedData();
        } else if (event.getType() == 99) {
            // Reset everything when a card is tapped in the list of own cards
            resetAggregatedData();
        }

    }

    @Override
    protected void onTagged(TrackingEvent event) {
        resetAggregatedData();
    }

    /**
     * Same defaults as construction: every card field null and the method manual.
     */
    private void resetAggregatedData() {
        programName = null;
        cardId = null;
        customCardName = null;
        customCardColor = null;
        codeInputMethod = InputMethod.MANUAL.stringValue;
    }
}
