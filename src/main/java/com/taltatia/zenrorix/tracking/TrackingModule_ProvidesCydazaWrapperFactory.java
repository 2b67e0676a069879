/*
 * Supplies CydazaWrapper instances to the dependency graph. get() pulls a CydazaWrapperImpl from
 * its provider and passes it through the module's providesCydazaWrapper, failing with a
 * NullPointerException if the module returns null. create() builds the factory from the module and
 * provider. The static proxy calls the module method directly and skips the null check.
 */
package com.taltatia.zenrorix.tracking;

import com.taltatia.zenrorix.tracking.platforms.cydaza.CydazaWrapper;
import com.taltatia.zenrorix.tracking.platforms.cydaza.CydazaWrapperImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingModule_ProvidesCydazaWrapperFactory implements Factory<CydazaWrapper> {
  private final TrackingModule module;
  private final Provider<CydazaWrapperImpl> implProvider;

  public TrackingModule_ProvidesCydazaWrapperFactory(
      TrackingModule module,
      Provider<CydazaWrapperImpl> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public CydazaWrapper get() {
    // Each call asks the provider again, so whether instances are shared depends on how that
    // provider is scoped.
    return Preconditions.checkNotNull(
        module.providesCydazaWrapper(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CydazaWrapper> create(
      TrackingModule module,
      Provider<CydazaWrapperImpl> implProvider) {
    return new TrackingModule_ProvidesCydazaWrapperFactory(module, implProvider);
  }

  /** Proxies {@link TrackingModule#providesCydazaWrapper(CydazaWrapperImpl)}. */
  public static CydazaWrapper proxyProvidesCydazaWrapper(
      TrackingModule instance, CydazaWrapperImpl impl) {
    return instance.providesCydazaWrapper(impl);
  }
}
