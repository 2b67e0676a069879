/*
 * Dagger factory that builds a new ShoppinglistItemListPresenter on every get() call. Each time,
 * it takes the interactor, schedulers provider and tracking notifier from their providers.
 */
package com.taltatia.shoppinglist.item_list;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.rx.SchedulersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppinglistItemListPresenter_Factory implements Factory<ShoppinglistItemListPresenter> {
  private final Provider<ShoppinglistItemList.Interactor> shoppinglistItemListInteractorProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  public ShoppinglistItemListPresenter_Factory(
      Provider<ShoppinglistItemList.Interactor> shoppinglistItemListInteractorProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider
    // fails at the first get().
    assert shoppinglistItemListInteractorProvider != null;
    this.shoppinglistItemListInteractorProvider = shoppinglistItemListInteractorProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
  }

  @Override
  public final ShoppinglistItemListPresenter get() {
    // Nothing is cached: each call draws fresh values from all three providers, so whether
    // instances are shared depends on those providers.
    return new ShoppinglistItemListPresenter(shoppinglistItemListInteractorProvider.get(), schedulersProvider.get(), trackingEventNotifierProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, returned as the Factory interface.
   */
  public static Factory<ShoppinglistItemListPresenter> create(
      Provider<ShoppinglistItemList.Interactor> shoppinglistItemListInteractorProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    return new ShoppinglistItemListPresenter_Factory(shoppinglistItemListInteractorProvider, schedulersProvider, trackingEventNotifierProvider);
  }
}
