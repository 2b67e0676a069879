/*
 * Supplies ItemDetailPresenterImpl instances to Dagger. The constructor keeps the interactor and
 * tracking providers, and each get() asks both for a value and builds a new presenter from them.
 * create is a static shortcut to the constructor.
 */
package com.taltatia.shoppinglist.item_detail;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemDetailPresenterImpl_Factory implements Factory<ItemDetailPresenterImpl> {
  private final Provider<ItemDetailInteractor> interactorProvider;

  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  public ItemDetailPresenterImpl_Factory(
      Provider<ItemDetailInteractor> interactorProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider fails only when
    // get() is called.
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
  }

  @Override
  public final ItemDetailPresenterImpl get() {
    return new ItemDetailPresenterImpl(
        interactorProvider.get(), trackingEventNotifierProvider.get());
  }

  public static Factory<ItemDetailPresenterImpl> create(
      Provider<ItemDetailInteractor> interactorProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    return new ItemDetailPresenterImpl_Factory(interactorProvider, trackingEventNotifierProvider);
  }
}
