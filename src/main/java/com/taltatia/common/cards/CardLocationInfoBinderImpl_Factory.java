/*
 * Dagger factory for the binder, which has no dependencies; every create call returns one shared
 * factory.
 */
package com.taltatia.common.cards;

import dagger.internal.Factory;

public final class CardLocationInfoBinderImpl_Factory implements Factory<CardLocationInfoBinderImpl> {
  private static final CardLocationInfoBinderImpl_Factory INSTANCE = new CardLocationInfoBinderImpl_Factory();

  @Override
  public final CardLocationInfoBinderImpl get() {  
    // The factory is shared, but each get still returns a new binder.
    return new CardLocationInfoBinderImpl();
  }

  public static Factory<CardLocationInfoBinderImpl> create() {  
    return INSTANCE;
  }
}
