/*
 * Dagger factory for CardDistanceBinderImpl; each get builds a new binder from the Context its
 * provider returns at that moment.
 */
package com.taltatia.common.cards;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardDistanceBinderImpl_Factory implements Factory<CardDistanceBinderImpl> {
  private final Provider<Context> contextProvider;

  public CardDistanceBinderImpl_Factory(Provider<Context> contextProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public final CardDistanceBinderImpl get() {  
    // Creates a new instance on every call; this factory does no caching.
    return new CardDistanceBinderImpl(contextProvider.get());
  }

  public static Factory<CardDistanceBinderImpl> create(Provider<Context> contextProvider) {  
    return new CardDistanceBinderImpl_Factory(contextProvider);
  }
}
