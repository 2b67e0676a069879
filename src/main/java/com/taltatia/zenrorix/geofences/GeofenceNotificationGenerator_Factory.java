/*
 * Builds a GeofenceNotificationGenerator by pulling each of its seven dependencies from its own
 * Provider. They are passed to the generator's injected constructor in the same order. Nothing is
 * cached, so every get() makes a new generator with freshly obtained dependencies, and any sharing
 * depends on the providers. The asserts run only with JVM assertions enabled; without them a null
 * provider is stored and fails with NullPointerException at get().
 */
package com.taltatia.zenrorix.geofences;

import android.content.Context;

import com.taltatia.common.settings.UserSettings;
import com.taltatia.common.utils.BrochureViewStatsSettings;
import com.taltatia.zenrorix.api.publisher.PublisherApi;
import com.taltatia.zenrorix.coupon.CouponManager;
import com.taltatia.zenrorix.geofences.storage.GeofenceStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeofenceNotificationGenerator_Factory implements Factory<GeofenceNotificationGenerator> {
  /**
   * There is one provider per constructor parameter of GeofenceNotificationGenerator, each held
   * for the factory's lifetime.
   */
  private final Provider<Context> contextProvider;
  private final Provider<CouponManager> couponManagerProvider;
  private final Provider<GeofenceStorage> geofenceStorageProvider;
  private final Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider;
  private final Provider<UserSettings> userSettingsProvider;
  private final Provider<TimeSpamFilter> timeSpamFilterProvider;
  private final Provider<PublisherApi> publisherApiProvider;

  public GeofenceNotificationGenerator_Factory(
      Provider<Context> contextProvider,
      Provider<CouponManager> couponManagerProvider,
      Provider<GeofenceStorage> geofenceStorageProvider,
      Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider,
      Provider<UserSettings> userSettingsProvider,
      Provider<TimeSpamFilter> timeSpamFilterProvider,
      Provider<PublisherApi> publisherApiProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert couponManagerProvider != null;
    this.couponManagerProvider = couponManagerProvider;
    assert geofenceStorageProvider != null;
    this.geofenceStorageProvider = geofenceStorageProvider;
    assert brochureViewStatsSettingsProvider != null;
    this.brochureViewStatsSettingsProvider = brochureViewStatsSettingsProvider;
    assert userSettingsProvider != null;
    this.userSettingsProvider = userSettingsProvider;
    assert timeSpamFilterProvider != null;
    this.timeSpamFilterProvider = timeSpamFilterProvider;
    assert publisherApiProvider != null;
    this.publisherApiProvider = publisherApiProvider;
  }

  /**
   * Each call asks all seven providers again, so what comes back depends on how each provider
   * scopes its object.
   */
  @Override
  public final GeofenceNotificationGenerator get() {  
    // The argument order must match the generator's constructor: Context, CouponManager,
    // GeofenceStorage, BrochureViewStatsSettings, UserSettings, TimeSpamFilter, PublisherApi. The
    // types differ, so a swap fails to compile.
    return new GeofenceNotificationGenerator(contextProvider.get(), couponManagerProvider.get(), geofenceStorageProvider.get(), brochureViewStatsSettingsProvider.get(), userSettingsProvider.get(), timeSpamFilterProvider.get(), publisherApiProvider.get());
  }

  /**
   * Same as calling the constructor. It returns the factory under its Factory interface type.
   */
  public static Factory<GeofenceNotificationGenerator> create(
      Provider<Context> contextProvider,
      Provider<CouponManager> couponManagerProvider,
      Provider<GeofenceStorage> geofenceStorageProvider,
      Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider,
      Provider<UserSettings> userSettingsProvider,
      Provider<TimeSpamFilter> timeSpamFilterProvider,
      Provider<PublisherApi> publisherApiProvider) {  
    return new GeofenceNotificationGenerator_Factory(contextProvider, couponManagerProvider, geofenceStorageProvider, brochureViewStatsSettingsProvider, userSettingsProvider, timeSpamFilterProvider, publisherApiProvider);
  }
}
