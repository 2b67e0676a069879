/*
 * Dagger member injector that fills an AppWidgetConfigureActivity's injected fields from nine
 * providers. The constructor, or create(), stores the providers once. injectMembers then runs
 * eight BaseFragmentActivity_MembersInjector helpers for the base activity's fields, followed by
 * this class's own three fields. Each static inject method sets a single field, so callers can
 * inject fields one at a time. The settings storage and analytics providers are each queried twice
 * per injection, once for the base field and once for the subclass field; whether both fields then
 * hold one instance depends on the provider.
 */
package com.taltatia.zenrorix.widget;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.favorites.FavoriteDbManager;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.gcm.GcmManager;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity_MembersInjector;
import com.taltatia.zenrorix.navigation.base.BasePresenter;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManager;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppWidgetConfigureActivity_MembersInjector implements MembersInjector<AppWidgetConfigureActivity> {
  private final Provider<BasePresenter> mBasePresenterProvider;
  private final Provider<SettingsStorage> mSettingsStorageProvider;
  private final Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider;
  private final Provider<FavoriteManager> mFavoriteManagerProvider;
  private final Provider<GcmManager> mTokenProvider;
  private final Provider<TrackingEventNotifier> mTrackingEventNotifierProvider;
  private final Provider<AgofManager> mAgofManagerProvider;
  private final Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider;
  private final Provider<FavoriteDbManager> mFavoriteDbManagerProvider;

  /**
   * The parameter order must match create() and its caller. The asserts check for null providers
   * only when the JVM runs with assertions enabled; otherwise a null provider surfaces later as a
   * NullPointerException on get().
   */
  public AppWidgetConfigureActivity_MembersInjector(Provider<BasePresenter> mBasePresenterProvider, Provider<SettingsStorage> mSettingsStorageProvider, Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider, Provider<FavoriteManager> mFavoriteManagerProvider, Provider<GcmManager> mTokenProvider, Provider<TrackingEventNotifier> mTrackingEventNotifierProvider, Provider<AgofManager> mAgofManagerProvider, Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider, Provider<FavoriteDbManager> mFavoriteDbManagerProvider) {  
    assert mBasePresenterProvider != null;
    this.mBasePresenterProvider = mBasePresenterProvider;
    assert mSettingsStorageProvider != null;
    this.mSettingsStorageProvider = mSettingsStorageProvider;
    assert mGoogleAnalyticsManagerProvider != null;
    this.mGoogleAnalyticsManagerProvider = mGoogleAnalyticsManagerProvider;
    assert mFavoriteManagerProvider != null;
    this.mFavoriteManagerProvider = mFavoriteManagerProvider;
    assert mTokenProvider != null;
    this.mTokenProvider = mTokenProvider;
    assert mTrackingEventNotifierProvider != null;
    this.mTrackingEventNotifierProvider = mTrackingEventNotifierProvider;
    assert mAgofManagerProvider != null;
    this.mAgofManagerProvider = mAgofManagerProvider;
    assert zenrorixApptimizeProvider != null;
    this.zenrorixApptimizeProvider = zenrorixApptimizeProvider;
    assert mFavoriteDbManagerProvider != null;
    this.mFavoriteDbManagerProvider = mFavoriteDbManagerProvider;
  }

  /**
   * Static factory with the same parameter order; it only forwards to the constructor.
   */
  public static MembersInjector<AppWidgetConfigureActivity> create(Provider<BasePresenter> mBasePresenterProvider, Provider<SettingsStorage> mSettingsStorageProvider, Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider, Provider<FavoriteManager> mFavoriteManagerProvider, Provider<GcmManager> mTokenProvider, Provider<TrackingEventNotifier> mTrackingEventNotifierProvider, Provider<AgofManager> mAgofManagerProvider, Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider, Provider<FavoriteDbManager> mFavoriteDbManagerProvider) {  
      return new AppWidgetConfigureActivity_MembersInjector(mBasePresenterProvider, mSettingsStorageProvider, mGoogleAnalyticsManagerProvider, mFavoriteManagerProvider, mTokenProvider, mTrackingEventNotifierProvider, mAgofManagerProvider, zenrorixApptimizeProvider, mFavoriteDbManagerProvider);
  }

  @Override
  public final void injectMembers(AppWidgetConfigureActivity instance) {  
    // Fails fast with a clear message instead of a NullPointerException inside one of the helpers
    // below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled first, through the helpers exposed by BaseFragmentActivity's
    // injector, and then come the three fields declared in AppWidgetConfigureActivity.
    BaseFragmentActivity_MembersInjector.injectMBasePresenter(instance, mBasePresenterProvider);
    BaseFragmentActivity_MembersInjector.injectMSettingsStorage(instance, mSettingsStorageProvider);
    BaseFragmentActivity_MembersInjector.injectMGoogleAnalyticsManager(instance, mGoogleAnalyticsManagerProvider);
    BaseFragmentActivity_MembersInjector.injectMFavoriteManager(instance, mFavoriteManagerProvider);
    BaseFragmentActivity_MembersInjector.injectMTokenProvider(instance, mTokenProvider);
    BaseFragmentActivity_MembersInjector.injectMTrackingEventNotifier(instance, mTrackingEventNotifierProvider);
    BaseFragmentActivity_MembersInjector.injectMAgofManager(instance, mAgofManagerProvider);
    BaseFragmentActivity_MembersInjector.injectZenrorixApptimizeProvider(instance, zenrorixApptimizeProvider);
    // get() is called again here, separately from the base-class injection above, for the settings
    // storage and analytics fields.
    instance.mSettingsStorage = mSettingsStorageProvider.get();
    instance.mGoogleAnalyticsManager = mGoogleAnalyticsManagerProvider.get();
    instance.mFavoriteDbManager = mFavoriteDbManagerProvider.get();
  }

  /**
   * Each static helper sets one field from a single provider.get() call, the same step that
   * injectMembers performs for that field.
   */
  public static void injectMSettingsStorage(AppWidgetConfigureActivity instance, Provider<SettingsStorage> mSettingsStorageProvider) {
    instance.mSettingsStorage = mSettingsStorageProvider.get();
  }

  public static void injectMGoogleAnalyticsManager(AppWidgetConfigureActivity instance, Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider) {
    instance.mGoogleAnalyticsManager = mGoogleAnalyticsManagerProvider.get();
  }

  public static void injectMFavoriteDbManager(AppWidgetConfigureActivity instance, Provider<FavoriteDbManager> mFavoriteDbManagerProvider) {
    instance.mFavoriteDbManager = mFavoriteDbManagerProvider.get();
  }
}
