/*
 * Tracking event of type 109 carrying an app start duration; the no-argument constructor delegates
 * with -1, so appStartDuration holds -1 when no value is given.
 */
package com.taltatia.zenrorix.tracking.events;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * Raised when an app start is detected.
 */
public class AppStarted implements TrackingEvent {

    public final long appStartDuration;

    public AppStarted() {
        this(-1);
    }

    public AppStarted(long appStartDuration) {
        this.appStartDuration = appStartDuration;
    }

    @Override
    public int getType() {
        return 109;
    }
}
