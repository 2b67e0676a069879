/*
 * Dagger members injector for BaseMVPActivity. It holds one provider for each field the activity
 * inherits from BaseFragmentActivity and one for its presenter of type P. injectMembers rejects a
 * null activity, passes the eight inherited fields to the static helpers of
 * BaseFragmentActivity_MembersInjector, and sets presenter last. injectPresenter lets a caller set
 * only the presenter.
 */
package com.taltatia.zenrorix.architecture;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.gcm.GcmManager;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity_MembersInjector;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManager;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMVPActivity_MembersInjector<P extends BasePresenter> implements MembersInjector<BaseMVPActivity<P>> {
  /**
   * The presenter from the navigation package, written with its full name because BasePresenter in
   * this package is the type that bounds P.
   */
  private final Provider<com.taltatia.zenrorix.navigation.base.BasePresenter> mBasePresenterProvider;

  private final Provider<SettingsStorage> mSettingsStorageProvider;

  private final Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider;

  private final Provider<FavoriteManager> mFavoriteManagerProvider;

  /**
   * Supplies the GcmManager passed to injectMTokenProvider.
   */
  private final Provider<GcmManager> mTokenProvider;

  private final Provider<TrackingEventNotifier> mTrackingEventNotifierProvider;

  private final Provider<AgofManager> mAgofManagerProvider;

  private final Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider;

  /**
   * Supplies the activity's own presenter; whatever it returns is what bindViewToPresenter later
   * requires to be non-null.
   */
  private final Provider<P> presenterProvider;

  /**
   * Each provider is kept here and not called, so values are produced at injection time rather
   * than at construction.
   */
  public BaseMVPActivity_MembersInjector(
      Provider<com.taltatia.zenrorix.navigation.base.BasePresenter> mBasePresenterProvider,
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider,
      Provider<FavoriteManager> mFavoriteManagerProvider,
      Provider<GcmManager> mTokenProvider,
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider,
      Provider<AgofManager> mAgofManagerProvider,
      Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider,
      Provider<P> presenterProvider) {
    // These asserts check only when assertions are enabled; otherwise a null provider surfaces as
    // a NullPointerException during injectMembers.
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
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static <P extends BasePresenter> MembersInjector<BaseMVPActivity<P>> create(
      Provider<com.taltatia.zenrorix.navigation.base.BasePresenter> mBasePresenterProvider,
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider,
      Provider<FavoriteManager> mFavoriteManagerProvider,
      Provider<GcmManager> mTokenProvider,
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider,
      Provider<AgofManager> mAgofManagerProvider,
      Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider,
      Provider<P> presenterProvider) {
    // create is the static way to build an injector and adds no checks beyond those of the
    // constructor.
    return new BaseMVPActivity_MembersInjector<P>(mBasePresenterProvider, mSettingsStorageProvider, mGoogleAnalyticsManagerProvider, mFavoriteManagerProvider, mTokenProvider, mTrackingEventNotifierProvider, mAgofManagerProvider, zenrorixApptimizeProvider, presenterProvider);
  }

  @Override
  public final void injectMembers(BaseMVPActivity<P> instance) {
    // A null activity fails here, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled first, with one get per provider on each call, so injecting
    // twice replaces every field with new values from the providers.
    BaseFragmentActivity_MembersInjector.injectMBasePresenter(instance, mBasePresenterProvider);
    BaseFragmentActivity_MembersInjector.injectMSettingsStorage(instance, mSettingsStorageProvider);
    BaseFragmentActivity_MembersInjector.injectMGoogleAnalyticsManager(instance, mGoogleAnalyticsManagerProvider);
    BaseFragmentActivity_MembersInjector.injectMFavoriteManager(instance, mFavoriteManagerProvider);
    BaseFragmentActivity_MembersInjector.injectMTokenProvider(instance, mTokenProvider);
    BaseFragmentActivity_MembersInjector.injectMTrackingEventNotifier(instance, mTrackingEventNotifierProvider);
    BaseFragmentActivity_MembersInjector.injectMAgofManager(instance, mAgofManagerProvider);
    BaseFragmentActivity_MembersInjector.injectZenrorixApptimizeProvider(instance, zenrorixApptimizeProvider);
    // Set after the inherited fields; BaseMVPActivity reads it in bindViewToPresenter, which
    // throws IllegalStateException if it is still null.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter and skips the null check of injectMembers, so a null instance fails
   * with a NullPointerException on the assignment.
   */
  public static <P extends BasePresenter> void injectPresenter(BaseMVPActivity<P> instance,
      Provider<P> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
