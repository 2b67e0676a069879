/*
 * Dagger members injector for the viewer activity: it keeps one provider per injectable dependency
 * of BaseFragmentActivity and, on injection, hands each provider to the matching static helper of
 * BaseFragmentActivity_MembersInjector. The activity declares no injected fields of its own, so
 * all eight dependencies land in inherited members. The providers are fixed at construction,
 * either directly or through create.
 */
package com.taltatia.zenrorix.dynamic_viewer;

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
 * The fields hold providers, not values, so nothing is resolved until injectMembers runs; each
 * provider matches one inherited field.
 */
public final class DynamicBrochureViewerActivity_MembersInjector implements MembersInjector<DynamicBrochureViewerActivity> {  private final Provider<BasePresenter> mBasePresenterProvider;

  private final Provider<SettingsStorage> mSettingsStorageProvider;

  private final Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider;

  private final Provider<FavoriteManager> mFavoriteManagerProvider;

  /**
   * Supplies the GcmManager that goes into the inherited token-provider field.
   */
  private final Provider<GcmManager> mTokenProvider;

  private final Provider<TrackingEventNotifier> mTrackingEventNotifierProvider;

  private final Provider<AgofManager> mAgofManagerProvider;

  private final Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider;

  /**
   * The asserts reject null providers only when Java assertions are enabled; otherwise nulls are
   * stored as given.
   */
  public DynamicBrochureViewerActivity_MembersInjector(Provider<BasePresenter> mBasePresenterProvider, Provider<SettingsStorage> mSettingsStorageProvider, Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider, Provider<FavoriteManager> mFavoriteManagerProvider, Provider<GcmManager> mTokenProvider, Provider<TrackingEventNotifier> mTrackingEventNotifierProvider, Provider<AgofManager> mAgofManagerProvider, Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider)  {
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
   * Static factory used in place of the constructor; it takes the providers in the same order as
   * the constructor.
   */
  public static MembersInjector<DynamicBrochureViewerActivity> create(Provider<BasePresenter> mBasePresenterProvider, Provider<SettingsStorage> mSettingsStorageProvider, Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider, Provider<FavoriteManager> mFavoriteManagerProvider, Provider<GcmManager> mTokenProvider, Provider<TrackingEventNotifier> mTrackingEventNotifierProvider, Provider<AgofManager> mAgofManagerProvider, Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider) {  
      return new DynamicBrochureViewerActivity_MembersInjector(mBasePresenterProvider, mSettingsStorageProvider, mGoogleAnalyticsManagerProvider, mFavoriteManagerProvider, mTokenProvider, mTrackingEventNotifierProvider, mAgofManagerProvider, zenrorixApptimizeProvider);
  }

  @Override
  public final void injectMembers(DynamicBrochureViewerActivity instance) {
    // Rejects a null target explicitly before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One helper call per provider, each aimed at the inherited field named after it; adding a
    // dependency to the base activity needs a matching field, constructor parameter and call here.
    BaseFragmentActivity_MembersInjector.injectMBasePresenter(instance, mBasePresenterProvider);
    BaseFragmentActivity_MembersInjector.injectMSettingsStorage(instance, mSettingsStorageProvider);
    BaseFragmentActivity_MembersInjector.injectMGoogleAnalyticsManager(instance, mGoogleAnalyticsManagerProvider);
    BaseFragmentActivity_MembersInjector.injectMFavoriteManager(instance, mFavoriteManagerProvider);
    BaseFragmentActivity_MembersInjector.injectMTokenProvider(instance, mTokenProvider);
    BaseFragmentActivity_MembersInjector.injectMTrackingEventNotifier(instance, mTrackingEventNotifierProvider);
    BaseFragmentActivity_MembersInjector.injectMAgofManager(instance, mAgofManagerProvider);
    // The field is itself a Provider of ZenrorixApptimizeProvider, so the helper receives that
    // provider rather than an instance.
    BaseFragmentActivity_MembersInjector.injectZenrorixApptimizeProvider(instance, zenrorixApptimizeProvider);
  }
}
