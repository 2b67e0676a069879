/*
 * Dagger factory that builds a TrackingPreferencesImpl by a plain constructor call, taking an
 * Android Context and a SchedulersProvider from its providers. It has no module step and no null
 * check, because a constructor cannot return null.
 */
package com.taltatia.zenrorix.tracking;

import android.content.Context;

import com.taltatia.zenrorix.rx.SchedulersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackingPreferencesImpl_Factory implements Factory<TrackingPreferencesImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  public TrackingPreferencesImpl_Factory(
      Provider<Context> contextProvider, Provider<SchedulersProvider> schedulersProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public TrackingPreferencesImpl get() {
    // The factory caches nothing, so every get() constructs a new instance.
    return new TrackingPreferencesImpl(contextProvider.get(), schedulersProvider.get());
  }

  public static Factory<TrackingPreferencesImpl> create(
      Provider<Context> contextProvider, Provider<SchedulersProvider> schedulersProvider) {
    return new TrackingPreferencesImpl_Factory(contextProvider, schedulersProvider);
  }
}
