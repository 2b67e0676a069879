/*
 * Single-constant enum factory: create() always returns INSTANCE, and each get() builds a new
 * FacebookWrapperImpl.
 */
package com.taltatia.common.tracking.platforms.facebook;

import dagger.internal.Factory;

public enum FacebookWrapperImpl_Factory implements Factory<FacebookWrapperImpl> {
  INSTANCE;

  public static Factory<FacebookWrapperImpl> create() {
    return INSTANCE;
  }

  @Override
  public FacebookWrapperImpl get() {
    return new FacebookWrapperImpl();
  }
}
