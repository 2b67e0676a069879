/*
 * Builds ExternalOfferDetailContainerPresenter instances for dependency injection from three
 * providers. The constructor keeps the providers. Each get call asks every provider for its value
 * at that moment and constructs a new presenter, so nothing is cached here. create wraps the
 * providers in a factory, while newExternalOfferDetailContainerPresenter builds a presenter
 * directly from ready instances.
 */
package com.taltatia.zenrorix.external_offers.detail;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.rx.SchedulersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalOfferDetailContainerPresenter_Factory implements Factory<ExternalOfferDetailContainerPresenter> {
  private final Provider<ExternalOfferDetailContainerInteractor> interactorProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  public ExternalOfferDetailContainerPresenter_Factory(
      Provider<ExternalOfferDetailContainerInteractor> interactorProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider is
    // not noticed until get is called.
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
  }

  @Override
  public ExternalOfferDetailContainerPresenter get() {
    return new ExternalOfferDetailContainerPresenter(
        interactorProvider.get(),
        schedulersProvider.get(),
        trackingEventNotifierProvider.get());
  }

  public static Factory<ExternalOfferDetailContainerPresenter> create(
      Provider<ExternalOfferDetailContainerInteractor> interactorProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    return new ExternalOfferDetailContainerPresenter_Factory(
        interactorProvider, schedulersProvider, trackingEventNotifierProvider);
  }

  /**
   * Bypasses the providers entirely; the caller supplies the three dependencies in constructor
   * order.
   */
  public static ExternalOfferDetailContainerPresenter newExternalOfferDetailContainerPresenter(
      ExternalOfferDetailContainerInteractor interactor,
      SchedulersProvider schedulersProvider,
      TrackingEventNotifier trackingEventNotifier) {
    return new ExternalOfferDetailContainerPresenter(
        interactor, schedulersProvider, trackingEventNotifier);
  }
}
