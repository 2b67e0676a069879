/*
 * Tracking event holding a custom loyalty card's name, number and color strings as given; getType
 * always returns 95.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

public class CustomLoyaltyCardCreateTapped implements TrackingEvent {

    public final String cardNumber;
    public final String cardName;
    public final String cardColor;

    /**
     * Parameter order is name, number, color, unlike the field declaration order.
     */
    public CustomLoyaltyCardCreateTapped(String cardName, String cardNumber, String cardColor) {
        this.cardNumber = cardNumber;
        this.cardName = cardName;
        this.cardColor = cardColor;
    }

    @Override
    public int getType() {
        return 95;
    }

}
