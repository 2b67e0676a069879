/*
 * Reports how many cards were loaded into the user's own card list, taken from each type-101
 * event, as a MyCardsView analytics event.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;
import com.taltatia.zenrorix.tracking.events.loyalty_cards.LocalLoyaltyCardsListLoaded;

import java.util.HashMap;
import java.util.Map;

/**
 * MyCardsView -> View
 */
public class MyLoyaltyCardsListViewHandler extends LocalyticsEventHandler {

    public MyLoyaltyCardsListViewHandler(LocalyticsWrapper localytics) {
        super(localytics);
    }

    @Override
    protected boolean shouldHandle(TrackingEvent event) {
        return event.getType() == 101;
    }

    @Override
    protected LocalyticsEvent map(TrackingEvent trackingEvent) {
        // The cast requires type-101 events to be LocalLoyaltyCardsListLoaded; any other class
        // throws ClassCastException.
        LocalLoyaltyCardsListLoaded localLoyaltyCardsListLoaded = (LocalLoyaltyCardsListLoaded) trackingEvent;
        // Attribute values are strings, so the list size is converted: three view models give
        // CardsAmount "3", and an empty list gives "0".
        String cardsAmount = Integer.toString(localLoyaltyCardsListLoaded.myCardViewModels.size());
        Map<String, String> attributes = new HashMap<>();
        attributes.put("CardsAmount", cardsAmount);

        return new LocalyticsEvent("MyCardsView", attributes);
    }
}
