/*
 * Tracking event of type 32 carrying a source string, read through getSource() and stored exactly
 * as given, null included.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

public class BrochureViewerInitSource implements TrackingEvent {
    private String source;

    public BrochureViewerInitSource(String source) {
        this.source = source;
    }

    @Override
    public int getType() {
        return 32;
    }

    public String getSource() {
        return source;
    }
}
