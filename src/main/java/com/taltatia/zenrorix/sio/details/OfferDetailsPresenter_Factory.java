/*
 * Dagger factory that builds OfferDetailsPresenter from providers of the interactor, tracking
 * notifier, sharing copy provider, schedulers and settings storage. The interactor is requested as
 * OfferDetailsContract.Interactor, so the presenter receives whatever implementation the graph
 * binds to that interface. Nothing is resolved until get(), and each get() makes a new presenter.
 */
package com.taltatia.zenrorix.sio.details;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.sharing.SharingCopyProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfferDetailsPresenter_Factory implements Factory<OfferDetailsPresenter> {
  private final Provider<OfferDetailsContract.Interactor> interactorProvider;

  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  private final Provider<SharingCopyProvider> sharingCopyProviderProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<SettingsStorage> settingsStorageProvider;

  public OfferDetailsPresenter_Factory(
      Provider<OfferDetailsContract.Interactor> interactorProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<SharingCopyProvider> sharingCopyProviderProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<SettingsStorage> settingsStorageProvider) {
    // Checked only when Java assertions are enabled. Otherwise a null provider fails on the first
    // get().
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
    assert sharingCopyProviderProvider != null;
    this.sharingCopyProviderProvider = sharingCopyProviderProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
  }

  @Override
  public OfferDetailsPresenter get() {
    // Values are pulled in constructor parameter order, and a new presenter is built on every
    // call. Whether one presenter is shared depends on how this factory is scoped where it is
    // used.
    return new OfferDetailsPresenter(
        interactorProvider.get(),
        trackingEventNotifierProvider.get(),
        sharingCopyProviderProvider.get(),
        schedulersProvider.get(),
        settingsStorageProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static Factory<OfferDetailsPresenter> create(
      Provider<OfferDetailsContract.Interactor> interactorProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<SharingCopyProvider> sharingCopyProviderProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<SettingsStorage> settingsStorageProvider) {
    return new OfferDetailsPresenter_Factory(
        interactorProvider,
        trackingEventNotifierProvider,
        sharingCopyProviderProvider,
        schedulersProvider,
        settingsStorageProvider);
  }
}
