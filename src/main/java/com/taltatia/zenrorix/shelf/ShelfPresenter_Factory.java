/*
 * Builds ShelfPresenter instances for the Dagger library from sixteen javax.inject providers, one
 * per constructor argument. The constructor and create() only store the providers. No dependency
 * is resolved until get() runs, and each get() call asks every provider for a value and passes the
 * values to a new ShelfPresenter. newShelfPresenter skips the providers and takes ready-made
 * instances. Every path must pass arguments in the same order as the ShelfPresenter constructor,
 * because several parameters share a declaring class, such as the two Apptimize-related types.
 */
package com.taltatia.zenrorix.shelf;

import android.content.Context;

import com.taltatia.common.FlavorFeatureResolver;
import com.taltatia.common.installation.in_app_message.InAppMessagesManager;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.utils.DeviceUtils;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.favorites.Favorites;
import com.taltatia.zenrorix.navigation.home.HomeSectionEventBus;
import com.taltatia.zenrorix.network.NetworkConfiguration;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeWrapper;
import com.taltatia.zenrorix.tracking.platforms.localytics.LocalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger treats this as a Provider of ShelfPresenter, so anything injected with this factory gets
 * a fresh presenter per get() unless a caller caches the result.
 */
public final class ShelfPresenter_Factory implements Factory<ShelfPresenter> {
  /**
   * Each field keeps the provider, not the resolved object, so a dependency's lifetime (new or
   * shared instance) is decided by that provider and not by this class.
   */
  private final Provider<Context> contextProvider;

  private final Provider<FavoriteManager> favoriteManagerProvider;

  private final Provider<Favorites.Interactor> favoriteInteractorProvider;

  private final Provider<Shelf.Interactor> shelfInteractorProvider;

  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  private final Provider<SettingsStorage> settingsStorageProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  private final Provider<HomeSectionEventBus> homeSectionEventBusProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<InAppMessagesManager> inAppMessagesManagerProvider;

  private final Provider<ZenrorixApptimizeProvider> apptimizeProvider;

  private final Provider<LocalyticsTracker> localyticsTrackerProvider;

  private final Provider<DeviceUtils> deviceUtilsProvider;

  private final Provider<ApptimizeWrapper> apptimizeWrapperProvider;

  private final Provider<FlavorFeatureResolver> flavorFeatureResolverProvider;

  private final Provider<NetworkConfiguration> networkConfigurationProvider;

  /**
   * Parameters follow the ShelfPresenter constructor order. Swapping two of the same type compiles
   * silently, while swapping different types fails to compile.
   */
  public ShelfPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<Favorites.Interactor> favoriteInteractorProvider,
      Provider<Shelf.Interactor> shelfInteractorProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<HomeSectionEventBus> homeSectionEventBusProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<InAppMessagesManager> inAppMessagesManagerProvider,
      Provider<ZenrorixApptimizeProvider> apptimizeProvider,
      Provider<LocalyticsTracker> localyticsTrackerProvider,
      Provider<DeviceUtils> deviceUtilsProvider,
      Provider<ApptimizeWrapper> apptimizeWrapperProvider,
      Provider<FlavorFeatureResolver> flavorFeatureResolverProvider,
      Provider<NetworkConfiguration> networkConfigurationProvider) {
    // These assert statements only execute when the JVM runs with assertions enabled. Otherwise a
    // null provider is stored, and the failure appears later as a NullPointerException inside
    // get(), not here.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert favoriteManagerProvider != null;
    this.favoriteManagerProvider = favoriteManagerProvider;
    assert favoriteInteractorProvider != null;
    this.favoriteInteractorProvider = favoriteInteractorProvider;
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
    assert apptimizeProvider != null;
    this.apptimizeProvider = apptimizeProvider;
    assert localyticsTrackerProvider != null;
    this.localyticsTrackerProvider = localyticsTrackerProvider;
    assert deviceUtilsProvider != null;
    this.deviceUtilsProvider = deviceUtilsProvider;
    assert apptimizeWrapperProvider != null;
    this.apptimizeWrapperProvider = apptimizeWrapperProvider;
    assert flavorFeatureResolverProvider != null;
    this.flavorFeatureResolverProvider = flavorFeatureResolverProvider;
    assert networkConfigurationProvider != null;
    this.networkConfigurationProvider = networkConfigurationProvider;
  }

  /**
   * Resolves all sixteen dependencies at call time, so a provider that builds objects lazily does
   * that work only when a presenter is requested.
   */
  @Override
  public ShelfPresenter get() {
    // Provider calls run left to right in argument order, so any provider with side effects is
    // invoked in this sequence, context first and network configuration last.
    return new ShelfPresenter(
        contextProvider.get(),
        favoriteManagerProvider.get(),
        favoriteInteractorProvider.get(),
        shelfInteractorProvider.get(),
        trackingEventNotifierProvider.get(),
        settingsStorageProvider.get(),
        locationHelperProvider.get(),
        homeSectionEventBusProvider.get(),
        schedulersProvider.get(),
        inAppMessagesManagerProvider.get(),
        apptimizeProvider.get(),
        localyticsTrackerProvider.get(),
        deviceUtilsProvider.get(),
        apptimizeWrapperProvider.get(),
        flavorFeatureResolverProvider.get(),
        networkConfigurationProvider.get());
  }

  /**
   * Static entry point that returns the result as the Factory interface, so callers depend only on
   * Factory<ShelfPresenter>. It does nothing beyond calling the constructor with the same
   * arguments.
   */
  public static Factory<ShelfPresenter> create(
      Provider<Context> contextProvider,
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<Favorites.Interactor> favoriteInteractorProvider,
      Provider<Shelf.Interactor> shelfInteractorProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<HomeSectionEventBus> homeSectionEventBusProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<InAppMessagesManager> inAppMessagesManagerProvider,
      Provider<ZenrorixApptimizeProvider> apptimizeProvider,
      Provider<LocalyticsTracker> localyticsTrackerProvider,
      Provider<DeviceUtils> deviceUtilsProvider,
      Provider<ApptimizeWrapper> apptimizeWrapperProvider,
      Provider<FlavorFeatureResolver> flavorFeatureResolverProvider,
      Provider<NetworkConfiguration> networkConfigurationProvider) {
    return new ShelfPresenter_Factory(
        contextProvider,
        favoriteManagerProvider,
        favoriteInteractorProvider,
        shelfInteractorProvider,
        trackingEventNotifierProvider,
        settingsStorageProvider,
        locationHelperProvider,
        homeSectionEventBusProvider,
        schedulersProvider,
        inAppMessagesManagerProvider,
        apptimizeProvider,
        localyticsTrackerProvider,
        deviceUtilsProvider,
        apptimizeWrapperProvider,
        flavorFeatureResolverProvider,
        networkConfigurationProvider);
  }

  /** Proxies {@link ShelfPresenter#ShelfPresenter} */
  public static ShelfPresenter newShelfPresenter(Context context, FavoriteManager favoriteManager,
      Favorites.Interactor favoriteInteractor, Shelf.Interactor shelfInteractor,
      TrackingEventNotifier trackingEventNotifier, SettingsStorage settingsStorage,
      LocationHelper locationHelper, HomeSectionEventBus homeSectionEventBus,
      SchedulersProvider schedulersProvider, InAppMessagesManager inAppMessagesManager,
      ZenrorixApptimizeProvider apptimizeProvider, LocalyticsTracker localyticsTracker,
      DeviceUtils deviceUtils, ApptimizeWrapper apptimizeWrapper,
      FlavorFeatureResolver flavorFeatureResolver, NetworkConfiguration networkConfiguration) {
    // Direct construction path with no providers and no assertions, so null arguments go straight
    // to the ShelfPresenter constructor.
    return new ShelfPresenter(context, favoriteManager, favoriteInteractor, shelfInteractor,
        trackingEventNotifier, settingsStorage, locationHelper, homeSectionEventBus,
        schedulersProvider, inAppMessagesManager, apptimizeProvider, localyticsTracker,
        deviceUtils, apptimizeWrapper, flavorFeatureResolver, networkConfiguration);
  }
}
