/*
 * A dagger Factory that builds a new ItemListPresenterImpl on each get() from its two providers.
 * It neither sets a view nor calls onCreate, so callers must still call setView and onCreate
 * before use.
 */
package com.taltatia.shoppinglist.item_list;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemListPresenterImpl_Factory
    implements Factory<ItemListPresenterImpl> {
  private final Provider<ItemListInteractor> itemListInteractorProvider;

  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  public ItemListPresenterImpl_Factory(
      Provider<ItemListInteractor> itemListInteractorProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider) {  
    // These asserts check for null only when assertions are enabled.
    assert itemListInteractorProvider != null;
    this.itemListInteractorProvider = itemListInteractorProvider;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
  }

  @Override
  public ItemListPresenterImpl get() {    
    // Each call returns a fresh presenter, so two calls produce instances with separate
    // subscription lists.
    return new ItemListPresenterImpl(itemListInteractorProvider.get(), trackingEventNotifierProvider.get());
  }

  public static Factory<ItemListPresenterImpl> create(
      Provider<ItemListInteractor> itemListInteractorProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    return new ItemListPresenterImpl_Factory(itemListInteractorProvider, trackingEventNotifierProvider);
  }
}
