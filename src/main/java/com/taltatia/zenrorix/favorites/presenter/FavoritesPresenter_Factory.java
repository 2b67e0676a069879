/*
 * Builds FavoritesPresenter instances for Dagger by holding one Provider per constructor
 * dependency and asking each provider for a value on every get call. The constructor asserts that
 * no provider is null when Java assertions are enabled, and create is a static shortcut to the
 * same constructor. Each get call returns a new presenter, with arguments passed in the presenter
 * constructor's order.
 */
package com.taltatia.zenrorix.favorites.presenter;

import android.content.Context;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.favorites.Favorites;
import com.taltatia.zenrorix.navigation.home.HomeSectionEventBus;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoritesPresenter_Factory implements Factory<FavoritesPresenter> {
  private final Provider<Favorites.Interactor> interactorProvider;

  private final Provider<SettingsStorage> settingsStorageProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<ApptimizeWrapper> apptimizeWrapperProvider;

  private final Provider<HomeSectionEventBus> homeSectionEventBusProvider;

  public FavoritesPresenter_Factory(Provider<Favorites.Interactor> interactorProvider,
      Provider<SettingsStorage> settingsStorageProvider, Provider<Context> contextProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<ApptimizeWrapper> apptimizeWrapperProvider,
      Provider<HomeSectionEventBus> homeSectionEventBusProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider is stored and
    // fails later, when get dereferences it.
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert apptimizeWrapperProvider != null;
    this.apptimizeWrapperProvider = apptimizeWrapperProvider;
    assert homeSectionEventBusProvider != null;
    this.homeSectionEventBusProvider = homeSectionEventBusProvider;
  }

  /**
   * Whether each dependency is shared or new depends on its provider, but the presenter itself is
   * newly constructed on every call.
   */
  @Override
  public final FavoritesPresenter get() {
    return new FavoritesPresenter(
        interactorProvider.get(),
        settingsStorageProvider.get(),
        contextProvider.get(),
        trackingEventNotifierProvider.get(),
        schedulersProvider.get(),
        apptimizeWrapperProvider.get(),
        homeSectionEventBusProvider.get());
  }

  /**
   * Static entry point that is equivalent to calling the constructor; it returns the factory typed
   * as the Factory interface.
   */
  public static Factory<FavoritesPresenter> create(
      Provider<Favorites.Interactor> interactorProvider,
      Provider<SettingsStorage> settingsStorageProvider, Provider<Context> contextProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<ApptimizeWrapper> apptimizeWrapperProvider,
      Provider<HomeSectionEventBus> homeSectionEventBusProvider) {
    return new FavoritesPresenter_Factory(
        interactorProvider,
        settingsStorageProvider,
        contextProvider,
        trackingEventNotifierProvider,
        schedulersProvider,
        apptimizeWrapperProvider,
        homeSectionEventBusProvider);
  }
}
