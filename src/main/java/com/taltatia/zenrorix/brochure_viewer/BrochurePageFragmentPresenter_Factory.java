/*
 * Dagger factory for BrochurePageFragmentPresenter. Each get call reads the current value from
 * each of the three providers and passes them to the package-private constructor. create wraps the
 * providers in a new factory, and newBrochurePageFragmentPresenter calls the constructor directly
 * for callers that already hold the dependencies.
 */
package com.taltatia.zenrorix.brochure_viewer;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrochurePageFragmentPresenter_Factory
    implements Factory<BrochurePageFragmentPresenter> {
  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  private final Provider<SettingsStorage> settingsStorageProvider;

  private final Provider<BitmapLoaderUtil> bitmapLoaderUtilProvider;

  public BrochurePageFragmentPresenter_Factory(
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<BitmapLoaderUtil> bitmapLoaderUtilProvider) {
    // These asserts only check anything when the JVM runs with assertions enabled; otherwise a
    // null provider is stored and fails later, inside get.
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
    assert bitmapLoaderUtilProvider != null;
    this.bitmapLoaderUtilProvider = bitmapLoaderUtilProvider;
  }

  /**
   * Builds a new presenter on every call; this factory caches no instance.
   */
  @Override
  public BrochurePageFragmentPresenter get() {
    return new BrochurePageFragmentPresenter(
        trackingEventNotifierProvider.get(),
        settingsStorageProvider.get(),
        bitmapLoaderUtilProvider.get());
  }

  public static Factory<BrochurePageFragmentPresenter> create(
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<BitmapLoaderUtil> bitmapLoaderUtilProvider) {
    return new BrochurePageFragmentPresenter_Factory(
        trackingEventNotifierProvider, settingsStorageProvider, bitmapLoaderUtilProvider);
  }

  /** Proxies {@link BrochurePageFragmentPresenter#BrochurePageFragmentPresenter(TrackingEventNotifier, SettingsStorage, BitmapLoaderUtil)} */
  public static BrochurePageFragmentPresenter newBrochurePageFragmentPresenter(
      TrackingEventNotifier trackingEventNotifier,
      SettingsStorage settingsStorage,
      BitmapLoaderUtil bitmapLoaderUtil) {
    return new BrochurePageFragmentPresenter(trackingEventNotifier, settingsStorage, bitmapLoaderUtil);
  }
}
