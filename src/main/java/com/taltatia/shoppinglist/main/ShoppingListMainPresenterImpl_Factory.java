/*
 * Builds ShoppingListMainPresenterImpl instances for Dagger, taking the interactor and tracking
 * notifier from their providers each time get() runs.
 */
package com.taltatia.shoppinglist.main;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppingListMainPresenterImpl_Factory implements Factory<ShoppingListMainPresenterImpl> {
  private final Provider<ShoppingListMainInteractor> interactorProvider;

  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  public ShoppingListMainPresenterImpl_Factory(Provider<ShoppingListMainInteractor> interactorProvider, Provider<TrackingEventNotifier> trackingEventNotifierProvider) {  
    // These checks fire only with assertions enabled, so a null provider otherwise surfaces as an
    // exception in get().
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
  }

  @Override
  public final ShoppingListMainPresenterImpl get() {  
    return new ShoppingListMainPresenterImpl(interactorProvider.get(), trackingEventNotifierProvider.get());
  }

  public static Factory<ShoppingListMainPresenterImpl> create(Provider<ShoppingListMainInteractor> interactorProvider, Provider<TrackingEventNotifier> trackingEventNotifierProvider) {  
    return new ShoppingListMainPresenterImpl_Factory(interactorProvider, trackingEventNotifierProvider);
  }
}
