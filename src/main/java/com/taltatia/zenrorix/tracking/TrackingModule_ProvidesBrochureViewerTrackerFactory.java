/*
 * Supplies the BrochureViewerTracker binding from a BrochureViewerTrackerImpl by way of
 * TrackingModule.providesBrochureViewerTracker. get asks implProvider for the implementation on
 * each call and this class stores no result, so whether one tracker is shared depends on what that
 * provider returns.
 */
package com.taltatia.zenrorix.tracking;

import com.taltatia.zenrorix.tracking.platforms.viewtracking.BrochureViewerTracker;
import com.taltatia.zenrorix.tracking.platforms.viewtracking.BrochureViewerTrackerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingModule_ProvidesBrochureViewerTrackerFactory
    implements Factory<BrochureViewerTracker> {
  private final TrackingModule module;
  private final Provider<BrochureViewerTrackerImpl> implProvider;

  public TrackingModule_ProvidesBrochureViewerTrackerFactory(
      TrackingModule module, Provider<BrochureViewerTrackerImpl> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public BrochureViewerTracker get() {
    // The provider is resolved before the module method runs, and the module's return value is
    // checked for null before it leaves get.
    return Preconditions.checkNotNull(
        module.providesBrochureViewerTracker(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BrochureViewerTracker> create(
      TrackingModule module, Provider<BrochureViewerTrackerImpl> implProvider) {
    return new TrackingModule_ProvidesBrochureViewerTrackerFactory(module, implProvider);
  }

  /** Proxies {@link TrackingModule#providesBrochureViewerTracker(BrochureViewerTrackerImpl)}. */
  public static BrochureViewerTracker proxyProvidesBrochureViewerTracker(
      TrackingModule instance, BrochureViewerTrackerImpl impl) {
    return instance.providesBrochureViewerTracker(impl);
  }
}
