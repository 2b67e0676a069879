/*
 * Wires Apptimize tracking into the event stream. It builds the three concrete event handlers,
 * which all share one wrapper and one settings storage, and adds them to the injected registry. It
 * then subscribes that registry to the notifier's event observable, so tracking events flow to the
 * handlers and on to the wrapper's track.
 */
package com.taltatia.zenrorix.tracking.platforms.apptimize;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.EventTrackingHandlerRegisterer;
import com.taltatia.common.tracking.TrackingHandlerRegistry;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.tracking.platforms.apptimize.event_handlers.ApptimizeBrochureViewHandler;
import com.taltatia.zenrorix.tracking.platforms.apptimize.event_handlers.ApptimizeFilterSortingEventHandler;
import com.taltatia.zenrorix.tracking.platforms.apptimize.event_handlers.ApptimizeOffersBannerClickedHandler;

import javax.inject.Inject;

public class ApptimizeHandlerRegisterer implements EventTrackingHandlerRegisterer {
    private final TrackingEventNotifier mTrackingEventNotifier;
    private final ApptimizeWrapper mApptimizeWrapper;
    private final SettingsStorage mSettingsStorage;
    private final TrackingHandlerRegistry<ApptimizeEventHandler> mRegistry;

    /**
     * The settings storage is held only so it can be passed on to each handler it creates.
     */
    @Inject
    ApptimizeHandlerRegisterer(TrackingEventNotifier trackingEventNotifier,
                               ApptimizeWrapper apptimizeWrapper,
                               TrackingHandlerRegistry<ApptimizeEventHandler> registry,
                               SettingsStorage settingsStorage) {
        mTrackingEventNotifier = trackingEventNotifier;
        mApptimizeWrapper = apptimizeWrapper;
        mSettingsStorage = settingsStorage;
        mRegistry = registry;
    }

    /**
     * Called from ApptimizeImpl.init before the wrapper's setup, so events are routed to the
     * handlers before Apptimize itself is set up.
     */
    @Override
    public void registerAndSubscribeToEventStream() {
        mRegistry.registerHandler(new ApptimizeBrochureViewHandler(mApptimizeWrapper, mSettingsStorage));
        mRegistry.registerHandler(new ApptimizeFilterSortingEventHandler(mApptimizeWrapper, mSettingsStorage));
        mRegistry.registerHandler(new ApptimizeOffersBannerClickedHandler(mApptimizeWrapper, mSettingsStorage));
        // Subscription comes after all three handlers are registered, so the registry already
        // holds them when it is attached to the stream.
        mRegistry.subscribeTo(mTrackingEventNotifier.getEventObservable());
    }
}
