/*
 * A single enum constant acts as a stateless factory. Each get() returns a new
 * DynatraceTagWrapperImpl, and create() hands back that constant.
 */
package com.taltatia.common.network;

import dagger.internal.Factory;

public enum DynatraceTagWrapperImpl_Factory implements Factory<DynatraceTagWrapperImpl> {
  INSTANCE;

  @Override
  public final DynatraceTagWrapperImpl get() {  
    return new DynatraceTagWrapperImpl();
  }

  public static Factory<DynatraceTagWrapperImpl> create() {  
    return INSTANCE;
  }
}
