/*
 * Base for handlers that receive tracking events from the event stream. In call, the subclass's
 * shouldHandle filter is checked first, then map turns the event into an Apptimize event name. The
 * name goes to the shared ApptimizeWrapper's track and is written to the debug log. Subclasses
 * supply only the filter and the name mapping.
 */
package com.taltatia.zenrorix.tracking.platforms.apptimize;

import com.taltatia.common.log.Hipster;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.events.TrackingEvent;

import rx.functions.Action1;

public abstract class ApptimizeEventHandler implements Action1<TrackingEvent> {

    private final ApptimizeWrapper mApptimizeWrapper;
    private final SettingsStorage mSettingsStorage;

    protected ApptimizeEventHandler(ApptimizeWrapper apptimizeWrapper, SettingsStorage settingsStorage) {
        mApptimizeWrapper = apptimizeWrapper;
        mSettingsStorage = settingsStorage;
    }

    @Override
    public void call(TrackingEvent trackingEvent) {
        // The && short-circuits, so map runs only for events that shouldHandle accepted. A
        // subclass's map can therefore rely on the event being one its own filter lets through.
        if (shouldHandle(trackingEvent) && trackingEnabled()) {
            track(map(trackingEvent));
        }
    }

    protected abstract String map(TrackingEvent trackingEvent);

    protected abstract boolean shouldHandle(TrackingEvent event);

    private boolean trackingEnabled() {
        return true;
    }

    private void track(String eventName) {
        if (shouldTrackApptimize()) {
            mApptimizeWrapper.track(eventName);
            Hipster.d("ApptimizeTracking: %s", eventName);
        }
    }

    private boolean shouldTrackApptimize() {
        return true;
    }
}
