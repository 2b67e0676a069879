/*
 * Dagger factory that builds ShoppingListRepositoryImpl from two injected providers. The values
 * are read from the providers on each get call rather than at construction.
 */
package com.taltatia.shoppinglist.operations;

import android.content.Context;

import com.taltatia.zenrorix.rx.SchedulersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppingListRepositoryImpl_Factory implements Factory<ShoppingListRepositoryImpl> {
  private final Provider<SchedulersProvider> schedulersProvider;
  
  private final Provider<Context> contextProvider;
  
  public ShoppingListRepositoryImpl_Factory(Provider<SchedulersProvider> schedulersProvider, Provider<Context> contextProvider) {  
    // These checks run only when JVM assertions are enabled. Otherwise a null provider is stored
    // and the failure surfaces later, in get.
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override 
  public ShoppingListRepositoryImpl get() {  
    // Creates a new repository on every call. No instance is cached here.
    return new ShoppingListRepositoryImpl(schedulersProvider.get(), contextProvider.get());
  }

  public static Factory<ShoppingListRepositoryImpl> create(Provider<SchedulersProvider> schedulersProvider, Provider<Context> contextProvider) {  
    return new ShoppingListRepositoryImpl_Factory(schedulersProvider, contextProvider);
  }
}
