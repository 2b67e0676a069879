/*
 * Dagger MembersInjector for SearchRetailerActivity. It first fills eight fields declared in
 * BaseFragmentActivity through that class's static inject methods. Then it sets the activity's own
 * googleAnalyticsManager, favoriteManager and zendesk fields. One Provider each for
 * GoogleAnalyticsManager and FavoriteManager feeds both the base field and the activity field.
 * get() is called separately for each field, so the two hold the same object only when that
 * Provider returns the same instance.
 */
package com.taltatia.zenrorix.shelf;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.gcm.GcmManager;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity_MembersInjector;
import com.taltatia.zenrorix.navigation.base.BasePresenter;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManager;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;
import com.taltatia.zenrorix.user_support.Zendesk;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchRetailerActivity_MembersInjector implements MembersInjector<SearchRetailerActivity> {
  private final Provider<BasePresenter> mBasePresenterProvider;

  private final Provider<SettingsStorage> mSettingsStorageProvider;

  /**
   * Shared by the base class's analytics field and this activity's googleAnalyticsManager. The
   * FavoriteManager Provider below is shared the same way.
   */
  private final Provider<GoogleAnalyticsManager> googleAnalyticsManagerAndMGoogleAnalyticsManagerProvider;

  private final Provider<FavoriteManager> favoriteManagerAndMFavoriteManagerProvider;

  /**
   * GcmManager Provider passed to the base class's injectMTokenProvider.
   */
  private final Provider<GcmManager> mTokenProvider;

  private final Provider<TrackingEventNotifier> mTrackingEventNotifierProvider;

  private final Provider<AgofManager> mAgofManagerProvider;

  private final Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider;

  /**
   * Used only for the activity's own zendesk field; the base class does not receive it.
   */
  private final Provider<Zendesk> zendeskProvider;

  public SearchRetailerActivity_MembersInjector(
      Provider<BasePresenter> mBasePresenterProvider,
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<GoogleAnalyticsManager> googleAnalyticsManagerAndMGoogleAnalyticsManagerProvider,
      Provider<FavoriteManager> favoriteManagerAndMFavoriteManagerProvider,
      Provider<GcmManager> mTokenProvider,
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider,
      Provider<AgofManager> mAgofManagerProvider,
      Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider,
      Provider<Zendesk> zendeskProvider) {
    // These asserts catch a null Provider only when assertions are enabled. Otherwise a null stays
    // stored until injectMembers calls get() on it.
    assert mBasePresenterProvider != null;
    this.mBasePresenterProvider = mBasePresenterProvider;
    assert mSettingsStorageProvider != null;
    this.mSettingsStorageProvider = mSettingsStorageProvider;
    assert googleAnalyticsManagerAndMGoogleAnalyticsManagerProvider != null;
    this.googleAnalyticsManagerAndMGoogleAnalyticsManagerProvider = googleAnalyticsManagerAndMGoogleAnalyticsManagerProvider;
    assert favoriteManagerAndMFavoriteManagerProvider != null;
    this.favoriteManagerAndMFavoriteManagerProvider = favoriteManagerAndMFavoriteManagerProvider;
    assert mTokenProvider != null;
    this.mTokenProvider = mTokenProvider;
    assert mTrackingEventNotifierProvider != null;
    this.mTrackingEventNotifierProvider = mTrackingEventNotifierProvider;
    assert mAgofManagerProvider != null;
    this.mAgofManagerProvider = mAgofManagerProvider;
    assert zenrorixApptimizeProvider != null;
    this.zenrorixApptimizeProvider = zenrorixApptimizeProvider;
    assert zendeskProvider != null;
    this.zendeskProvider = zendeskProvider;
  }

  /**
   * Static factory that passes all nine Providers in the same order to the constructor.
   */
  public static MembersInjector<SearchRetailerActivity> create(
      Provider<BasePresenter> mBasePresenterProvider,
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<GoogleAnalyticsManager> googleAnalyticsManagerAndMGoogleAnalyticsManagerProvider,
      Provider<FavoriteManager> favoriteManagerAndMFavoriteManagerProvider,
      Provider<GcmManager> mTokenProvider,
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider,
      Provider<AgofManager> mAgofManagerProvider,
      Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider,
      Provider<Zendesk> zendeskProvider) {
    return new SearchRetailerActivity_MembersInjector(mBasePresenterProvider, mSettingsStorageProvider, googleAnalyticsManagerAndMGoogleAnalyticsManagerProvider, favoriteManagerAndMFavoriteManagerProvider, mTokenProvider, mTrackingEventNotifierProvider, mAgofManagerProvider, zenrorixApptimizeProvider, zendeskProvider);
  }

  @Override
  public void injectMembers(SearchRetailerActivity instance) {
    // A null activity is rejected before any Provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are written before the subclass fields. If a get() throws partway through,
    // the earlier fields keep their values.
    BaseFragmentActivity_MembersInjector.injectMBasePresenter(instance, mBasePresenterProvider);
    BaseFragmentActivity_MembersInjector.injectMSettingsStorage(instance, mSettingsStorageProvider);
    BaseFragmentActivity_MembersInjector.injectMGoogleAnalyticsManager(instance, googleAnalyticsManagerAndMGoogleAnalyticsManagerProvider);
    BaseFragmentActivity_MembersInjector.injectMFavoriteManager(instance, favoriteManagerAndMFavoriteManagerProvider);
    BaseFragmentActivity_MembersInjector.injectMTokenProvider(instance, mTokenProvider);
    BaseFragmentActivity_MembersInjector.injectMTrackingEventNotifier(instance, mTrackingEventNotifierProvider);
    BaseFragmentActivity_MembersInjector.injectMAgofManager(instance, mAgofManagerProvider);
    BaseFragmentActivity_MembersInjector.injectZenrorixApptimizeProvider(instance, zenrorixApptimizeProvider);
    // This is a second get() on the Provider already used for the base analytics field; the next
    // line does the same for FavoriteManager.
    instance.googleAnalyticsManager = googleAnalyticsManagerAndMGoogleAnalyticsManagerProvider.get();
    instance.favoriteManager = favoriteManagerAndMFavoriteManagerProvider.get();
    instance.zendesk = zendeskProvider.get();
  }

  /**
   * The static helpers set only the subclass fields and leave the base-class fields untouched.
   */
  public static void injectGoogleAnalyticsManager(
      SearchRetailerActivity instance,
      Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider) {
    instance.googleAnalyticsManager = googleAnalyticsManagerProvider.get();
  }

  public static void injectFavoriteManager(
      SearchRetailerActivity instance, Provider<FavoriteManager> favoriteManagerProvider) {
    instance.favoriteManager = favoriteManagerProvider.get();
  }

  public static void injectZendesk(SearchRetailerActivity instance,
      Provider<Zendesk> zendeskProvider) {
    instance.zendesk = zendeskProvider.get();
  }
}
