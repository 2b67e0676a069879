/*
 * Builds BrochureViewerTrackerImpl instances for Dagger from one Provider per constructor
 * dependency plus a MembersInjector. Each get() call pulls a value from every provider and passes
 * them to the constructor in a fixed order. It then lets the members injector fill any injected
 * fields or methods on the new object before returning it. The static create() is the entry point
 * that wires the providers in, and the constructor only stores them.
 */
package com.taltatia.zenrorix.tracking.platforms.viewtracking;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.repository.tracking.ViewTrackingRepository;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManager;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;
import com.taltatia.zenrorix.tracking.platforms.mam.MamTrackingStarter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * The factory holds no state besides its final providers, so it can be asked for objects any
 * number of times. Each call builds a new tracker, since get() always uses new.
 */
public final class BrochureViewerTrackerImpl_Factory implements Factory<BrochureViewerTrackerImpl> {
  /**
   * Applied after construction, so anything it injects is not yet set while the
   * BrochureViewerTrackerImpl constructor runs.
   */
  private final MembersInjector<BrochureViewerTrackerImpl> brochureViewerTrackerImplMembersInjector;
  private final Provider<SchedulersProvider> schedulersProvider;
  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;
  private final Provider<ViewTrackingRepository> viewTrackingRepositoryProvider;
  private final Provider<AgofManager> agofManagerProvider;
  private final Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider;
  private final Provider<MamTrackingStarter> mamTrackingStarterProvider;
  private final Provider<LocationHelper> locationHelperProvider;
  private final Provider<InstallationManager> installationManagerProvider;

  public BrochureViewerTrackerImpl_Factory(
      MembersInjector<BrochureViewerTrackerImpl> brochureViewerTrackerImplMembersInjector,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<ViewTrackingRepository> viewTrackingRepositoryProvider,
      Provider<AgofManager> agofManagerProvider,
      Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider,
      Provider<MamTrackingStarter> mamTrackingStarterProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<InstallationManager> installationManagerProvider) {
    // The asserts check only when the JVM runs with assertions enabled. Otherwise a null provider
    // is stored silently and fails with a NullPointerException only when get() dereferences it.
    assert brochureViewerTrackerImplMembersInjector != null;
    this.brochureViewerTrackerImplMembersInjector = brochureViewerTrackerImplMembersInjector;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
    assert viewTrackingRepositoryProvider != null;
    this.viewTrackingRepositoryProvider = viewTrackingRepositoryProvider;
    assert agofManagerProvider != null;
    this.agofManagerProvider = agofManagerProvider;
    assert googleAnalyticsManagerProvider != null;
    this.googleAnalyticsManagerProvider = googleAnalyticsManagerProvider;
    assert mamTrackingStarterProvider != null;
    this.mamTrackingStarterProvider = mamTrackingStarterProvider;
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;
    assert installationManagerProvider != null;
    this.installationManagerProvider = installationManagerProvider;
  }

  @Override
  public BrochureViewerTrackerImpl get() {
    // The argument order here must match the BrochureViewerTrackerImpl constructor parameter list.
    // Any reuse of dependency values is left to the providers themselves, because this method
    // keeps nothing. injectMembers hands back the instance it was given once injection is done.
    return MembersInjectors.injectMembers(
        brochureViewerTrackerImplMembersInjector,
        new BrochureViewerTrackerImpl(
            schedulersProvider.get(),
            trackingEventNotifierProvider.get(),
            viewTrackingRepositoryProvider.get(),
            agofManagerProvider.get(),
            googleAnalyticsManagerProvider.get(),
            mamTrackingStarterProvider.get(),
            locationHelperProvider.get(),
            installationManagerProvider.get()));
  }

  /**
   * Static entry point that does nothing beyond calling the constructor, so the same null
   * assertions apply to every argument.
   */
  public static Factory<BrochureViewerTrackerImpl> create(
      MembersInjector<BrochureViewerTrackerImpl> brochureViewerTrackerImplMembersInjector,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<ViewTrackingRepository> viewTrackingRepositoryProvider,
      Provider<AgofManager> agofManagerProvider,
      Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider,
      Provider<MamTrackingStarter> mamTrackingStarterProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<InstallationManager> installationManagerProvider) {
    return new BrochureViewerTrackerImpl_Factory(
        brochureViewerTrackerImplMembersInjector,
        schedulersProvider,
        trackingEventNotifierProvider,
        viewTrackingRepositoryProvider,
        agofManagerProvider,
        googleAnalyticsManagerProvider,
        mamTrackingStarterProvider,
        locationHelperProvider,
        installationManagerProvider);
  }
}
