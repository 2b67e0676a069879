/*
 * Dagger Factory for SystemWrapperImpl: create() always returns one shared, stateless factory,
 * while every get() builds a new instance.
 */
package com.taltatia.zenrorix.tracking;

import dagger.internal.Factory;

public final class SystemWrapperImpl_Factory implements Factory<SystemWrapperImpl> {
  private static final SystemWrapperImpl_Factory INSTANCE = new SystemWrapperImpl_Factory();

  @Override
  public final SystemWrapperImpl get() {
    return new SystemWrapperImpl();
  }

  public static Factory<SystemWrapperImpl> create() {
    return INSTANCE;
  }
}
