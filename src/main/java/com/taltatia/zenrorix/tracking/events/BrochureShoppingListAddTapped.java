package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.network.model.Brochure;
import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * User tapped on the shopping list add button while in the brochure viewer.
 */
public class BrochureShoppingListAddTapped implements TrackingEvent {

    /**
     * Stored by reference and may be null, since nothing checks it.
     */
    public final Brochure mBrochure;

    public BrochureShoppingListAddTapped(Brochure brochure) {
        mBrochure = brochure;
    }

    @Override
    public int getType() {
        return 18;
    }
}
