/*
 * Tracking event of type 31 with an optional viewer version; the no-argument constructor delegates
 * with null, so handlers must expect brochureViewerVersion to be null.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * Raised on each brochure viewer start.
 */
public class BrochureViewerInitStart implements TrackingEvent {
    public final String brochureViewerVersion;

    public BrochureViewerInitStart(String brochureViewerVersion) {
        this.brochureViewerVersion = brochureViewerVersion;
    }

    public BrochureViewerInitStart() {
        this(null);
    }

    @Override
    public int getType() {
        return 31;
    }
}
