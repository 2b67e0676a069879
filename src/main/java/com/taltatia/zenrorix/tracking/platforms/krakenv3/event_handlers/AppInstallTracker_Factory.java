/*
 * Creates AppInstallTracker objects for Dagger in two stages. get() first calls the constructor
 * with a Context, the KrakenV3Tracker, tracking preferences and schedulers, each pulled fresh from
 * its provider. It then hands the new object to the members injector, so any field or method
 * injection happens afterwards. The constructor only stores the five inputs, and create() wraps
 * them.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.event_handlers;

import android.content.Context;

import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.tracking.TrackingPreferences;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.KrakenV3Tracker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AppInstallTracker_Factory implements Factory<AppInstallTracker> {
  /**
   * Applied after construction, so code in the AppInstallTracker constructor cannot rely on
   * members this injector fills in.
   */
  private final MembersInjector<AppInstallTracker> appInstallTrackerMembersInjector;

  private final Provider<Context> contextProvider;

  /**
   * Provides the KrakenV3Tracker interface; the tracker passed in is whatever this provider
   * returns on each get().
   */
  private final Provider<KrakenV3Tracker> krakenV3TrackerProvider;

  private final Provider<TrackingPreferences> trackingPreferencesProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  public AppInstallTracker_Factory(
      MembersInjector<AppInstallTracker> appInstallTrackerMembersInjector,
      Provider<Context> contextProvider,
      Provider<KrakenV3Tracker> krakenV3TrackerProvider,
      Provider<TrackingPreferences> trackingPreferencesProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    // The asserts only check when assertions are enabled. With them off, a null is stored and
    // fails on first use.
    assert appInstallTrackerMembersInjector != null;
    this.appInstallTrackerMembersInjector = appInstallTrackerMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert krakenV3TrackerProvider != null;
    this.krakenV3TrackerProvider = krakenV3TrackerProvider;
    assert trackingPreferencesProvider != null;
    this.trackingPreferencesProvider = trackingPreferencesProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public AppInstallTracker get() {
    // injectMembers runs the injector on the instance and returns that same instance, so the
    // caller receives a fully injected tracker.
    return MembersInjectors.injectMembers(
        appInstallTrackerMembersInjector,
        new AppInstallTracker(
            contextProvider.get(),
            krakenV3TrackerProvider.get(),
            trackingPreferencesProvider.get(),
            schedulersProvider.get()));
  }

  public static Factory<AppInstallTracker> create(
      MembersInjector<AppInstallTracker> appInstallTrackerMembersInjector,
      Provider<Context> contextProvider,
      Provider<KrakenV3Tracker> krakenV3TrackerProvider,
      Provider<TrackingPreferences> trackingPreferencesProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new AppInstallTracker_Factory(appInstallTrackerMembersInjector, contextProvider, krakenV3TrackerProvider, trackingPreferencesProvider, schedulersProvider);
  }
}
