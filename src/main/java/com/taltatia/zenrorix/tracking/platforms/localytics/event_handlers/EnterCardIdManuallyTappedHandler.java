/*
 * Reports a "ClickOnManual" Localytics event naming the loyalty program whose card ID the user
 * chose to enter by hand. aggregate remembers the program name from the most recent list tap, type
 * 99 for a saved card or type 105 for a program, a type 104 event completes the aggregation and
 * map emits the name, and onTagged clears it so the next report starts empty.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.AggregatedLocalyticsEventHandler;
import com.taltatia.zenrorix.loyaltycards.add.LoyaltyProgramViewModel;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardViewModel;
import com.taltatia.zenrorix.tracking.events.loyalty_cards.LoyaltyProgramFromListTapped;
import com.taltatia.zenrorix.tracking.events.loyalty_cards.MyLoyaltyCardFromListTapped;

import java.util.HashMap;
import java.util.Map;

public class EnterCardIdManuallyTappedHandler extends AggregatedLocalyticsEventHandler {

    /**
     * Null until a list tap is seen and again after each report, in which case the attribute is
     * sent as null.
     */
    private String programName;

    public EnterCardIdManuallyTappedHandler(final LocalyticsWrapper localytics) {
        super(localytics);
    }

    @Override
    protected boolean shouldComplete(final TrackingEvent trackingEvent) {
        return trackingEvent.getType() == 104;
    }

    @Override
    protected LocalyticsEvent map() {
        final Map<String, String> attributes = new HashMap<>();
        attributes.put("ProgramName", programName);

        return new LocalyticsEvent("ClickOnManual", attributes);
    }

    @Override
    protected void aggregate(final TrackingEvent trackingEvent) {
        // A custom card has no program name of its own, so it is reported under the fixed label
        // "CustomCard".
        if (trackingEvent.getType() == 99) {
            final MyLoyaltyCardFromListTapped cardFromListTapped = (MyLoyaltyCardFromListTapped) trackingEvent;
            final MyCardViewModel myCardViewModel = cardFromListTapped.myCardViewModel;
            if (myCardViewModel.isCustomCard()) {
                programName = "CustomCard";
            } else {
                programName = myCardViewModel.name();
            }
        } else if (trackingEvent.getType() == 105) {
            final LoyaltyProgramFromListTapped programFromListTapped = (LoyaltyProgramFromListTapped) trackingEvent;
            final LoyaltyProgramViewModel loyaltyProgramViewModel = programFromListTapped.loyaltyProgramViewModel;
            programName = loyaltyProgramViewModel.name();
        }
    }

    /**
     * Dropping the name after tagging stops a later manual entry from reusing a stale program.
     */
    @Override
    protected void onTagged(final TrackingEvent trackedEvent) {
        programName = null;
    }
}
