/*
 * Supplies the DynatraceTagWrapper binding. On each get(), it passes an implementation taken from
 * the provider to NetworkModule.providesDynatraceTagWrapper and returns the result.
 */
package com.taltatia.common.network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkModule_ProvidesDynatraceTagWrapperFactory implements Factory<DynatraceTagWrapper> {
  private final NetworkModule module;
  private final Provider<DynatraceTagWrapperImpl> implementationProvider;

  public NetworkModule_ProvidesDynatraceTagWrapperFactory(NetworkModule module, Provider<DynatraceTagWrapperImpl> implementationProvider) {  
    // The asserts reject null arguments only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert implementationProvider != null;
    this.implementationProvider = implementationProvider;
  }

  @Override
  public final DynatraceTagWrapper get() {  
    DynatraceTagWrapper provided = module.providesDynatraceTagWrapper(implementationProvider.get());
    // The module method is not marked nullable, so a null result is turned into a
    // NullPointerException here instead of reaching the object that depends on it.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DynatraceTagWrapper> create(NetworkModule module, Provider<DynatraceTagWrapperImpl> implementationProvider) {  
    return new NetworkModule_ProvidesDynatraceTagWrapperFactory(module, implementationProvider);
  }
}
