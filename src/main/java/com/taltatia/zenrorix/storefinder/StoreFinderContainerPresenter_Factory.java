/*
 * Builds StoreFinderContainerPresenter instances from a tracking notifier and a container
 * interactor. Each get() resolves both providers and passes the values, notifier first, to the
 * presenter's constructor.
 */
package com.taltatia.zenrorix.storefinder;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreFinderContainerPresenter_Factory implements Factory<StoreFinderContainerPresenter> {
  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  private final Provider<StoreFinderContainerContract.Interactor> interactorProvider;

  public StoreFinderContainerPresenter_Factory(
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<StoreFinderContainerContract.Interactor> interactorProvider) {
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  /**
   * Each call yields a fresh presenter, so any caching must come from the scope of the provider
   * that wraps this factory.
   */
  @Override
  public final StoreFinderContainerPresenter get() {
    return new StoreFinderContainerPresenter(
        trackingEventNotifierProvider.get(),
        interactorProvider.get());
  }

  public static Factory<StoreFinderContainerPresenter> create(
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<StoreFinderContainerContract.Interactor> interactorProvider) {
    return new StoreFinderContainerPresenter_Factory(trackingEventNotifierProvider, interactorProvider);
  }
}
