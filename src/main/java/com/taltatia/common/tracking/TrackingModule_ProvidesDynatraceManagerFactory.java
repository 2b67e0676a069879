/*
 * Dagger factory that supplies the DynatraceManager binding by passing a DynatraceManagerImpl from
 * its provider to TrackingModule.providesDynatraceManager on each get() call.
 */
package com.taltatia.common.tracking;

import com.taltatia.common.tracking.platforms.dynatrace.DynatraceManager;
import com.taltatia.common.tracking.platforms.dynatrace.DynatraceManagerImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackingModule_ProvidesDynatraceManagerFactory implements
    Factory<DynatraceManager> {

  private final TrackingModule module;
  private final Provider<DynatraceManagerImpl> dynatraceManagerImplProvider;

  public TrackingModule_ProvidesDynatraceManagerFactory(
      TrackingModule module, Provider<DynatraceManagerImpl> dynatraceManagerImplProvider) {
    // Checked only when Java assertions are enabled, so a null module otherwise fails later in
    // get().
    assert module != null;
    this.module = module;
    assert dynatraceManagerImplProvider != null;
    this.dynatraceManagerImplProvider = dynatraceManagerImplProvider;
  }

  @Override
  public final DynatraceManager get() {
    DynatraceManager result =
        module.providesDynatraceManager(dynatraceManagerImplProvider.get());
    // The module method is not marked @Nullable, so a null result becomes an immediate
    // NullPointerException instead of being handed to the caller.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<DynatraceManager> create(
      TrackingModule module, Provider<DynatraceManagerImpl> dynatraceManagerImplProvider) {
    return new TrackingModule_ProvidesDynatraceManagerFactory(module, dynatraceManagerImplProvider);
  }
}
