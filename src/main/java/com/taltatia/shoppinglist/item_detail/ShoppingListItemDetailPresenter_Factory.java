/*
 * Builds a ShoppingListItemDetailPresenter for Dagger. It keeps one provider per constructor
 * argument, and each get() asks both providers for a value and passes them to a new presenter, so
 * no presenter is cached here.
 */
package com.taltatia.shoppinglist.item_detail;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppingListItemDetailPresenter_Factory implements Factory<ShoppingListItemDetailPresenter> {
  private final Provider<ShoppingListItemDetail.Interactor> interactorProvider;

  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  public ShoppingListItemDetailPresenter_Factory(
      Provider<ShoppingListItemDetail.Interactor> interactorProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    // These asserts run only when assertions are enabled. Without them, a null provider surfaces
    // later, on the first get().
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
  }

  @Override
  public ShoppingListItemDetailPresenter get() {
    return new ShoppingListItemDetailPresenter(interactorProvider.get(), trackingEventNotifierProvider.get());
  }

  /**
   * Static entry point that returns the same kind of factory the constructor builds.
   */
  public static Factory<ShoppingListItemDetailPresenter> create(
      Provider<ShoppingListItemDetail.Interactor> interactorProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    return new ShoppingListItemDetailPresenter_Factory(interactorProvider, trackingEventNotifierProvider);
  }
}
