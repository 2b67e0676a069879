/*
 * Tracking event of type 22 that passes the given Brochure to handlers through a public final
 * field.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.network.model.Brochure;
import com.taltatia.common.tracking.events.TrackingEvent;

public class BrochureViewPagesPreview implements TrackingEvent {
    public final Brochure mBrochure;

    public BrochureViewPagesPreview(Brochure brochure) {
        mBrochure = brochure;
    }

    @Override
    public int getType() {
        return 22;
    }
}
