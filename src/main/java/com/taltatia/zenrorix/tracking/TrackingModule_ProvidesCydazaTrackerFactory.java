/*
 * Supplies the CydazaTracker binding. get takes a fresh CydazaTrackerImpl from its provider,
 * passes it to TrackingModule.providesCydazaTracker and returns the result, throwing if that
 * method returns null. proxyProvidesCydazaTracker calls the same module method without that check.
 */
package com.taltatia.zenrorix.tracking;

import com.taltatia.zenrorix.tracking.platforms.cydaza.CydazaTracker;
import com.taltatia.zenrorix.tracking.platforms.cydaza.CydazaTrackerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingModule_ProvidesCydazaTrackerFactory implements Factory<CydazaTracker> {
  private final TrackingModule module;
  private final Provider<CydazaTrackerImpl> implProvider;

  public TrackingModule_ProvidesCydazaTrackerFactory(
      TrackingModule module,
      Provider<CydazaTrackerImpl> implProvider) {
    // These are assert statements, so these checks run only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public CydazaTracker get() {
    // checkNotNull throws a NullPointerException with this message, so a null never enters the
    // graph through get.
    return Preconditions.checkNotNull(
        module.providesCydazaTracker(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CydazaTracker> create(
      TrackingModule module,
      Provider<CydazaTrackerImpl> implProvider) {
    return new TrackingModule_ProvidesCydazaTrackerFactory(module, implProvider);
  }

  /** Proxies {@link TrackingModule#providesCydazaTracker(CydazaTrackerImpl)}. */
  public static CydazaTracker proxyProvidesCydazaTracker(
      TrackingModule instance, CydazaTrackerImpl impl) {
    return instance.providesCydazaTracker(impl);
  }
}
