/*
 * Dagger members injector that fills the injectable fields of an ExternalOfferDetailsActivity. The
 * constructor, or the static create factory, stores nine providers. injectMembers first passes
 * eight of them to the static helpers of BaseFragmentActivity_MembersInjector, which set the
 * fields inherited from the base activity. It then asks the last provider for this activity's own
 * presenter. injectPresenter sets only that presenter, so another injector can reuse it without
 * repeating the base-class steps.
 */
package com.taltatia.zenrorix.external_offers.detail;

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

public final class ExternalOfferDetailsActivity_MembersInjector
        implements MembersInjector<ExternalOfferDetailsActivity> {
  private final Provider<BasePresenter> mBasePresenterProvider;

  private final Provider<SettingsStorage> mSettingsStorageProvider;

  private final Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider;

  private final Provider<FavoriteManager> mFavoriteManagerProvider;

  /**
   * Although it supplies a GcmManager, this provider is handed to injectMTokenProvider, so the
   * name matches the inherited field, not the type.
   */
  private final Provider<GcmManager> mTokenProvider;

  private final Provider<TrackingEventNotifier> mTrackingEventNotifierProvider;

  private final Provider<AgofManager> mAgofManagerProvider;

  private final Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider;

  /**
   * This is the only provider used directly by this class; the other eight only pass through to
   * the base-class helpers.
   */
  private final Provider<ExternalOfferDetailContainerPresenter> presenterProvider;

  public ExternalOfferDetailsActivity_MembersInjector(
      Provider<BasePresenter> mBasePresenterProvider,
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider,
      Provider<FavoriteManager> mFavoriteManagerProvider,
      Provider<GcmManager> mTokenProvider,
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider,
      Provider<AgofManager> mAgofManagerProvider,
      Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider,
      Provider<ExternalOfferDetailContainerPresenter> presenterProvider) {
    // These asserts run only when JVM assertions are enabled. Without them a null provider is
    // stored silently and shows up only when it is first used.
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

  /**
   * Builds the same object as the constructor, but typed as the MembersInjector interface so
   * callers need not know the concrete class.
   */
  public static MembersInjector<ExternalOfferDetailsActivity> create(
      Provider<BasePresenter> mBasePresenterProvider,
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider,
      Provider<FavoriteManager> mFavoriteManagerProvider,
      Provider<GcmManager> mTokenProvider,
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider,
      Provider<AgofManager> mAgofManagerProvider,
      Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider,
      Provider<ExternalOfferDetailContainerPresenter> presenterProvider) {
    return new ExternalOfferDetailsActivity_MembersInjector(
        mBasePresenterProvider,
        mSettingsStorageProvider,
        mGoogleAnalyticsManagerProvider,
        mFavoriteManagerProvider,
        mTokenProvider,
        mTrackingEventNotifierProvider,
        mAgofManagerProvider,
        zenrorixApptimizeProvider,
        presenterProvider);
  }

  @Override
  public final void injectMembers(ExternalOfferDetailsActivity instance) {
    // Fails with a clear message before any provider is touched, so a null activity never gets
    // partly injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled before the subclass's own presenter. Each helper receives the
    // provider, not a value, so the helper decides when get() is called.
    BaseFragmentActivity_MembersInjector.injectMBasePresenter(instance, mBasePresenterProvider);
    BaseFragmentActivity_MembersInjector.injectMSettingsStorage(instance, mSettingsStorageProvider);
    BaseFragmentActivity_MembersInjector.injectMGoogleAnalyticsManager(instance, mGoogleAnalyticsManagerProvider);
    BaseFragmentActivity_MembersInjector.injectMFavoriteManager(instance, mFavoriteManagerProvider);
    BaseFragmentActivity_MembersInjector.injectMTokenProvider(instance, mTokenProvider);
    BaseFragmentActivity_MembersInjector.injectMTrackingEventNotifier(instance, mTrackingEventNotifierProvider);
    BaseFragmentActivity_MembersInjector.injectMAgofManager(instance, mAgofManagerProvider);
    BaseFragmentActivity_MembersInjector.injectZenrorixApptimizeProvider(instance, zenrorixApptimizeProvider);
    // A new get() runs on every injection. Whether the same presenter comes back depends on the
    // provider's scope, not on this class.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter. It does no null check of its own, so a null instance fails with a
   * plain NullPointerException on the field write.
   */
  public static void injectPresenter(
      ExternalOfferDetailsActivity instance, Provider<ExternalOfferDetailContainerPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
