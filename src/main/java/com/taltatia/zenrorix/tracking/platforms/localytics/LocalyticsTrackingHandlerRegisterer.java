/*
 * Wires up the app's Localytics tracking. One call to registerAndSubscribeToEventStream() fills
 * three injected handler registries with newly built handlers and then attaches each registry to
 * the shared tracking event stream. The constructor only stores its dependencies, so nothing is
 * registered or subscribed until that method runs. Plain event handlers go to one registry,
 * aggregated event handlers to a second and screen handlers to a third, and each registry gets its
 * own subscribeTo call on the observable. The handlers come from both the zenrorix and the
 * shoppinglist packages, and all of them share the one LocalyticsWrapper.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.EventTrackingHandlerRegisterer;
import com.taltatia.common.tracking.TrackingHandlerRegistry;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.AggregatedLocalyticsEventHandler;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsScreenHandler;
import com.taltatia.zenrorix.tracking.SystemWrapper;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.AppStartEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.BrochureExitEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.CategoriesViewCreatedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.CouponAddedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.CouponRemovedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.CouponsViewCreatedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.FavoritesViewCreatedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.FilterSettingsChangedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.MapViewCreatedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.OnboardingExitEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.ProductFavoriteAddedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.ProductFavoriteRemovedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.RetailerFavoriteAddedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.RetailerFavoriteRemovedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.RetailersViewCreatedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.SearchResultMoreButtonTappedHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.SectorFavoriteAddedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.SectorFavoriteRemovedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.SettingsViewCreatedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.ShelfViewCreatedEventHandler;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.UserLocationSetEventHandler;
import com.taltatia.shoppinglist.tracking.platforms.localytics.event_handlers.AddItemScreenHandler;
import com.taltatia.shoppinglist.tracking.platforms.localytics.event_handlers.ItemDetailScreenHandler;
import com.taltatia.shoppinglist.tracking.platforms.localytics.event_handlers.ItemListScreenHandler;
import com.taltatia.shoppinglist.tracking.platforms.localytics.event_handlers.ShoppingListAddItemScreenDismissTapEventHandler;
import com.taltatia.shoppinglist.tracking.platforms.localytics.event_handlers.ShoppingListCreatedEventHandler;
import com.taltatia.shoppinglist.tracking.platforms.localytics.event_handlers.ShoppingListItemAddedEventHandler;
import com.taltatia.shoppinglist.tracking.platforms.localytics.event_handlers.ShoppingListItemCheckedEventHandler;
import com.taltatia.shoppinglist.tracking.platforms.localytics.event_handlers.ShoppingListItemDeletedEventHandler;
import com.taltatia.shoppinglist.tracking.platforms.localytics.event_handlers.ShoppingListItemDetailBrochureTapEventHandler;
import com.taltatia.shoppinglist.tracking.platforms.localytics.event_handlers.ShoppingListItemUncheckedEventHandler;
import com.taltatia.shoppinglist.tracking.platforms.localytics.event_handlers.ShoppingListQuantityEditedEventHandler;
import com.taltatia.shoppinglist.tracking.platforms.localytics.event_handlers.ShoppingListViewCreatedEventHandler;
import com.taltatia.shoppinglist.tracking.platforms.localytics.event_handlers.ShoppingListWelcomeEventHandler;
import com.taltatia.shoppinglist.tracking.platforms.localytics.event_handlers.WelcomeScreenHandler;

public class LocalyticsTrackingHandlerRegisterer implements EventTrackingHandlerRegisterer {

    /**
     * Handed to every handler built below; it is the only dependency that the plain and screen
     * handlers receive.
     */
    private final LocalyticsWrapper mLocalyticsWrapper;
    /**
     * Used only by the aggregated handlers that need stored settings: AppStartEventHandler and
     * OnboardingExitEventHandler.
     */
    private final SettingsStorage mSettingsStorage;
    /**
     * Passed only to AppStartEventHandler, BrochureExitEventHandler and
     * FavoritesViewCreatedEventHandler.
     */
    private final SystemWrapper mSystemWrapper;
    /**
     * Source of the event observable. getEventObservable() is called once per registry, three
     * times in all.
     */
    private final TrackingEventNotifier mTrackingEventNotifier;
    /**
     * The registries are injected rather than created here. Each is parameterised by the handler
     * class it holds; this one takes the plain LocalyticsEventHandler kind.
     */
    private final TrackingHandlerRegistry<LocalyticsEventHandler> mLocalyticsEventRegistry;
    /**
     * Holds the aggregated handlers, some of which also receive settings storage or the system
     * wrapper in addition to the Localytics wrapper.
     */
    private final TrackingHandlerRegistry<AggregatedLocalyticsEventHandler> mAggregatedLocalyticsEventRegistry;
    /**
     * Holds the four screen handlers, all of them from the shoppinglist package.
     */
    private final TrackingHandlerRegistry<LocalyticsScreenHandler> mLocalyticsScreenHandlerRegistry;


    /**
     * Stores its seven dependencies without calling any of them, so building this object has no
     * tracking side effects until registerAndSubscribeToEventStream() runs.
     */
    public LocalyticsTrackingHandlerRegisterer(LocalyticsWrapper localyticsWrapper,
                                               SettingsStorage settingsStorage,
                                               SystemWrapper systemWrapper,
                                               TrackingEventNotifier trackingEventNotifier,
                                               TrackingHandlerRegistry<LocalyticsEventHandler> localyticsEventRegistry,
                                               TrackingHandlerRegistry<AggregatedLocalyticsEventHandler> aggregatedLocalyticsEventRegistry,
                                               TrackingHandlerRegistry<LocalyticsScreenHandler> localyticsScreenHandlerRegistry) {
        mLocalyticsWrapper = localyticsWrapper;
        mSettingsStorage = settingsStorage;
        mSystemWrapper = systemWrapper;
        mTrackingEventNotifier = trackingEventNotifier;
        mLocalyticsEventRegistry = localyticsEventRegistry;
        mAggregatedLocalyticsEventRegistry = aggregatedLocalyticsEventRegistry;
        mLocalyticsScreenHandlerRegistry = localyticsScreenHandlerRegistry;
    }

    /**
     * Has to be called for any of these Localytics handlers to receive events. Each call builds a
     * new set of 35 handler instances and calls subscribeTo again on all three registries.
     */
    @Override
    public void registerAndSubscribeToEventStream() {
        // register normal handlers for the common handler class and subscribe to the event stream
        mLocalyticsEventRegistry.registerHandler(new MapViewCreatedEventHandler(mLocalyticsWrapper));
        // Plain handlers get only the wrapper; this registry receives 23 of them, the last one
        // being the search result handler.
        mLocalyticsEventRegistry.registerHandler(new CategoriesViewCreatedEventHandler(mLocalyticsWrapper));
        mLocalyticsEventRegistry.registerHandler(new ShelfViewCreatedEventHandler(mLocalyticsWrapper));
        mLocalyticsEventRegistry.registerHandler(new SettingsViewCreatedEventHandler(mLocalyticsWrapper));
        mLocalyticsEventRegistry.registerHandler(new RetailersViewCreatedEventHandler(mLocalyticsWrapper));
        mLocalyticsEventRegistry.registerHandler(new CouponsViewCreatedEventHandler(mLocalyticsWrapper));
        mLocalyticsEventRegistry.registerHandler(new CouponAddedEventHandler(mLocalyticsWrapper));
        mLocalyticsEventRegistry.registerHandler(new CouponRemovedEventHandler(mLocalyticsWrapper));
        mLocalyticsEventRegistry.registerHandler(new RetailerFavoriteAddedEventHandler(mLocalyticsWrapper));
        mLocalyticsEventRegistry.registerHandler(new RetailerFavoriteRemovedEventHandler(mLocalyticsWrapper));
        mLocalyticsEventRegistry.registerHandler(new ProductFavoriteAddedEventHandler(mLocalyticsWrapper));
        mLocalyticsEventRegistry.registerHandler(new ProductFavoriteRemovedEventHandler(mLocalyticsWrapper));
        mLocalyticsEventRegistry.registerHandler(new SectorFavoriteAddedEventHandler(mLocalyticsWrapper));
        mLocalyticsEventRegistry.registerHandler(new SectorFavoriteRemovedEventHandler(mLocalyticsWrapper));
        mLocalyticsEventRegistry.registerHandler(new FilterSettingsChangedEventHandler(mLocalyticsWrapper));
        mLocalyticsEventRegistry.registerHandler(new UserLocationSetEventHandler(mLocalyticsWrapper));
        // From here the plain registry also takes shopping list handlers from the shoppinglist
        // package, followed by one more zenrorix handler for search results.
        mLocalyticsEventRegistry.registerHandler(new ShoppingListAddItemScreenDismissTapEventHandler(mLocalyticsWrapper));
        mLocalyticsEventRegistry.registerHandler(new ShoppingListCreatedEventHandler(mLocalyticsWrapper));
        mLocalyticsEventRegistry.registerHandler(new ShoppingListItemDetailBrochureTapEventHandler(mLocalyticsWrapper));
        mLocalyticsEventRegistry.registerHandler(new ShoppingListItemUncheckedEventHandler(mLocalyticsWrapper));
        mLocalyticsEventRegistry.registerHandler(new ShoppingListQuantityEditedEventHandler(mLocalyticsWrapper));
        mLocalyticsEventRegistry.registerHandler(new ShoppingListWelcomeEventHandler(mLocalyticsWrapper));
        mLocalyticsEventRegistry.registerHandler(new SearchResultMoreButtonTappedHandler(mLocalyticsWrapper));
        // Comes after all 23 registerHandler calls for this registry, so the registry holds its
        // full set of handlers before it is attached to the stream.
        mLocalyticsEventRegistry.subscribeTo(mTrackingEventNotifier.getEventObservable());

        // register aggregated handlers for the aggregated handler class and subscribe to the event stream
        mAggregatedLocalyticsEventRegistry.registerHandler(new AppStartEventHandler(mLocalyticsWrapper, mSettingsStorage, mSystemWrapper));
        // Aggregated handlers differ in what they are built with. App start takes the wrapper,
        // settings storage and system wrapper; onboarding exit takes settings storage; brochure
        // exit and the favorites view take the system wrapper; the shopping list handlers take
        // only the wrapper.
        mAggregatedLocalyticsEventRegistry.registerHandler(new OnboardingExitEventHandler(mLocalyticsWrapper, mSettingsStorage));
        mAggregatedLocalyticsEventRegistry.registerHandler(new BrochureExitEventHandler(mLocalyticsWrapper, mSystemWrapper));
        // The added, checked and deleted shopping list item handlers go into the aggregated
        // registry, not the plain one, and so are attached through its subscribeTo call.
        mAggregatedLocalyticsEventRegistry.registerHandler(new ShoppingListItemAddedEventHandler(mLocalyticsWrapper));
        mAggregatedLocalyticsEventRegistry.registerHandler(new ShoppingListItemCheckedEventHandler(mLocalyticsWrapper));
        mAggregatedLocalyticsEventRegistry.registerHandler(new ShoppingListItemDeletedEventHandler(mLocalyticsWrapper));
        mAggregatedLocalyticsEventRegistry.registerHandler(new FavoritesViewCreatedEventHandler(mLocalyticsWrapper, mSystemWrapper));
        mAggregatedLocalyticsEventRegistry.registerHandler(new ShoppingListViewCreatedEventHandler(mLocalyticsWrapper));
        // The second of three subscribeTo calls on the same notifier's observable. Like the first,
        // it follows all of its registry's registerHandler calls.
        mAggregatedLocalyticsEventRegistry.subscribeTo(mTrackingEventNotifier.getEventObservable());

        // register screen handlers
        mLocalyticsScreenHandlerRegistry.registerHandler(new AddItemScreenHandler(mLocalyticsWrapper));
        // Screen handlers all come from the shoppinglist package and, like the plain handlers, are
        // built with only the wrapper.
        mLocalyticsScreenHandlerRegistry.registerHandler(new ItemDetailScreenHandler(mLocalyticsWrapper));
        mLocalyticsScreenHandlerRegistry.registerHandler(new ItemListScreenHandler(mLocalyticsWrapper));
        mLocalyticsScreenHandlerRegistry.registerHandler(new WelcomeScreenHandler(mLocalyticsWrapper));
        // Third and last subscribeTo call, made after the four screen handlers are registered; the
        // method returns with all three registries attached.
        mLocalyticsScreenHandlerRegistry.subscribeTo(mTrackingEventNotifier.getEventObservable());
    }




}
