/*
 * Fills a SettingsActivity by handing each of its eight stored providers to the matching static
 * method of BaseFragmentActivity_MembersInjector, which sets the members declared on the base
 * activity. create and the constructor only record the providers. injectMembers is the one call
 * that does the work, and it must run before the activity touches any of those members. The same
 * providers are kept for the injector's whole life and are reused for every activity it fills.
 */
package com.taltatia.zenrorix.settings_screen;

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

/**
 * Fills SettingsActivity's injected members by passing each stored provider to
 * BaseFragmentActivity_MembersInjector. No member here is injected by this class itself.
 */
public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  /**
   * Providers are stored here rather than values, so building this injector creates none of the
   * dependencies; each object comes into being only when someone calls get() on its provider.
   */
  private final Provider<BasePresenter> mBasePresenterProvider;

  private final Provider<SettingsStorage> mSettingsStorageProvider;

  private final Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider;

  private final Provider<FavoriteManager> mFavoriteManagerProvider;

  /**
   * Holds a GcmManager provider under the name mTokenProvider, and it is handed to
   * injectMTokenProvider below.
   */
  private final Provider<GcmManager> mTokenProvider;

  private final Provider<TrackingEventNotifier> mTrackingEventNotifierProvider;

  private final Provider<AgofManager> mAgofManagerProvider;

  /**
   * The only field without the m prefix, and it pairs with injectZenrorixApptimizeProvider.
   */
  private final Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider;

  /**
   * Each argument is assigned by name to the field of the same name, so the argument order matters
   * only for callers such as create.
   */
  public SettingsActivity_MembersInjector(
      Provider<BasePresenter> mBasePresenterProvider,
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider,
      Provider<FavoriteManager> mFavoriteManagerProvider,
      Provider<GcmManager> mTokenProvider,
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider,
      Provider<AgofManager> mAgofManagerProvider,
      Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider) {
    // These asserts only run when Java assertions are enabled. Otherwise a null provider is stored
    // without any check.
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
   * The parameters must follow the constructor's order exactly. All eight are Provider types and
   * several are passed positionally, so a swap could still compile.
   */
  public static MembersInjector<SettingsActivity> create(
      Provider<BasePresenter> mBasePresenterProvider,
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider,
      Provider<FavoriteManager> mFavoriteManagerProvider,
      Provider<GcmManager> mTokenProvider,
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider,
      Provider<AgofManager> mAgofManagerProvider,
      Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider) {
    // Adds nothing beyond new: the same eight providers go to the constructor in the same order.
    return new SettingsActivity_MembersInjector(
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
   * Can be called many times; every call hands the same provider objects to the base injector
   * again.
   */
  @Override
  public final void injectMembers(SettingsActivity instance) {
    // A null instance is rejected before any provider is handed out.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Injection runs in the constructor's parameter order. Each call receives the provider itself,
    // not a resolved value.
    BaseFragmentActivity_MembersInjector.injectMBasePresenter(instance, mBasePresenterProvider);
    BaseFragmentActivity_MembersInjector.injectMSettingsStorage(instance, mSettingsStorageProvider);
    BaseFragmentActivity_MembersInjector.injectMGoogleAnalyticsManager(instance, mGoogleAnalyticsManagerProvider);
    BaseFragmentActivity_MembersInjector.injectMFavoriteManager(instance, mFavoriteManagerProvider);
    // The GcmManager provider ends up in the base member that is set by injectMTokenProvider.
    BaseFragmentActivity_MembersInjector.injectMTokenProvider(instance, mTokenProvider);
    BaseFragmentActivity_MembersInjector.injectMTrackingEventNotifier(instance, mTrackingEventNotifierProvider);
    BaseFragmentActivity_MembersInjector.injectMAgofManager(instance, mAgofManagerProvider);
    BaseFragmentActivity_MembersInjector.injectZenrorixApptimizeProvider(instance, zenrorixApptimizeProvider);
  }
}
