/*
 * Apptimize handler that accepts only tracking events of type 53 and maps each one to the fixed
 * event name "ClickOnOfferBanner". The wrapper and settings storage go straight to the
 * ApptimizeEventHandler base class.
 */
package com.taltatia.zenrorix.tracking.platforms.apptimize.event_handlers;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeEventHandler;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeWrapper;

public class ApptimizeOffersBannerClickedHandler extends ApptimizeEventHandler {

    public ApptimizeOffersBannerClickedHandler(ApptimizeWrapper apptimizeWrapper, SettingsStorage settingsStorage) {
        super(apptimizeWrapper, settingsStorage);
    }

    @Override
    protected boolean shouldHandle(TrackingEvent trackingEvent) {
        return trackingEvent.getType() == 53;
    }

    @Override
    protected String map(TrackingEvent trackingEvent) {
        // Every accepted event maps to this same name, whatever it carries.
        return "ClickOnOfferBanner";
    }
}
