/*
 * Tracking event of type 20 that carries the Brochure given to the constructor in a public final
 * field for handlers.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.network.model.Brochure;
import com.taltatia.common.tracking.events.TrackingEvent;

public class BrochureInfoTapped implements TrackingEvent{
    public final Brochure mBrochure;

    public BrochureInfoTapped(Brochure brochure) {
        mBrochure = brochure;
    }

    @Override
    public int getType() {
        return 20;
    }
}
