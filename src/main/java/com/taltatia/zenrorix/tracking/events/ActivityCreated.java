/*
 * Tracking event of type 0 for an activity's onCreate, carrying the Intent passed to its
 * constructor in a public final field.
 */
package com.taltatia.zenrorix.tracking.events;

import android.content.Intent;

import com.taltatia.common.tracking.events.TrackingEvent;

/**
 * Android life cycle event for activity onCreate()
 */
public class ActivityCreated implements TrackingEvent {

    public final Intent intent;

    public ActivityCreated(Intent intent) {
        this.intent = intent;
    }

    @Override
    public int getType() {
        return 0;
    }
}
