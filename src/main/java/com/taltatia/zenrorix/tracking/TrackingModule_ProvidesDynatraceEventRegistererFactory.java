/*
 * Dagger factory that builds a DynatraceEventRegisterer on each get call. It takes an
 * implementation from its provider and passes it through
 * TrackingModule.providesDynatraceEventRegisterer.
 */
package com.taltatia.zenrorix.tracking;

import com.taltatia.common.tracking.platforms.dynatrace.DynatraceEventRegisterer;
import com.taltatia.zenrorix.tracking.platforms.dynatrace.DynatraceEventRegistererImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackingModule_ProvidesDynatraceEventRegistererFactory implements Factory<DynatraceEventRegisterer> {
  private final TrackingModule module;

  private final Provider<DynatraceEventRegistererImpl> dynatraceEventRegistererProvider;

  public TrackingModule_ProvidesDynatraceEventRegistererFactory(
      TrackingModule module,
      Provider<DynatraceEventRegistererImpl> dynatraceEventRegistererProvider) {
    // Assertions only run when enabled, so a null argument may otherwise pass unnoticed until get.
    assert module != null;
    this.module = module;
    assert dynatraceEventRegistererProvider != null;
    this.dynatraceEventRegistererProvider = dynatraceEventRegistererProvider;
  }

  @Override
  public final DynatraceEventRegisterer get() {
    // Each call asks the provider again; whether that yields a new implementation depends on the
    // provider's scope.
    DynatraceEventRegisterer provided = module.providesDynatraceEventRegisterer(dynatraceEventRegistererProvider.get());
    // The module method must not return null, so a null result fails here instead of later at the
    // injection site.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DynatraceEventRegisterer> create(
      TrackingModule module,
      Provider<DynatraceEventRegistererImpl> dynatraceEventRegistererProvider) {
    return new TrackingModule_ProvidesDynatraceEventRegistererFactory(module, dynatraceEventRegistererProvider);
  }
}
