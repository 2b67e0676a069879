/*
 * Fills the eight dependencies that BaseFragmentActivity declares on a CouponOverflowActivity. The
 * constructor stores one provider per dependency. injectMembers then hands each provider, in a
 * fixed order, to the matching static method of BaseFragmentActivity_MembersInjector, which sets
 * it on the instance. Every field set here comes through that base-class injector, so adding a
 * base dependency means touching this class in several places.
 */
package com.taltatia.zenrorix.coupon;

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

public final class CouponOverflowActivity_MembersInjector implements MembersInjector<CouponOverflowActivity> {
  /**
   * Fields follow the same order as the constructor and create parameters; create passes its
   * arguments by position, so keep all three lists aligned when adding a dependency.
   */
  private final Provider<BasePresenter> mBasePresenterProvider;
  private final Provider<SettingsStorage> mSettingsStorageProvider;
  private final Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider;
  private final Provider<FavoriteManager> mFavoriteManagerProvider;
  /**
   * mTokenProvider supplies a GcmManager and is passed to injectMTokenProvider; the field name
   * tracks that method, not the type it provides.
   */
  private final Provider<GcmManager> mTokenProvider;
  private final Provider<TrackingEventNotifier> mTrackingEventNotifierProvider;
  private final Provider<AgofManager> mAgofManagerProvider;
  /**
   * The only field without the m prefix; it pairs with injectZenrorixApptimizeProvider.
   */
  private final Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider;

  public CouponOverflowActivity_MembersInjector(
      Provider<BasePresenter> mBasePresenterProvider,
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider,
      Provider<FavoriteManager> mFavoriteManagerProvider,
      Provider<GcmManager> mTokenProvider,
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider,
      Provider<AgofManager> mAgofManagerProvider,
      Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider) {
    // Each assert is checked only with -ea; otherwise a null provider is stored and surfaces only
    // when the base-class injector uses it.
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
   * Passes its eight arguments to the constructor by position; each has a distinct type, so a
   * swapped pair fails to compile rather than misinjecting.
   */
  public static MembersInjector<CouponOverflowActivity> create(
      Provider<BasePresenter> mBasePresenterProvider,
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider,
      Provider<FavoriteManager> mFavoriteManagerProvider,
      Provider<GcmManager> mTokenProvider,
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider,
      Provider<AgofManager> mAgofManagerProvider,
      Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider) {
    return new CouponOverflowActivity_MembersInjector(mBasePresenterProvider, mSettingsStorageProvider, mGoogleAnalyticsManagerProvider, mFavoriteManagerProvider, mTokenProvider, mTrackingEventNotifierProvider, mAgofManagerProvider, zenrorixApptimizeProvider);
  }

  @Override
  public final void injectMembers(CouponOverflowActivity instance) {
    // The null check comes before any injection, so a null instance throws without touching any
    // provider or field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call reuses the base-class injector for one field; they run in sequence, so if one
    // throws, the fields after it stay unset.
    BaseFragmentActivity_MembersInjector.injectMBasePresenter(instance, mBasePresenterProvider);
    BaseFragmentActivity_MembersInjector.injectMSettingsStorage(instance, mSettingsStorageProvider);
    BaseFragmentActivity_MembersInjector.injectMGoogleAnalyticsManager(instance, mGoogleAnalyticsManagerProvider);
    BaseFragmentActivity_MembersInjector.injectMFavoriteManager(instance, mFavoriteManagerProvider);
    BaseFragmentActivity_MembersInjector.injectMTokenProvider(instance, mTokenProvider);
    BaseFragmentActivity_MembersInjector.injectMTrackingEventNotifier(instance, mTrackingEventNotifierProvider);
    BaseFragmentActivity_MembersInjector.injectMAgofManager(instance, mAgofManagerProvider);
    // Last step: a new base-class dependency needs a provider field, a constructor parameter, a
    // create parameter and a matching call here.
    BaseFragmentActivity_MembersInjector.injectZenrorixApptimizeProvider(instance, zenrorixApptimizeProvider);
  }
}
