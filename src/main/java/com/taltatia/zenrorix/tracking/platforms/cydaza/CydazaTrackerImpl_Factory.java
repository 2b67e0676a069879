/*
 * Builds a new CydazaTrackerImpl on every get(), resolving the context, the Cydaza wrapper and the
 * Apptimize wrapper from their providers in constructor order. The factory itself caches nothing.
 * create() is the static builder and takes the same three providers.
 */
package com.taltatia.zenrorix.tracking.platforms.cydaza;

import android.content.Context;

import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CydazaTrackerImpl_Factory implements Factory<CydazaTrackerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<CydazaWrapper> cydazaWrapperProvider;

  private final Provider<ApptimizeWrapper> apptimizeWrapperProvider;

  public CydazaTrackerImpl_Factory(
      Provider<Context> contextProvider,
      Provider<CydazaWrapper> cydazaWrapperProvider,
      Provider<ApptimizeWrapper> apptimizeWrapperProvider) {
    // Assertions run only when enabled at runtime, so a null provider otherwise fails later in
    // get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cydazaWrapperProvider != null;
    this.cydazaWrapperProvider = cydazaWrapperProvider;
    assert apptimizeWrapperProvider != null;
    this.apptimizeWrapperProvider = apptimizeWrapperProvider;
  }

  @Override
  public CydazaTrackerImpl get() {
    // The wrapper resolved here is the CydazaWrapper binding, not the implementation class
    // directly.
    return new CydazaTrackerImpl(
        contextProvider.get(), cydazaWrapperProvider.get(), apptimizeWrapperProvider.get());
  }

  public static Factory<CydazaTrackerImpl> create(
      Provider<Context> contextProvider,
      Provider<CydazaWrapper> cydazaWrapperProvider,
      Provider<ApptimizeWrapper> apptimizeWrapperProvider) {
    return new CydazaTrackerImpl_Factory(contextProvider, cydazaWrapperProvider, apptimizeWrapperProvider);
  }
}
