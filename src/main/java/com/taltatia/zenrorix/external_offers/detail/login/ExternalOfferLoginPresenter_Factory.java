/*
 * Builds ExternalOfferLoginPresenter instances for dependency injection from three Provider
 * objects: one for the interactor, one for the schedulers provider and one for the tracking
 * notifier. The static create method wraps the providers in a factory. get asks each provider for
 * a value at the moment a presenter is built. newExternalOfferLoginPresenter skips the providers
 * and passes already resolved values straight to the constructor.
 */
package com.taltatia.zenrorix.external_offers.detail.login;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.rx.SchedulersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalOfferLoginPresenter_Factory implements Factory<ExternalOfferLoginPresenter> {
  private final Provider<ExternalOfferLoginInteractor> interactorProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  public ExternalOfferLoginPresenter_Factory(
      Provider<ExternalOfferLoginInteractor> interactorProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    // These asserts run only when the JVM has assertions enabled. Without them a null provider is
    // stored anyway and only fails later, in get, with a NullPointerException.
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
  }

  @Override
  public ExternalOfferLoginPresenter get() {
    // Each call builds a new presenter and calls get on all three providers, in the constructor's
    // argument order.
    return new ExternalOfferLoginPresenter(
        interactorProvider.get(), schedulersProvider.get(), trackingEventNotifierProvider.get());
  }

  public static Factory<ExternalOfferLoginPresenter> create(
      Provider<ExternalOfferLoginInteractor> interactorProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    return new ExternalOfferLoginPresenter_Factory(
        interactorProvider, schedulersProvider, trackingEventNotifierProvider);
  }

  /** Proxies {@link ExternalOfferLoginPresenter#ExternalOfferLoginPresenter} constructor. */
  public static ExternalOfferLoginPresenter newExternalOfferLoginPresenter(
      ExternalOfferLoginInteractor externalOfferLoginInteractor,
      SchedulersProvider schedulersProvider,
      TrackingEventNotifier trackingEventNotifier) {
    return new ExternalOfferLoginPresenter(
        externalOfferLoginInteractor, schedulersProvider, trackingEventNotifier);
  }
}
