/*
 * Builds a StoreFinderContainerInteractor from a Context, a StoreHelper and a SchedulersProvider.
 * Each get() asks the three stored providers for their values and passes them to the constructor
 * in that order.
 */
package com.taltatia.zenrorix.storefinder;

import android.content.Context;

import com.taltatia.zenrorix.network.stores.StoreHelper;
import com.taltatia.zenrorix.rx.SchedulersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreFinderContainerInteractor_Factory implements Factory<StoreFinderContainerInteractor> {
  private final Provider<Context> contextProvider;

  private final Provider<StoreHelper> storeHelperProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  public StoreFinderContainerInteractor_Factory(
      Provider<Context> contextProvider,
      Provider<StoreHelper> storeHelperProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert storeHelperProvider != null;
    this.storeHelperProvider = storeHelperProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
  }

  /**
   * Returns a new interactor on every call; whether the context, helper and schedulers are shared
   * between interactors depends only on how the given providers are scoped.
   */
  @Override
  public final StoreFinderContainerInteractor get() {
    return new StoreFinderContainerInteractor(
        contextProvider.get(),
        storeHelperProvider.get(),
        schedulersProvider.get());
  }

  /**
   * Static shortcut for the constructor, taking the same providers in the same order.
   */
  public static Factory<StoreFinderContainerInteractor> create(
      Provider<Context> contextProvider,
      Provider<StoreHelper> storeHelperProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new StoreFinderContainerInteractor_Factory(
        contextProvider, storeHelperProvider, schedulersProvider);
  }
}
