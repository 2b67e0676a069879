/*
 * Assembles a KrakenV3TrackerImpl for Dagger from fourteen providers: the app Context, tracking
 * notifier and preferences, network configuration, schedulers, the event provider, the Kraken API,
 * the brochure viewer tracker and six snippet providers. The constructor only stores the
 * providers, and nothing is resolved until get() is called. get() pulls one value from each
 * provider and passes them positionally to the tracker constructor. create() is the static way to
 * build the factory and forwards its arguments in the same order.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3;

import android.content.Context;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.api.v2.KrakenApi;
import com.taltatia.zenrorix.network.NetworkConfiguration;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.tracking.TrackingPreferences;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers.AppSnippetProvider;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers.DefaultGeoOverrideSnippetProvider;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers.DeviceSnippetProvider;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers.GeoSnippetProvider;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers.NetworkSnippetProvider;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers.UserSessionSnippetProvider;
import com.taltatia.zenrorix.tracking.platforms.viewtracking.BrochureViewerTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KrakenV3TrackerImpl_Factory implements Factory<KrakenV3TrackerImpl> {
  /**
   * Every field is final and set once in the constructor. Each holds a Provider rather than a
   * value, so the dependency is resolved lazily at each get().
   */
  private final Provider<Context> contextProvider;

  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  private final Provider<TrackingPreferences> trackingPreferencesProvider;

  private final Provider<NetworkConfiguration> networkConfigurationProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  /**
   * Supplies the KrakenEventProvider interface, so the binding that fills this provider decides
   * which implementation the tracker receives.
   */
  private final Provider<KrakenEventProvider> krakenEventProvider;

  private final Provider<KrakenApi> krakenApiProvider;

  private final Provider<BrochureViewerTracker> brochureViewerTrackerProvider;

  private final Provider<AppSnippetProvider> appSnippetProvider;

  private final Provider<GeoSnippetProvider> geoSnippetProvider;

  /**
   * Kept separate from geoSnippetProvider; the tracker receives the plain geo snippet provider and
   * the default-override one as distinct arguments.
   */
  private final Provider<DefaultGeoOverrideSnippetProvider> defaultGeoOverrideSnippetProvider;

  private final Provider<UserSessionSnippetProvider> userSessionSnippetProvider;

  private final Provider<NetworkSnippetProvider> networkSnippetProvider;

  private final Provider<DeviceSnippetProvider> deviceSnippetProvider;

  /**
   * Every parameter has a distinct Provider type. A reordering that is not mirrored in create() or
   * get() is therefore caught at compile time rather than silently mixing dependencies.
   */
  public KrakenV3TrackerImpl_Factory(
      Provider<Context> contextProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<TrackingPreferences> trackingPreferencesProvider,
      Provider<NetworkConfiguration> networkConfigurationProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<KrakenEventProvider> krakenEventProvider,
      Provider<KrakenApi> krakenApiProvider,
      Provider<BrochureViewerTracker> brochureViewerTrackerProvider,
      Provider<AppSnippetProvider> appSnippetProvider,
      Provider<GeoSnippetProvider> geoSnippetProvider,
      Provider<DefaultGeoOverrideSnippetProvider> defaultGeoOverrideSnippetProvider,
      Provider<UserSessionSnippetProvider> userSessionSnippetProvider,
      Provider<NetworkSnippetProvider> networkSnippetProvider,
      Provider<DeviceSnippetProvider> deviceSnippetProvider) {
    // These asserts only run when the JVM has assertions enabled. Otherwise a null provider is
    // stored and surfaces later as a NullPointerException inside get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
    assert trackingPreferencesProvider != null;
    this.trackingPreferencesProvider = trackingPreferencesProvider;
    assert networkConfigurationProvider != null;
    this.networkConfigurationProvider = networkConfigurationProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert krakenEventProvider != null;
    this.krakenEventProvider = krakenEventProvider;
    assert krakenApiProvider != null;
    this.krakenApiProvider = krakenApiProvider;
    assert brochureViewerTrackerProvider != null;
    this.brochureViewerTrackerProvider = brochureViewerTrackerProvider;
    assert appSnippetProvider != null;
    this.appSnippetProvider = appSnippetProvider;
    assert geoSnippetProvider != null;
    this.geoSnippetProvider = geoSnippetProvider;
    assert defaultGeoOverrideSnippetProvider != null;
    this.defaultGeoOverrideSnippetProvider = defaultGeoOverrideSnippetProvider;
    assert userSessionSnippetProvider != null;
    this.userSessionSnippetProvider = userSessionSnippetProvider;
    assert networkSnippetProvider != null;
    this.networkSnippetProvider = networkSnippetProvider;
    assert deviceSnippetProvider != null;
    this.deviceSnippetProvider = deviceSnippetProvider;
  }

  @Override
  public KrakenV3TrackerImpl get() {
    // Java evaluates the arguments left to right, so the providers are queried in this order. Each
    // argument is whatever its provider returns, and a fresh tracker is built on every call unless
    // a caller caches it.
    return new KrakenV3TrackerImpl(
        contextProvider.get(),
        trackingEventNotifierProvider.get(),
        trackingPreferencesProvider.get(),
        networkConfigurationProvider.get(),
        schedulersProvider.get(),
        krakenEventProvider.get(),
        krakenApiProvider.get(),
        brochureViewerTrackerProvider.get(),
        appSnippetProvider.get(),
        geoSnippetProvider.get(),
        defaultGeoOverrideSnippetProvider.get(),
        userSessionSnippetProvider.get(),
        networkSnippetProvider.get(),
        deviceSnippetProvider.get());
  }

  /**
   * Returns the Factory interface type, so callers depend only on get() and not on this concrete
   * class.
   */
  public static Factory<KrakenV3TrackerImpl> create(
      Provider<Context> contextProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<TrackingPreferences> trackingPreferencesProvider,
      Provider<NetworkConfiguration> networkConfigurationProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<KrakenEventProvider> krakenEventProvider,
      Provider<KrakenApi> krakenApiProvider,
      Provider<BrochureViewerTracker> brochureViewerTrackerProvider,
      Provider<AppSnippetProvider> appSnippetProvider,
      Provider<GeoSnippetProvider> geoSnippetProvider,
      Provider<DefaultGeoOverrideSnippetProvider> defaultGeoOverrideSnippetProvider,
      Provider<UserSessionSnippetProvider> userSessionSnippetProvider,
      Provider<NetworkSnippetProvider> networkSnippetProvider,
      Provider<DeviceSnippetProvider> deviceSnippetProvider) {
    // Forwards all fourteen providers unchanged to the constructor, which asserts and stores them.
    return new KrakenV3TrackerImpl_Factory(contextProvider, trackingEventNotifierProvider, trackingPreferencesProvider, networkConfigurationProvider, schedulersProvider, krakenEventProvider, krakenApiProvider, brochureViewerTrackerProvider, appSnippetProvider, geoSnippetProvider, defaultGeoOverrideSnippetProvider, userSessionSnippetProvider, networkSnippetProvider, deviceSnippetProvider);
  }
}
