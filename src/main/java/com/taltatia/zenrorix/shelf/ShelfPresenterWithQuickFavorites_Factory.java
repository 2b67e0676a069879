/*
 * Builds ShelfPresenterWithQuickFavorites for Dagger from fourteen providers, one per presenter
 * constructor argument, held in the same order as that constructor's parameters. The constructor
 * only stores the providers, so nothing is created until get() resolves all fourteen and builds a
 * new presenter. create() offers the same construction behind the Factory interface. The static
 * newShelfPresenterWithQuickFavorites skips providers and takes ready instances. The presenter
 * receives the interactor through the Shelf.Interactor interface, so the graph decides which
 * implementation it gets.
 */
package com.taltatia.zenrorix.shelf;

import android.content.Context;

import com.taltatia.common.installation.in_app_message.InAppMessagesManager;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.utils.DeviceUtils;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.favorites.interactor.FavoritesInteractor;
import com.taltatia.zenrorix.navigation.home.HomeSectionEventBus;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeWrapper;
import com.taltatia.zenrorix.tracking.platforms.localytics.LocalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShelfPresenterWithQuickFavorites_Factory implements Factory<ShelfPresenterWithQuickFavorites> {
    /**
     * The presenter's Context comes from whatever the graph binds for Context. This factory does
     * not narrow it to an application or activity context.
     */
    private final Provider<Context> contextProvider;
    private final Provider<FavoriteManager> favoriteManagerProvider;
    /**
     * Typed to the interface rather than ShelfInteractor. ShelfInteractor implements it, so an
     * instance from ShelfInteractor_Factory can arrive here if the graph binds it that way.
     */
    private final Provider<Shelf.Interactor> shelfInteractorProvider;
    private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;
    private final Provider<SettingsStorage> settingsStorageProvider;
    private final Provider<LocationHelper> locationHelperProvider;
    private final Provider<HomeSectionEventBus> homeSectionEventBusProvider;
    /**
     * Despite its name, this field is a Provider of SchedulersProvider. Calling get() yields the
     * scheduler source the presenter uses, not another provider.
     */
    private final Provider<SchedulersProvider> schedulersProvider;
    private final Provider<InAppMessagesManager> inAppMessagesManagerProvider;
    private final Provider<FavoritesInteractor> favoritesInteractorProvider;
    /**
     * Supplies ZenrorixApptimizeProvider. It is separate from apptimizeWrapperProvider, which
     * supplies ApptimizeWrapper; both are passed to the presenter.
     */
    private final Provider<ZenrorixApptimizeProvider> apptimizeProvider;
    private final Provider<DeviceUtils> deviceUtilsProvider;
    private final Provider<LocalyticsTracker> localyticsTrackerProvider;
    private final Provider<ApptimizeWrapper> apptimizeWrapperProvider;

    /**
     * Stores the providers without calling any of them, so building this factory never triggers
     * creation of a dependency. Parameter order here must stay in step with get() and create().
     */
    public ShelfPresenterWithQuickFavorites_Factory(
            Provider<Context> contextProvider,
            Provider<FavoriteManager> favoriteManagerProvider,
            Provider<Shelf.Interactor> shelfInteractorProvider,
            Provider<TrackingEventNotifier> trackingEventNotifierProvider,
            Provider<SettingsStorage> settingsStorageProvider,
            Provider<LocationHelper> locationHelperProvider,
            Provider<HomeSectionEventBus> homeSectionEventBusProvider,
            Provider<SchedulersProvider> schedulersProvider,
            Provider<InAppMessagesManager> inAppMessagesManagerProvider,
            Provider<FavoritesInteractor> favoritesInteractorProvider,
            Provider<ZenrorixApptimizeProvider> apptimizeProvider,
            Provider<DeviceUtils> deviceUtilsProvider,
            Provider<LocalyticsTracker> localyticsTrackerProvider,
            Provider<ApptimizeWrapper> apptimizeWrapperProvider) {
        // These asserts check for null only when Java assertions are enabled. Without them a null
        // provider is stored as is and surfaces as a NullPointerException on the first get().
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert favoriteManagerProvider != null;
        this.favoriteManagerProvider = favoriteManagerProvider;
        assert shelfInteractorProvider != null;
        this.shelfInteractorProvider = shelfInteractorProvider;
        assert trackingEventNotifierProvider != null;
        this.trackingEventNotifierProvider = trackingEventNotifierProvider;
        assert settingsStorageProvider != null;
        this.settingsStorageProvider = settingsStorageProvider;
        assert locationHelperProvider != null;
        this.locationHelperProvider = locationHelperProvider;
        assert homeSectionEventBusProvider != null;
        this.homeSectionEventBusProvider = homeSectionEventBusProvider;
        assert schedulersProvider != null;
        this.schedulersProvider = schedulersProvider;
        assert inAppMessagesManagerProvider != null;
        this.inAppMessagesManagerProvider = inAppMessagesManagerProvider;
        assert favoritesInteractorProvider != null;
        this.favoritesInteractorProvider = favoritesInteractorProvider;
        assert apptimizeProvider != null;
        this.apptimizeProvider = apptimizeProvider;
        assert deviceUtilsProvider != null;
        this.deviceUtilsProvider = deviceUtilsProvider;
        assert localyticsTrackerProvider != null;
        this.localyticsTrackerProvider = localyticsTrackerProvider;
        assert apptimizeWrapperProvider != null;
        this.apptimizeWrapperProvider = apptimizeWrapperProvider;
    }

    @Override
    public ShelfPresenterWithQuickFavorites get() {
        // Every call resolves all fourteen providers and returns a fresh presenter. Whether the
        // dependencies themselves are shared between presenters depends on how each provider
        // scopes its instances, not on this factory. Resolution follows parameter order, so a
        // provider that fails stops construction before any later provider is asked.
        return new ShelfPresenterWithQuickFavorites(
                contextProvider.get(),
                favoriteManagerProvider.get(),
                shelfInteractorProvider.get(),
                trackingEventNotifierProvider.get(),
                settingsStorageProvider.get(),
                locationHelperProvider.get(),
                homeSectionEventBusProvider.get(),
                schedulersProvider.get(),
                inAppMessagesManagerProvider.get(),
                favoritesInteractorProvider.get(),
                apptimizeProvider.get(),
                deviceUtilsProvider.get(),
                localyticsTrackerProvider.get(),
                apptimizeWrapperProvider.get());
    }

    /**
     * Equivalent to the constructor, with the result typed as Factory. Arguments are forwarded in
     * the same fourteen-position order, so reordering either list must be mirrored in the other.
     */
    public static Factory<ShelfPresenterWithQuickFavorites> create(
            Provider<Context> contextProvider,
            Provider<FavoriteManager> favoriteManagerProvider,
            Provider<Shelf.Interactor> shelfInteractorProvider,
            Provider<TrackingEventNotifier> trackingEventNotifierProvider,
            Provider<SettingsStorage> settingsStorageProvider,
            Provider<LocationHelper> locationHelperProvider,
            Provider<HomeSectionEventBus> homeSectionEventBusProvider,
            Provider<SchedulersProvider> schedulersProvider,
            Provider<InAppMessagesManager> inAppMessagesManagerProvider,
            Provider<FavoritesInteractor> favoritesInteractorProvider,
            Provider<ZenrorixApptimizeProvider> apptimizeProvider,
            Provider<DeviceUtils> deviceUtilsProvider,
            Provider<LocalyticsTracker> localyticsTrackerProvider,
            Provider<ApptimizeWrapper> apptimizeWrapperProvider) {
        return new ShelfPresenterWithQuickFavorites_Factory(
                contextProvider,
                favoriteManagerProvider,
                shelfInteractorProvider,
                trackingEventNotifierProvider,
                settingsStorageProvider,
                locationHelperProvider,
                homeSectionEventBusProvider,
                schedulersProvider,
                inAppMessagesManagerProvider,
                favoritesInteractorProvider,
                apptimizeProvider,
                deviceUtilsProvider,
                localyticsTrackerProvider,
                apptimizeWrapperProvider);
    }

    /**
     * Proxies {@link ShelfPresenterWithQuickFavorites#ShelfPresenterWithQuickFavorites(Context, FavoriteManager, Shelf.Interactor, TrackingEventNotifier, SettingsStorage, LocationHelper, HomeSectionEventBus, SchedulersProvider, InAppMessagesManager, FavoritesInteractor, ZenrorixApptimizeProvider, DeviceUtils, LocalyticsTracker, ApptimizeWrapper)}.
     */
    public static ShelfPresenterWithQuickFavorites newShelfPresenterWithQuickFavorites(Context context,
                                                                                       FavoriteManager favoriteManager,
                                                                                       Shelf.Interactor shelfInteractor,
                                                                                       TrackingEventNotifier trackingEventNotifier, SettingsStorage settingsStorage,
                                                                                       LocationHelper locationHelper, HomeSectionEventBus homeSectionEventBus,
                                                                                       SchedulersProvider schedulersProvider,
                                                                                       InAppMessagesManager inAppMessagesManager,
                                                                                       FavoritesInteractor favoritesInteractor,
                                                                                       ZenrorixApptimizeProvider apptimizeProvider,
                                                                                       DeviceUtils deviceUtils, LocalyticsTracker localyticsTracker,
                                                                                       ApptimizeWrapper apptimizeWrapper) {
        // Takes ready instances rather than providers and builds exactly one presenter. Unlike the
        // provider path, it performs no null checks at all, so the caller is responsible for
        // passing every dependency.
        return new ShelfPresenterWithQuickFavorites(context, favoriteManager, shelfInteractor,
                trackingEventNotifier, settingsStorage, locationHelper, homeSectionEventBus,
                schedulersProvider, inAppMessagesManager, favoritesInteractor, apptimizeProvider,
                deviceUtils, localyticsTracker, apptimizeWrapper);
    }
}
