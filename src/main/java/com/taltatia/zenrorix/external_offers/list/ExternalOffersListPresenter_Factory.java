/*
 * Builds ExternalOffersListPresenter instances for Dagger from four providers, one for each
 * constructor argument. The providers are stored by the constructor or by the static create
 * method. Each get call asks every provider for a value and passes them in constructor order, so
 * each call yields a new presenter whose dependencies are as fresh or as shared as the providers
 * make them.
 */
package com.taltatia.zenrorix.external_offers.list;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.rx.SchedulersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalOffersListPresenter_Factory implements Factory<ExternalOffersListPresenter> {
  private final Provider<ExternalOffersListContract.Interactor> externalOffersInteractorProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<ExternalOffersListContract.StringsProvider>
      externalOffersListStringsProvider;

  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  public ExternalOffersListPresenter_Factory(
      Provider<ExternalOffersListContract.Interactor> externalOffersInteractorProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<ExternalOffersListContract.StringsProvider> externalOffersListStringsProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    // These asserts reject null providers only when Java assertions are enabled; otherwise a null
    // provider fails later with a NullPointerException inside get.
    assert externalOffersInteractorProvider != null;
    this.externalOffersInteractorProvider = externalOffersInteractorProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert externalOffersListStringsProvider != null;
    this.externalOffersListStringsProvider = externalOffersListStringsProvider;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
  }

  @Override
  public ExternalOffersListPresenter get() {
    // Argument order matches the presenter constructor: interactor, schedulers, strings provider,
    // tracking notifier.
    return new ExternalOffersListPresenter(
        externalOffersInteractorProvider.get(),
        schedulersProvider.get(),
        externalOffersListStringsProvider.get(),
        trackingEventNotifierProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor but returns the result typed as
   * Factory.
   */
  public static Factory<ExternalOffersListPresenter> create(
      Provider<ExternalOffersListContract.Interactor> externalOffersInteractorProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<ExternalOffersListContract.StringsProvider> externalOffersListStringsProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    return new ExternalOffersListPresenter_Factory(
        externalOffersInteractorProvider,
        schedulersProvider,
        externalOffersListStringsProvider,
        trackingEventNotifierProvider);
  }
}
