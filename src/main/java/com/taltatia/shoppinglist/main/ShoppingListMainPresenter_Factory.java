/*
 * Creates a ShoppingListMainPresenter on each get() call from one interactor, one schedulers
 * provider and one tracking notifier taken from the stored providers. The presenter is never
 * cached here, so each injection gets its own instance, together with its own subscription group
 * and added-item counter.
 */
package com.taltatia.shoppinglist.main;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.rx.SchedulersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppingListMainPresenter_Factory implements Factory<ShoppingListMainPresenter> {
  private final Provider<ShoppingListMain.Interactor> interactorProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  public ShoppingListMainPresenter_Factory(Provider<ShoppingListMain.Interactor> interactorProvider, Provider<SchedulersProvider> schedulersProvider, Provider<TrackingEventNotifier> trackingEventNotifierProvider) {  
    // Checked only when JVM assertions are on; a null provider otherwise surfaces at get().
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
  }

  @Override
  public ShoppingListMainPresenter get() {  
    // Each call asks every provider again, so the interactor is as fresh or as shared as its own
    // provider makes it.
    return new ShoppingListMainPresenter(interactorProvider.get(), schedulersProvider.get(), trackingEventNotifierProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static Factory<ShoppingListMainPresenter> create(Provider<ShoppingListMain.Interactor> interactorProvider, Provider<SchedulersProvider> schedulersProvider, Provider<TrackingEventNotifier> trackingEventNotifierProvider) {  
    return new ShoppingListMainPresenter_Factory(interactorProvider, schedulersProvider, trackingEventNotifierProvider);
  }
}
