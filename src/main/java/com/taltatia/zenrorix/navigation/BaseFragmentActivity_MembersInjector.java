/*
 * Implements Dagger's MembersInjector for BaseFragmentActivity. It holds one Provider per @Inject
 * field, and on injectMembers it asks each provider for a value and writes it straight into the
 * activity's package-private field, which works because both classes share a package. The static
 * create method builds an instance from the eight providers, and each static inject method sets
 * one field from a given provider. Whether repeated injections receive the same object or a new
 * one depends on how the component binds each provider.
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

public final class BaseFragmentActivity_MembersInjector implements MembersInjector<BaseFragmentActivity> {
  /**
   * The providers sit in the same order as the activity's fields and are never replaced after
   * construction.
   */
  private final Provider<BasePresenter> mBasePresenterProvider;

  private final Provider<SettingsStorage> mSettingsStorageProvider;

  private final Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider;

  private final Provider<FavoriteManager> mFavoriteManagerProvider;

  /**
   * Named like the activity field it feeds; it supplies a GcmManager.
   */
  private final Provider<GcmManager> mTokenProvider;

  private final Provider<TrackingEventNotifier> mTrackingEventNotifierProvider;

  private final Provider<AgofManager> mAgofManagerProvider;

  private final Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider;

  /**
   * Each provider is checked and stored once. None is called until injectMembers or a static
   * inject method runs, so building the injector creates no service.
   */
  public BaseFragmentActivity_MembersInjector(
      Provider<BasePresenter> mBasePresenterProvider,
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider,
      Provider<FavoriteManager> mFavoriteManagerProvider,
      Provider<GcmManager> mTokenProvider,
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider,
      Provider<AgofManager> mAgofManagerProvider,
      Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider) {
    // These checks are assert statements, so they run only when the VM has assertions enabled.
    // Without them, a null provider surfaces as a NullPointerException the first time its get is
    // called.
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
   * Static factory that returns the interface type, so callers depend only on
   * MembersInjector<BaseFragmentActivity>. It does nothing beyond the constructor.
   */
  public static MembersInjector<BaseFragmentActivity> create(
      Provider<BasePresenter> mBasePresenterProvider,
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider,
      Provider<FavoriteManager> mFavoriteManagerProvider,
      Provider<GcmManager> mTokenProvider,
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider,
      Provider<AgofManager> mAgofManagerProvider,
      Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider) {  
      return new BaseFragmentActivity_MembersInjector(
      mBasePresenterProvider, mSettingsStorageProvider, mGoogleAnalyticsManagerProvider, mFavoriteManagerProvider, mTokenProvider, mTrackingEventNotifierProvider, mAgofManagerProvider, zenrorixApptimizeProvider);
  }

  /**
   * Calls each provider's get exactly once per call, in field declaration order. If a get throws,
   * fields assigned before it keep their new values and the rest keep their old ones.
   */
  @Override
  public final void injectMembers(BaseFragmentActivity instance) {
    // Rejects null explicitly with a message, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mBasePresenter = mBasePresenterProvider.get();
    instance.mSettingsStorage = mSettingsStorageProvider.get();
    instance.mGoogleAnalyticsManager = mGoogleAnalyticsManagerProvider.get();
    instance.mFavoriteManager = mFavoriteManagerProvider.get();
    instance.mTokenProvider = mTokenProvider.get();
    instance.mTrackingEventNotifier = mTrackingEventNotifierProvider.get();
    instance.mAgofManager = mAgofManagerProvider.get();
    instance.zenrorixApptimizeProvider = zenrorixApptimizeProvider.get();
  }

  /**
   * Sets a single field and leaves the others untouched. Like the other static inject methods, it
   * does no null check on the instance, so a null instance fails with a NullPointerException on
   * the assignment.
   */
  public static void injectMBasePresenter(
      BaseFragmentActivity instance, Provider<BasePresenter> mBasePresenterProvider) {
    instance.mBasePresenter = mBasePresenterProvider.get();
  }

  public static void injectMSettingsStorage(
      BaseFragmentActivity instance, Provider<SettingsStorage> mSettingsStorageProvider) {
    instance.mSettingsStorage = mSettingsStorageProvider.get();
  }

  public static void injectMGoogleAnalyticsManager(
      BaseFragmentActivity instance,
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider) {
    instance.mGoogleAnalyticsManager = mGoogleAnalyticsManagerProvider.get();
  }

  public static void injectMFavoriteManager(
      BaseFragmentActivity instance, Provider<FavoriteManager> mFavoriteManagerProvider) {
    instance.mFavoriteManager = mFavoriteManagerProvider.get();
  }

  /**
   * Feeds the activity's mTokenProvider field from a Provider<GcmManager>.
   */
  public static void injectMTokenProvider(
      BaseFragmentActivity instance, Provider<GcmManager> mTokenProvider) {
    instance.mTokenProvider = mTokenProvider.get();
  }

  public static void injectMTrackingEventNotifier(
      BaseFragmentActivity instance,
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider) {
    instance.mTrackingEventNotifier = mTrackingEventNotifierProvider.get();
  }

  public static void injectMAgofManager(
      BaseFragmentActivity instance, Provider<AgofManager> mAgofManagerProvider) {
    instance.mAgofManager = mAgofManagerProvider.get();
  }

  public static void injectZenrorixApptimizeProvider(
      BaseFragmentActivity instance,
      Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider) {
    instance.zenrorixApptimizeProvider = zenrorixApptimizeProvider.get();
  }
}
