/*
 * Fills a TourActivity's injectable fields from ten Dagger providers held by this MembersInjector.
 * The constructor, or the static create factory, stores the providers. injectMembers first hands
 * eight of them to the static helpers of BaseFragmentActivity_MembersInjector for the inherited
 * fields. It then assigns five TourActivity fields directly by calling get() on the matching
 * providers. The static inject methods at the end each set one of those five fields on their own.
 * The settings storage, Google Analytics manager and tracking event notifier providers feed both
 * the inherited fields and this class's own fields.
 */
package com.taltatia.zenrorix.onboarding;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.tracking.platforms.facebook.FacebookWrapper;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.gcm.GcmManager;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity_MembersInjector;
import com.taltatia.zenrorix.navigation.base.BasePresenter;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManager;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TourActivity_MembersInjector implements MembersInjector<TourActivity> {
  /**
   * The provider fields are read only in injectMembers; the constructor never calls get(), so no
   * dependency is obtained until an activity is injected.
   */
  private final Provider<BasePresenter> mBasePresenterProvider;
  private final Provider<SettingsStorage> settingsStorageProvider;
  private final Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider;
  private final Provider<FavoriteManager> mFavoriteManagerProvider;
  private final Provider<GcmManager> mTokenProvider;
  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;
  private final Provider<AgofManager> mAgofManagerProvider;
  private final Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider;
  private final Provider<LocationHelper> locationHelperProvider;
  private final Provider<FacebookWrapper> facebookWrapperProvider;

  public TourActivity_MembersInjector(
      Provider<BasePresenter> mBasePresenterProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider,
      Provider<FavoriteManager> mFavoriteManagerProvider,
      Provider<GcmManager> mTokenProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<AgofManager> mAgofManagerProvider,
      Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<FacebookWrapper> facebookWrapperProvider) {
    // These asserts check only when the JVM runs with assertions enabled; otherwise a null
    // provider is stored as given and surfaces as a NullPointerException when injectMembers
    // reaches it.
    assert mBasePresenterProvider != null;
    this.mBasePresenterProvider = mBasePresenterProvider;
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
    assert googleAnalyticsManagerProvider != null;
    this.googleAnalyticsManagerProvider = googleAnalyticsManagerProvider;
    assert mFavoriteManagerProvider != null;
    this.mFavoriteManagerProvider = mFavoriteManagerProvider;
    assert mTokenProvider != null;
    this.mTokenProvider = mTokenProvider;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
    assert mAgofManagerProvider != null;
    this.mAgofManagerProvider = mAgofManagerProvider;
    assert zenrorixApptimizeProvider != null;
    this.zenrorixApptimizeProvider = zenrorixApptimizeProvider;
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;
    assert facebookWrapperProvider != null;
    this.facebookWrapperProvider = facebookWrapperProvider;
  }

  /**
   * Forwards its arguments unchanged to the constructor, so the same null checks apply and each
   * call returns a new injector.
   */
  public static MembersInjector<TourActivity> create(
      Provider<BasePresenter> mBasePresenterProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider,
      Provider<FavoriteManager> mFavoriteManagerProvider,
      Provider<GcmManager> mTokenProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<AgofManager> mAgofManagerProvider,
      Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<FacebookWrapper> facebookWrapperProvider) {
    return new TourActivity_MembersInjector(
        mBasePresenterProvider,
        settingsStorageProvider,
        googleAnalyticsManagerProvider,
        mFavoriteManagerProvider,
        mTokenProvider,
        trackingEventNotifierProvider,
        mAgofManagerProvider,
        zenrorixApptimizeProvider,
        locationHelperProvider,
        facebookWrapperProvider);
  }

  @Override
  public final void injectMembers(TourActivity instance) {
    // Checking up front means a null activity fails before any provider is touched and before any
    // field is half-filled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited fields are handled by passing the provider objects themselves; how and when a
    // value is taken from each is up to BaseFragmentActivity_MembersInjector.
    BaseFragmentActivity_MembersInjector.injectMBasePresenter(instance, mBasePresenterProvider);
    BaseFragmentActivity_MembersInjector.injectMSettingsStorage(instance, settingsStorageProvider);
    BaseFragmentActivity_MembersInjector.injectMGoogleAnalyticsManager(
        instance, googleAnalyticsManagerProvider);
    BaseFragmentActivity_MembersInjector.injectMFavoriteManager(
        instance, mFavoriteManagerProvider);
    BaseFragmentActivity_MembersInjector.injectMTokenProvider(instance, mTokenProvider);
    BaseFragmentActivity_MembersInjector.injectMTrackingEventNotifier(
        instance, trackingEventNotifierProvider);
    BaseFragmentActivity_MembersInjector.injectMAgofManager(instance, mAgofManagerProvider);
    BaseFragmentActivity_MembersInjector.injectZenrorixApptimizeProvider(
        instance, zenrorixApptimizeProvider);
    // The activity's own fields are set after the inherited ones, calling get() again on three
    // providers also used above; javax.inject allows an unscoped provider to return a new object
    // per call, so these fields may hold different instances from their inherited counterparts.
    instance.settingsStorage = settingsStorageProvider.get();
    instance.locationHelper = locationHelperProvider.get();
    instance.googleAnalyticsManager = googleAnalyticsManagerProvider.get();
    instance.facebookWrapper = facebookWrapperProvider.get();
    instance.trackingEventNotifier = trackingEventNotifierProvider.get();
  }

  /**
   * Each static helper calls get() on the provider it is given and stores the result in one field,
   * with no null check, so a null instance ends in a NullPointerException.
   */
  public static void injectSettingsStorage(
      TourActivity instance, Provider<SettingsStorage> settingsStorageProvider) {
    instance.settingsStorage = settingsStorageProvider.get();
  }

  public static void injectLocationHelper(
      TourActivity instance, Provider<LocationHelper> locationHelperProvider) {
    instance.locationHelper = locationHelperProvider.get();
  }

  public static void injectGoogleAnalyticsManager(
      TourActivity instance,
      Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider) {
    instance.googleAnalyticsManager = googleAnalyticsManagerProvider.get();
  }

  public static void injectFacebookWrapper(
      TourActivity instance, Provider<FacebookWrapper> facebookWrapperProvider) {
    instance.facebookWrapper = facebookWrapperProvider.get();
  }

  public static void injectTrackingEventNotifier(
      TourActivity instance,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    instance.trackingEventNotifier = trackingEventNotifierProvider.get();
  }
}
