/*
 * Supplies the ApptimizeWrapper binding: an ApptimizeWrapperImpl from apptimizeWrapperProvider
 * goes into TrackingModule.providesApptimizeWrapper, and get returns that result after a null
 * check. The module and provider are final and are set once in the constructor, which create
 * simply calls.
 */
package com.taltatia.zenrorix.tracking;

import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeWrapper;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeWrapperImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingModule_ProvidesApptimizeWrapperFactory
    implements Factory<ApptimizeWrapper> {
  private final TrackingModule module;
  private final Provider<ApptimizeWrapperImpl> apptimizeWrapperProvider;

  public TrackingModule_ProvidesApptimizeWrapperFactory(
      TrackingModule module, Provider<ApptimizeWrapperImpl> apptimizeWrapperProvider) {
    // These asserts are skipped unless the JVM runs with assertions enabled. When they are
    // enabled, a null argument fails here at once rather than at the first get.
    assert module != null;
    this.module = module;
    assert apptimizeWrapperProvider != null;
    this.apptimizeWrapperProvider = apptimizeWrapperProvider;
  }

  @Override
  public ApptimizeWrapper get() {
    return Preconditions.checkNotNull(
        module.providesApptimizeWrapper(apptimizeWrapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApptimizeWrapper> create(
      TrackingModule module, Provider<ApptimizeWrapperImpl> apptimizeWrapperProvider) {
    return new TrackingModule_ProvidesApptimizeWrapperFactory(module, apptimizeWrapperProvider);
  }

  /** Proxies {@link TrackingModule#providesApptimizeWrapper(ApptimizeWrapperImpl)}. */
  public static ApptimizeWrapper proxyProvidesApptimizeWrapper(
      TrackingModule instance, ApptimizeWrapperImpl apptimizeWrapper) {
    // A direct call with no null check, for code that already holds an ApptimizeWrapperImpl.
    return instance.providesApptimizeWrapper(apptimizeWrapper);
  }
}
