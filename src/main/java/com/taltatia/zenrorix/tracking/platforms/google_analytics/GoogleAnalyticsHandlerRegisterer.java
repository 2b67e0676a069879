/*
 * Builds the Google Analytics event handlers and attaches them to the tracking event stream.
 * Dependencies arrive through the injected constructor and are stored in fields.
 * registerAndSubscribeToEventStream then creates one new handler per tracked action and registers
 * it with one of two registries. Each registry is subscribed to the notifier's event observable
 * only after it holds all of its handlers. The general registry receives the event handlers and
 * the screen registry receives a single screen handler. Every handler is given the same settings
 * storage and tracker instances.
 */
package com.taltatia.zenrorix.tracking.platforms.google_analytics;

import android.content.Context;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.EventTrackingHandlerRegisterer;
import com.taltatia.common.tracking.TrackingHandlerRegistry;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTracker;
import com.taltatia.common.utils.DeviceUtils;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers.AggregatedProductOverlayTappedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers.AppStartEventHandler;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers.BrochureExitEventHandler;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers.BrochureInfoTappedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers.BrochureNearestStoreTappedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers.BrochureShoppingListAddTappedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers.BrochureShoppingListItemTitleChangedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers.BrochureViewPagesPreviewEventHandler;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers.CouponAddedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers.CouponAllClippedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers.CouponDetailsCardEventHandler;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers.CouponEditedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers.CouponRemovedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers.FavoriteAddedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers.FavoriteRemovedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers.FavoriteTypeAddedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers.FavoriteTypeRemovedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers.FeatureHintFavoriteClosedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers.FeatureHintFavoriteShownEventHandler;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers.FeatureHintFavoriteTappedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers.ItemDetailScreenHandler;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers.OnboardingStartEventHandler;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers.ProductOverlayTappedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers.ShoppingListItemAddedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers.ShoppingListItemCheckedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers.ShoppingListItemRemovedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers.ShoppingListItemUncheckedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers.ShoppingListWelcomeEventHandler;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers.SimilarBrochuresTappedEventHandler;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * The constructor only stores references and starts nothing, so no handler exists or runs until
 * registerAndSubscribeToEventStream is called.
 */
public class GoogleAnalyticsHandlerRegisterer implements EventTrackingHandlerRegisterer {

    /**
     * Passed unchanged as the first argument to every handler built in
     * registerAndSubscribeToEventStream.
     */
    private final SettingsStorage mSettingsStorage;
    /**
     * The same tracker instance goes to every handler, so all of them report through one tracker.
     */
    private final GoogleAnalyticsTracker mGoogleAnalyticsTracker;
    private final TrackingEventNotifier mTrackingEventNotifier;
    /**
     * Both registries share one generic type; they are kept apart so the screen handler is
     * registered and subscribed separately from the event handlers.
     */
    private final TrackingHandlerRegistry<Action1<TrackingEvent>> mRegistry;
    private final TrackingHandlerRegistry<Action1<TrackingEvent>> mScreenRegistry;
    /**
     * Read only when building AppStartEventHandler; no other handler receives it.
     */
    private final Context mContext;
    /**
     * Like the context, used only by AppStartEventHandler.
     */
    private final LocationHelper mLocationHelper;
    /**
     * Assigned only in the constructor and read only when building AppStartEventHandler.
     */
    private DeviceUtils deviceUtils;

    @Inject
    GoogleAnalyticsHandlerRegisterer(SettingsStorage settingsStorage,
                                     GoogleAnalyticsTracker googleAnalyticsTracker,
                                     TrackingEventNotifier trackingEventNotifier,
                                     TrackingHandlerRegistry<Action1<TrackingEvent>> registry,
                                     TrackingHandlerRegistry<Action1<TrackingEvent>> screenRegistry,
                                     Context context,
                                     LocationHelper locationHelper,
                                     DeviceUtils deviceUtils) {
        // Only stores the arguments, so constructing this class has no tracking side effects.
        mSettingsStorage = settingsStorage;
        mGoogleAnalyticsTracker = googleAnalyticsTracker;
        mTrackingEventNotifier = trackingEventNotifier;
        mRegistry = registry;
        mScreenRegistry = screenRegistry;
        mContext = context;
        mLocationHelper = locationHelper;
        this.deviceUtils = deviceUtils;
    }

    /**
     * Each call creates fresh handler instances, so what a second call does depends on how
     * TrackingHandlerRegistry handles repeated registrations and subscriptions.
     */
    @Override
    public void registerAndSubscribeToEventStream() {
        // All event handlers except AppStartEventHandler take just the settings storage and the
        // tracker, in that order.
        mRegistry.registerHandler(new FavoriteAddedEventHandler(mSettingsStorage, mGoogleAnalyticsTracker));
        mRegistry.registerHandler(new FavoriteTypeAddedEventHandler(mSettingsStorage, mGoogleAnalyticsTracker));
        mRegistry.registerHandler(new FavoriteRemovedEventHandler(mSettingsStorage, mGoogleAnalyticsTracker));
        mRegistry.registerHandler(new FavoriteTypeRemovedEventHandler(mSettingsStorage, mGoogleAnalyticsTracker));
        mRegistry.registerHandler(new ProductOverlayTappedEventHandler(mSettingsStorage, mGoogleAnalyticsTracker));
        mRegistry.registerHandler(new AggregatedProductOverlayTappedEventHandler(mSettingsStorage, mGoogleAnalyticsTracker));
        mRegistry.registerHandler(new BrochureShoppingListItemTitleChangedEventHandler(mSettingsStorage, mGoogleAnalyticsTracker));
        mRegistry.registerHandler(new BrochureShoppingListAddTappedEventHandler(mSettingsStorage, mGoogleAnalyticsTracker));
        mRegistry.registerHandler(new SimilarBrochuresTappedEventHandler(mSettingsStorage, mGoogleAnalyticsTracker));
        mRegistry.registerHandler(new BrochureInfoTappedEventHandler(mSettingsStorage, mGoogleAnalyticsTracker));
        mRegistry.registerHandler(new BrochureNearestStoreTappedEventHandler(mSettingsStorage, mGoogleAnalyticsTracker));
        mRegistry.registerHandler(new BrochureViewPagesPreviewEventHandler(mSettingsStorage, mGoogleAnalyticsTracker));
        mRegistry.registerHandler(new BrochureExitEventHandler(mSettingsStorage, mGoogleAnalyticsTracker));
        mRegistry.registerHandler(new CouponAllClippedEventHandler(mSettingsStorage, mGoogleAnalyticsTracker));
        mRegistry.registerHandler(new CouponAddedEventHandler(mSettingsStorage, mGoogleAnalyticsTracker));
        mRegistry.registerHandler(new FeatureHintFavoriteShownEventHandler(mSettingsStorage, mGoogleAnalyticsTracker));
        mRegistry.registerHandler(new FeatureHintFavoriteTappedEventHandler(mSettingsStorage, mGoogleAnalyticsTracker));
        mRegistry.registerHandler(new FeatureHintFavoriteClosedEventHandler(mSettingsStorage, mGoogleAnalyticsTracker));
        mRegistry.registerHandler(new ShoppingListWelcomeEventHandler(mSettingsStorage, mGoogleAnalyticsTracker));
        mRegistry.registerHandler(new ShoppingListItemCheckedEventHandler(mSettingsStorage, mGoogleAnalyticsTracker));
        mRegistry.registerHandler(new ShoppingListItemUncheckedEventHandler(mSettingsStorage, mGoogleAnalyticsTracker));
        mRegistry.registerHandler(new ShoppingListItemAddedEventHandler(mSettingsStorage, mGoogleAnalyticsTracker));
        mRegistry.registerHandler(new ShoppingListItemRemovedEventHandler(mSettingsStorage, mGoogleAnalyticsTracker));
        // AppStartEventHandler is the only handler that needs location, context and device
        // utilities, which is why those three fields are kept.
        mRegistry.registerHandler(new AppStartEventHandler(mSettingsStorage, mGoogleAnalyticsTracker, mLocationHelper, mContext, deviceUtils));
        mRegistry.registerHandler(new OnboardingStartEventHandler(mSettingsStorage, mGoogleAnalyticsTracker));
        mRegistry.registerHandler(new CouponEditedEventHandler(mSettingsStorage, mGoogleAnalyticsTracker));
        mRegistry.registerHandler(new CouponRemovedEventHandler(mSettingsStorage, mGoogleAnalyticsTracker));
        mRegistry.registerHandler(new CouponDetailsCardEventHandler(mSettingsStorage, mGoogleAnalyticsTracker));
        // Subscribing after the 28 registrations above means the registry already holds every
        // event handler when it is attached to the observable.
        mRegistry.subscribeTo(mTrackingEventNotifier.getEventObservable());

        // The screen registry holds only ItemDetailScreenHandler, which takes the same two
        // arguments as most of the event handlers.
        mScreenRegistry.registerHandler(new ItemDetailScreenHandler(mSettingsStorage, mGoogleAnalyticsTracker));
        // Asks the notifier for the event observable a second time and subscribes the screen
        // registry to it, again only after that registry's handler is in place.
        mScreenRegistry.subscribeTo(mTrackingEventNotifier.getEventObservable());
    }
}
