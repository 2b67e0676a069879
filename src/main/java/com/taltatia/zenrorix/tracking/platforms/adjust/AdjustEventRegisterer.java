/*
 * Connects Adjust tracking to the shared event pipeline. On construction it registers one handler
 * per tracked event type in the registry, passing each the same AdjustTracker, and then subscribes
 * the registry to the notifier's event observable. Handlers that need stored settings or system
 * access also receive SettingsStorage and SystemWrapper. Because this work runs in the
 * constructor, creating the object is what turns the Adjust handlers on, and no separate start
 * call exists. The class carries the ApplicationScope annotation.
 */
package com.taltatia.zenrorix.tracking.platforms.adjust;

import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.EventTrackingHandlerRegisterer;
import com.taltatia.common.tracking.TrackingHandlerRegistry;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.tracking.SystemWrapper;
import com.taltatia.zenrorix.tracking.platforms.adjust.event_handlers.AdjustActivityPausedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.adjust.event_handlers.AdjustActivityResumedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.adjust.event_handlers.AdjustAppStartEventHandler;
import com.taltatia.zenrorix.tracking.platforms.adjust.event_handlers.AdjustBrochureExitEventHandler;
import com.taltatia.zenrorix.tracking.platforms.adjust.event_handlers.AdjustClippedCouponEventHandler;
import com.taltatia.zenrorix.tracking.platforms.adjust.event_handlers.AdjustCouponAddedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.adjust.event_handlers.AdjustCouponRemovedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.adjust.event_handlers.AdjustDeeplinkEventHandler;
import com.taltatia.zenrorix.tracking.platforms.adjust.event_handlers.AdjustDynamicBrochureExitEventHandler;
import com.taltatia.zenrorix.tracking.platforms.adjust.event_handlers.AdjustInstallReferrerReceivedHandler;
import com.taltatia.zenrorix.tracking.platforms.adjust.event_handlers.AdjustLoyaltyCardAddedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.adjust.event_handlers.AdjustRetailerFavoriteAddedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.adjust.event_handlers.AdjustRetailerFavoriteRemovedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.adjust.event_handlers.AdjustShelfBannerClickedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.adjust.event_handlers.AdjustUserLoginEventHandler;
import com.taltatia.zenrorix.tracking.platforms.adjust.event_handlers.AdjustUserLogoutEventHandler;

import javax.inject.Inject;

import rx.functions.Action1;

@ApplicationScope
public class AdjustEventRegisterer implements EventTrackingHandlerRegisterer {

    /**
     * The same tracker instance is passed to every handler created during registration.
     */
    private final AdjustTracker tracker;
    private final TrackingHandlerRegistry<Action1<TrackingEvent>> registry;
    private final TrackingEventNotifier trackingEventNotifier;
    private final SettingsStorage settingsStorage;
    private final SystemWrapper systemWrapper;

    @Inject
    public AdjustEventRegisterer(
            final AdjustTracker adjustTracker,
            final TrackingHandlerRegistry<Action1<TrackingEvent>> registry,
            final TrackingEventNotifier eventNotifier,
            final SettingsStorage settingsStorage,
            final SystemWrapper systemWrapper
    ) {
        // Every field is assigned before the registration call below, because registration reads
        // the tracker, registry, notifier, settings storage and system wrapper fields; calling it
        // first would hand null values to the handlers.
        tracker = adjustTracker;
        this.registry = registry;
        this.trackingEventNotifier = eventNotifier;
        this.settingsStorage = settingsStorage;
        this.systemWrapper = systemWrapper;
        // Registration and subscription are part of construction, so any instance that exists has
        // already done both.
        registerAndSubscribeToEventStream();
    }

    /**
     * Public because the EventTrackingHandlerRegisterer contract requires it; the constructor
     * already calls it once.
     */
    @Override
    public void registerAndSubscribeToEventStream() {

        // lifecycle
        registry.registerHandler(new AdjustActivityPausedEventHandler(tracker));
        registry.registerHandler(new AdjustActivityResumedEventHandler(tracker));
        registry.registerHandler(new AdjustDeeplinkEventHandler(tracker));

        //campaign tracking
        registry.registerHandler(new AdjustInstallReferrerReceivedHandler(tracker));

        //user login
        registry.registerHandler(new AdjustUserLoginEventHandler(tracker));
        registry.registerHandler(new AdjustCouponAddedEventHandler(tracker));
        registry.registerHandler(new AdjustCouponRemovedEventHandler(tracker));

        //retailer favourites
        registry.registerHandler(new AdjustRetailerFavoriteAddedEventHandler(tracker));
        registry.registerHandler(new AdjustRetailerFavoriteRemovedEventHandler(tracker));

        registry.registerHandler(new AdjustUserLogoutEventHandler(tracker));
        registry.registerHandler(new AdjustShelfBannerClickedEventHandler(tracker));
        registry.registerHandler(new AdjustBrochureExitEventHandler(tracker));

        //track added loyalty cards
        registry.registerHandler(new AdjustLoyaltyCardAddedEventHandler(tracker));

        //track clipped coupons
        registry.registerHandler(new AdjustClippedCouponEventHandler(tracker));

        //track app start
        registry.registerHandler(new AdjustAppStartEventHandler(tracker, settingsStorage, systemWrapper));

        // This handler gets the system wrapper but not the settings storage, unlike the app start
        // handler just above it.
        registry.registerHandler(new AdjustDynamicBrochureExitEventHandler(tracker, systemWrapper));

        // Subscription comes after every registerHandler call, so the full set of handlers is in
        // the registry before it starts receiving events from the notifier's observable.
        registry.subscribeTo(trackingEventNotifier.getEventObservable());

    }
}
