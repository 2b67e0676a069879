package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * Triggered when user selects one of the tabs of the screen with coupons.
 */
public class CouponsTabSelected implements TrackingEvent {

    /**
     * Id of the tab which has been chosen.
     */
    public final int tabNumber;

    /**
     * The number is stored unchecked; no range is enforced for the tab index.
     */
    public CouponsTabSelected(int tabNumber) {
        this.tabNumber = tabNumber;
    }

    @Override
    public int getType() {
        return 117;
    }
}
