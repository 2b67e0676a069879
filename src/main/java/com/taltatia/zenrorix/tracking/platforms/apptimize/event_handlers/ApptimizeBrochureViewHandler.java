package com.taltatia.zenrorix.tracking.platforms.apptimize.event_handlers;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeEventHandler;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeWrapper;

/**
 * Handler that assigns to the brochure type the corresponding Apptimize track.
 */
public class ApptimizeBrochureViewHandler extends ApptimizeEventHandler  {

    /**
     * Key of the track for brochure view event
     */
    private static final String KEY_BROCHURE_VIEW = "BrochureView";

    /**
     * Creates a new ApptimizeEventHandler that handles brochure view events
     * @param wrapper the apptimize wrapper
     * @param storage the settings storage
     */
    public ApptimizeBrochureViewHandler(ApptimizeWrapper wrapper, SettingsStorage storage) {
        super(wrapper, storage);
    }

    /**
     * Only events of type 24 reach map; this handler ignores every other type.
     */
    @Override
    protected boolean shouldHandle(TrackingEvent event) {
        // 24 is the brochure view event type
        return event.getType() == 24;
    }

    @Override
    protected String map(TrackingEvent event) {
        // Every handled event maps to this one track key, so the event's fields are never read.
        return KEY_BROCHURE_VIEW;
    }
}
