/*
 * Supplies CardFavoriteBinderImpl for dependency injection; create returns one shared factory, and
 * each get builds a new instance.
 */
package com.taltatia.zenrorix.cards;

import dagger.internal.Factory;

public final class CardFavoriteBinderImpl_Factory implements Factory<CardFavoriteBinderImpl> {
  private static final CardFavoriteBinderImpl_Factory INSTANCE = new CardFavoriteBinderImpl_Factory();

  @Override
  public final CardFavoriteBinderImpl get() {  
    return new CardFavoriteBinderImpl();
  }

  public static Factory<CardFavoriteBinderImpl> create() {
    return INSTANCE;
  }
}
