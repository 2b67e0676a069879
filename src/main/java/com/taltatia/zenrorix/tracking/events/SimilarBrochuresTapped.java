/*
 * Tracking event that keeps a reference to the Brochure passed at construction in a public final
 * field, reported with type code 19.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.network.model.Brochure;
import com.taltatia.common.tracking.events.TrackingEvent;

public class SimilarBrochuresTapped implements TrackingEvent {

    public final Brochure mBrochure;

    public SimilarBrochuresTapped(Brochure brochure) {
        this.mBrochure = brochure;
    }

    @Override
    public int getType() {
        return 19;
    }
}
