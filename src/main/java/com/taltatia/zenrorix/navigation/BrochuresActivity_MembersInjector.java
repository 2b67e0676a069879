/*
 * Dagger MembersInjector for BrochuresActivity. BrochuresActivity declares no @Inject fields of
 * its own, so the injector fills exactly the eight it inherits from BaseFragmentActivity. It takes
 * the same providers as that class's injector and writes each field through a cast to
 * BaseFragmentActivity, the class that declares it. BaseFragmentActivity.onCreate reads these
 * fields right after calling inject(), so they must be set by then.
 */
package com.taltatia.zenrorix.navigation;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.gcm.GcmManager;
import com.taltatia.zenrorix.navigation.base.BasePresenter;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManager;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrochuresActivity_MembersInjector implements MembersInjector<BrochuresActivity> {
  /**
   * One provider per inherited field, fixed at construction.
   */
  private final Provider<BasePresenter> mBasePresenterProvider;

  private final Provider<SettingsStorage> mSettingsStorageProvider;

  private final Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider;

  private final Provider<FavoriteManager> mFavoriteManagerProvider;

  /**
   * Supplies the inherited mTokenProvider field with a GcmManager.
   */
  private final Provider<GcmManager> mTokenProvider;

  private final Provider<TrackingEventNotifier> mTrackingEventNotifierProvider;

  private final Provider<AgofManager> mAgofManagerProvider;

  private final Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider;

  /**
   * Stores the providers without calling them, so building the injector creates none of the
   * services.
   */
  public BrochuresActivity_MembersInjector(
      Provider<BasePresenter> mBasePresenterProvider,
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider,
      Provider<FavoriteManager> mFavoriteManagerProvider,
      Provider<GcmManager> mTokenProvider,
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider,
      Provider<AgofManager> mAgofManagerProvider,
      Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider) {
    // assert checks run only with assertions enabled. Without them, a null provider fails later,
    // when injectMembers calls its get.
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
  }

  /**
   * Factory with the same parameter order as the constructor, returned as the MembersInjector
   * interface.
   */
  public static MembersInjector<BrochuresActivity> create(
      Provider<BasePresenter> mBasePresenterProvider,
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider,
      Provider<FavoriteManager> mFavoriteManagerProvider,
      Provider<GcmManager> mTokenProvider,
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider,
      Provider<AgofManager> mAgofManagerProvider,
      Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider) {
    return new BrochuresActivity_MembersInjector(
        mBasePresenterProvider,
        mSettingsStorageProvider,
        mGoogleAnalyticsManagerProvider,
        mFavoriteManagerProvider,
        mTokenProvider,
        mTrackingEventNotifierProvider,
        mAgofManagerProvider,
        zenrorixApptimizeProvider);
  }

  /**
   * Unlike BaseFragmentActivity_MembersInjector, this class has no per-field static inject
   * methods. All eight fields are set together here, each from a single get call, in declaration
   * order. If a get throws, the fields assigned before it stay set.
   */
  @Override
  public final void injectMembers(BrochuresActivity instance) {
    // Fails fast on null before any provider is asked for a value, so no service is created for a
    // missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseFragmentActivity) instance).mBasePresenter = mBasePresenterProvider.get();
    ((BaseFragmentActivity) instance).mSettingsStorage = mSettingsStorageProvider.get();
    ((BaseFragmentActivity) instance).mGoogleAnalyticsManager = mGoogleAnalyticsManagerProvider.get();
    ((BaseFragmentActivity) instance).mFavoriteManager = mFavoriteManagerProvider.get();
    ((BaseFragmentActivity) instance).mTokenProvider = mTokenProvider.get();
    ((BaseFragmentActivity) instance).mTrackingEventNotifier = mTrackingEventNotifierProvider.get();
    ((BaseFragmentActivity) instance).mAgofManager = mAgofManagerProvider.get();
    ((BaseFragmentActivity) instance).zenrorixApptimizeProvider = zenrorixApptimizeProvider.get();
  }
}
