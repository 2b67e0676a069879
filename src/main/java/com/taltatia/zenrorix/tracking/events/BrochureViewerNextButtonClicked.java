/*
 * Final tracking event with no payload, whose type code 130 cannot be overridden.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

public final class BrochureViewerNextButtonClicked implements TrackingEvent {

    @Override
    public final int getType() {
        return 130;
    }

}
