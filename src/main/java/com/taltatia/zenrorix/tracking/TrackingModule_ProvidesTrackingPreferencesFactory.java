/*
 * Turns a TrackingPreferencesImpl into the TrackingPreferences binding. get() takes the
 * implementation from implProvider, which a TrackingPreferencesImpl_Factory can serve as, and
 * passes it through TrackingModule.providesTrackingPreferences with a null check.
 */
package com.taltatia.zenrorix.tracking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingModule_ProvidesTrackingPreferencesFactory
    implements Factory<TrackingPreferences> {
  private final TrackingModule module;

  private final Provider<TrackingPreferencesImpl> implProvider;

  public TrackingModule_ProvidesTrackingPreferencesFactory(
      TrackingModule module, Provider<TrackingPreferencesImpl> implProvider) {
    // These asserts guard only when the JVM runs with assertions enabled; otherwise a null
    // argument is kept without any error.
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public TrackingPreferences get() {
    return Preconditions.checkNotNull(
        module.providesTrackingPreferences(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrackingPreferences> create(
      TrackingModule module, Provider<TrackingPreferencesImpl> implProvider) {
    return new TrackingModule_ProvidesTrackingPreferencesFactory(module, implProvider);
  }

  public static TrackingPreferences proxyProvidesTrackingPreferences(
      TrackingModule instance, TrackingPreferencesImpl impl) {
    // Unlike get(), this does not check the result for null.
    return instance.providesTrackingPreferences(impl);
  }
}
