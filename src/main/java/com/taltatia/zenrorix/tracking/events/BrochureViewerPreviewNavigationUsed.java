package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * sent when user uses the preview navigation of the brochure viewer
 */
public class BrochureViewerPreviewNavigationUsed implements TrackingEvent {

    @Override
    public int getType() {
        // No payload. Only the constant type code distinguishes this event.
        return 45;
    }
}
