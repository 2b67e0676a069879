/*
 * Fills the dependency fields of the scanner activity from providers. injectMembers first sets
 * every field declared by the base activity through the base class's injector, then the three
 * fields ScannerActivity declares itself. The TrackingEventNotifier and ZenrorixApptimizeProvider
 * providers are each shared: one provider feeds both a base-class field and the matching
 * ScannerActivity field, and get() is called separately for each. The static inject methods set a
 * single ScannerActivity field each from a given provider.
 */
package com.taltatia.zenrorix.loyaltycards.scanner;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.gcm.GcmManager;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity_MembersInjector;
import com.taltatia.zenrorix.navigation.base.BasePresenter;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManager;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScannerActivity_MembersInjector implements MembersInjector<ScannerActivity> {
  /**
   * The first seven providers serve fields of the base activity; the fields keep the order of the
   * constructor arguments.
   */
  private final Provider<BasePresenter> mBasePresenterProvider;

  private final Provider<SettingsStorage> mSettingsStorageProvider;

  private final Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider;

  private final Provider<FavoriteManager> mFavoriteManagerProvider;

  private final Provider<GcmManager> mTokenProvider;

  /**
   * Feeds both the base class's notifier field and ScannerActivity.trackingEventNotifier.
   */
  private final Provider<TrackingEventNotifier>
      mTrackingEventNotifierAndTrackingEventNotifierProvider;

  private final Provider<AgofManager> mAgofManagerProvider;

  /**
   * Feeds both the base class's apptimize field and ScannerActivity.apptimizeProvider.
   */
  private final Provider<ZenrorixApptimizeProvider> apptimizeProviderAndZenrorixApptimizeProvider;

  /**
   * Used only for ScannerActivity.presenter.
   */
  private final Provider<ScannerContract.Presenter> presenterProvider;

  public ScannerActivity_MembersInjector(
      Provider<BasePresenter> mBasePresenterProvider,
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider,
      Provider<FavoriteManager> mFavoriteManagerProvider,
      Provider<GcmManager> mTokenProvider,
      Provider<TrackingEventNotifier>
          mTrackingEventNotifierAndTrackingEventNotifierProvider,
      Provider<AgofManager> mAgofManagerProvider,
      Provider<ZenrorixApptimizeProvider> apptimizeProviderAndZenrorixApptimizeProvider,
      Provider<ScannerContract.Presenter> presenterProvider) {
    // These assert checks run only when Java assertions are enabled; otherwise a null provider is
    // stored without complaint.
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
    assert mTrackingEventNotifierAndTrackingEventNotifierProvider != null;
    this.mTrackingEventNotifierAndTrackingEventNotifierProvider =
        mTrackingEventNotifierAndTrackingEventNotifierProvider;
    assert mAgofManagerProvider != null;
    this.mAgofManagerProvider = mAgofManagerProvider;
    assert apptimizeProviderAndZenrorixApptimizeProvider != null;
    this.apptimizeProviderAndZenrorixApptimizeProvider = apptimizeProviderAndZenrorixApptimizeProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Factory that takes the providers in the same order as the constructor.
   */
  public static MembersInjector<ScannerActivity> create(
      Provider<BasePresenter> mBasePresenterProvider,
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider,
      Provider<FavoriteManager> mFavoriteManagerProvider,
      Provider<GcmManager> mTokenProvider,
      Provider<TrackingEventNotifier>
          mTrackingEventNotifierAndTrackingEventNotifierProvider,
      Provider<AgofManager> mAgofManagerProvider,
      Provider<ZenrorixApptimizeProvider> apptimizeProviderAndZenrorixApptimizeProvider,
      Provider<ScannerContract.Presenter> presenterProvider) {
    return new ScannerActivity_MembersInjector(
        mBasePresenterProvider,
        mSettingsStorageProvider,
        mGoogleAnalyticsManagerProvider,
        mFavoriteManagerProvider,
        mTokenProvider,
        mTrackingEventNotifierAndTrackingEventNotifierProvider,
        mAgofManagerProvider,
        apptimizeProviderAndZenrorixApptimizeProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(ScannerActivity instance) {
    // A null activity fails at once with an explanatory NullPointerException, before any provider
    // is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set first, in the base injector's order, before the subclass fields
    // below.
    BaseFragmentActivity_MembersInjector.injectMBasePresenter(instance, mBasePresenterProvider);
    BaseFragmentActivity_MembersInjector.injectMSettingsStorage(
        instance, mSettingsStorageProvider);
    BaseFragmentActivity_MembersInjector.injectMGoogleAnalyticsManager(
        instance, mGoogleAnalyticsManagerProvider);
    BaseFragmentActivity_MembersInjector.injectMFavoriteManager(
        instance, mFavoriteManagerProvider);
    BaseFragmentActivity_MembersInjector.injectMTokenProvider(
        instance, mTokenProvider);
    BaseFragmentActivity_MembersInjector.injectMTrackingEventNotifier(
        instance, mTrackingEventNotifierAndTrackingEventNotifierProvider);
    BaseFragmentActivity_MembersInjector.injectMAgofManager(
        instance, mAgofManagerProvider);
    BaseFragmentActivity_MembersInjector.injectZenrorixApptimizeProvider(
        instance, apptimizeProviderAndZenrorixApptimizeProvider);
    // ScannerActivity's own fields. The notifier and apptimize providers are asked again here, so
    // the base and subclass fields each receive whatever their own get() call returned.
    instance.presenter = presenterProvider.get();
    instance.apptimizeProvider = apptimizeProviderAndZenrorixApptimizeProvider.get();
    instance.trackingEventNotifier = mTrackingEventNotifierAndTrackingEventNotifierProvider.get();
  }

  /**
   * Sets only the presenter, for callers that inject fields one at a time; the two methods below
   * do the same for their own fields.
   */
  public static void injectPresenter(
      ScannerActivity instance, Provider<ScannerContract.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectApptimizeProvider(
      ScannerActivity instance, Provider<ZenrorixApptimizeProvider> apptimizeProvider) {
    instance.apptimizeProvider = apptimizeProvider.get();
  }

  public static void injectTrackingEventNotifier(
      ScannerActivity instance, Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    instance.trackingEventNotifier = trackingEventNotifierProvider.get();
  }
}
