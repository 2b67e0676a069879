/*
 * The constructor takes no dependencies, so one shared factory instance serves every caller, yet
 * each get() still returns a new wrapper.
 */
package com.taltatia.zenrorix.tracking.platforms.cydaza;

import dagger.internal.Factory;

public final class CydazaWrapperImpl_Factory implements Factory<CydazaWrapperImpl> {
  private static final CydazaWrapperImpl_Factory INSTANCE = new CydazaWrapperImpl_Factory();

  @Override
  public CydazaWrapperImpl get() {
    return new CydazaWrapperImpl();
  }

  public static Factory<CydazaWrapperImpl> create() {
    return INSTANCE;
  }
}
