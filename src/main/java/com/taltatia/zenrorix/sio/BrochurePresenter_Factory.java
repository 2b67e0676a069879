/*
 * Produces BrochurePresenter objects from five providers. Each get() resolves all five and passes
 * the results to the presenter's constructor in a fixed order. The interactor is requested through
 * the BrochureContract.Interactor interface, so the presenter receives whatever implementation the
 * graph binds to it.
 */
package com.taltatia.zenrorix.sio;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrochurePresenter_Factory implements Factory<BrochurePresenter> {
  /**
   * Typed by the interface, so nothing in this factory ties the presenter to BrochureInteractor.
   */
  private final Provider<BrochureContract.Interactor> interactorProvider;

  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  private final Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider;

  private final Provider<SettingsStorage> settingsStorageProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  /**
   * Stores the five providers and resolves none of them; nothing is created until get() is called.
   */
  public BrochurePresenter_Factory(
      Provider<BrochureContract.Interactor> interactorProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<LocationHelper> locationHelperProvider) {
    // These are assertion-only checks; with assertions off, a null provider only fails once get()
    // reaches it.
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
    assert googleAnalyticsManagerProvider != null;
    this.googleAnalyticsManagerProvider = googleAnalyticsManagerProvider;
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;
  }

  @Override
  public BrochurePresenter get() {
    // Makes a new presenter on every call. The interactor is resolved first, and if any provider
    // throws, the presenter is never constructed.
    return new BrochurePresenter(
        interactorProvider.get(),
        trackingEventNotifierProvider.get(),
        googleAnalyticsManagerProvider.get(),
        settingsStorageProvider.get(),
        locationHelperProvider.get());
  }

  /**
   * Forwards its five providers to the constructor in the same order.
   */
  public static Factory<BrochurePresenter> create(
      Provider<BrochureContract.Interactor> interactorProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<LocationHelper> locationHelperProvider) {
    return new BrochurePresenter_Factory(
        interactorProvider,
        trackingEventNotifierProvider,
        googleAnalyticsManagerProvider,
        settingsStorageProvider,
        locationHelperProvider);
  }
}
