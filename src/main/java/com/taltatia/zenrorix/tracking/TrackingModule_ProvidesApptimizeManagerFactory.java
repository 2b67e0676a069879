/*
 * Supplies the Apptimize binding by passing an ApptimizeImpl from apptimizeImplProvider to
 * TrackingModule.providesApptimizeManager. The constructor or create must be given both
 * dependencies up front. get then runs the provider, the module method and the null check in that
 * order on every call, and keeps no result of its own.
 */
package com.taltatia.zenrorix.tracking;

import com.taltatia.zenrorix.tracking.platforms.apptimize.Apptimize;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingModule_ProvidesApptimizeManagerFactory implements Factory<Apptimize> {
  private final TrackingModule module;
  private final Provider<ApptimizeImpl> apptimizeImplProvider;

  public TrackingModule_ProvidesApptimizeManagerFactory(
      TrackingModule module, Provider<ApptimizeImpl> apptimizeImplProvider) {
    assert module != null;
    this.module = module;
    assert apptimizeImplProvider != null;
    this.apptimizeImplProvider = apptimizeImplProvider;
  }

  @Override
  public Apptimize get() {
    // If providesApptimizeManager returns null, checkNotNull throws NullPointerException carrying
    // the message below, so no caller receives a null Apptimize.
    return Preconditions.checkNotNull(
        module.providesApptimizeManager(apptimizeImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Apptimize> create(
      TrackingModule module, Provider<ApptimizeImpl> apptimizeImplProvider) {
    return new TrackingModule_ProvidesApptimizeManagerFactory(module, apptimizeImplProvider);
  }

  /** Proxies {@link TrackingModule#providesApptimizeManager(ApptimizeImpl)}. */
  public static Apptimize proxyProvidesApptimizeManager(
      TrackingModule instance, ApptimizeImpl apptimizeImpl) {
    return instance.providesApptimizeManager(apptimizeImpl);
  }
}
