/*
 * Provides the SystemWrapper interface from a SystemWrapperImpl by delegating to
 * TrackingModule.providesSystemWrapper. Both types live in this package, which is why there are no
 * imports for them.
 */
package com.taltatia.zenrorix.tracking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingModule_ProvidesSystemWrapperFactory implements Factory<SystemWrapper> {
  private final TrackingModule module;

  private final Provider<SystemWrapperImpl> systemWrapperProvider;

  public TrackingModule_ProvidesSystemWrapperFactory(
      TrackingModule module, Provider<SystemWrapperImpl> systemWrapperProvider) {
    assert module != null;
    this.module = module;
    assert systemWrapperProvider != null;
    this.systemWrapperProvider = systemWrapperProvider;
  }

  @Override
  public SystemWrapper get() {
    // get() resolves the implementation from the provider on every call, then fails fast with
    // NullPointerException and this message if the module returns null.
    return Preconditions.checkNotNull(
        module.providesSystemWrapper(systemWrapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SystemWrapper> create(
      TrackingModule module, Provider<SystemWrapperImpl> systemWrapperProvider) {
    return new TrackingModule_ProvidesSystemWrapperFactory(module, systemWrapperProvider);
  }

  public static SystemWrapper proxyProvidesSystemWrapper(
      TrackingModule instance, SystemWrapperImpl systemWrapper) {
    // This skips the null check that get() applies, so a null from the module is returned as it
    // is.
    return instance.providesSystemWrapper(systemWrapper);
  }
}
