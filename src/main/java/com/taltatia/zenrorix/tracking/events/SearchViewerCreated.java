/*
 * Data-free tracking event; getType always reports the fixed code 162.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

public final class SearchViewerCreated implements TrackingEvent {

    @Override
    public final int getType() {
        return 162;
    }
}
