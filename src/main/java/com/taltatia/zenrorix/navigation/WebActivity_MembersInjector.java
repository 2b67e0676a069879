/*
 * Fills the injectable fields of a WebActivity from nine javax.inject Providers, acting as
 * Dagger's MembersInjector for that activity. create forwards the providers to the constructor,
 * which checks each one with an assert and stores it. The providers are only kept, not called,
 * until injectMembers runs. That method calls get() on every provider and assigns each result to
 * the matching activity field, so each injection asks its providers again. injectMOptOutHandler
 * sets the opt-out handler field by itself, with no injector instance needed.
 */
package com.taltatia.zenrorix.navigation;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.gcm.GcmManager;
import com.taltatia.zenrorix.navigation.base.BasePresenter;
import com.taltatia.zenrorix.tracking.OptOutHandler;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManager;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebActivity_MembersInjector implements MembersInjector<WebActivity> {
  private final Provider<BasePresenter> mBasePresenterProvider;

  private final Provider<SettingsStorage> mSettingsStorageProvider;

  private final Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider;

  private final Provider<FavoriteManager> mFavoriteManagerProvider;

  /**
   * Supplies the GcmManager that injectMembers stores in the activity field that is also named
   * mTokenProvider.
   */
  private final Provider<GcmManager> mTokenProvider;

  private final Provider<TrackingEventNotifier> mTrackingEventNotifierProvider;

  private final Provider<AgofManager> mAgofManagerProvider;

  private final Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider;

  private final Provider<OptOutHandler> mOptOutHandlerProvider;

  public WebActivity_MembersInjector(
      Provider<BasePresenter> mBasePresenterProvider,
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider,
      Provider<FavoriteManager> mFavoriteManagerProvider,
      Provider<GcmManager> mTokenProvider,
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider,
      Provider<AgofManager> mAgofManagerProvider,
      Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider,
      Provider<OptOutHandler> mOptOutHandlerProvider) {  
    // These asserts run only when the JVM has assertions enabled. With them off, a null provider
    // is stored here and fails later with a NullPointerException when injectMembers calls get() on
    // it.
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
    assert mOptOutHandlerProvider != null;
    this.mOptOutHandlerProvider = mOptOutHandlerProvider;
  }

  /**
   * Static factory that only forwards to the constructor. Callers receive the MembersInjector
   * interface type instead of this concrete class.
   */
  public static MembersInjector<WebActivity> create(
      Provider<BasePresenter> mBasePresenterProvider,
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider,
      Provider<FavoriteManager> mFavoriteManagerProvider,
      Provider<GcmManager> mTokenProvider,
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider,
      Provider<AgofManager> mAgofManagerProvider,
      Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider,
      Provider<OptOutHandler> mOptOutHandlerProvider) {  
    return new WebActivity_MembersInjector(
        mBasePresenterProvider,
        mSettingsStorageProvider,
        mGoogleAnalyticsManagerProvider,
        mFavoriteManagerProvider,
        mTokenProvider,
        mTrackingEventNotifierProvider,
        mAgofManagerProvider,
        zenrorixApptimizeProvider,
        mOptOutHandlerProvider);
  }

  @Override
  public void injectMembers(WebActivity instance) {  
    // A null activity is rejected before any provider is touched, so no get() call happens for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Fields are assigned one by one in this order. If a provider's get() throws, the fields above
    // it stay set and the ones below stay unassigned.
    instance.mBasePresenter = mBasePresenterProvider.get();  
    instance.mSettingsStorage = mSettingsStorageProvider.get();  
    instance.mGoogleAnalyticsManager = mGoogleAnalyticsManagerProvider.get();  
    instance.mFavoriteManager = mFavoriteManagerProvider.get();  
    instance.mTokenProvider = mTokenProvider.get();  
    instance.mTrackingEventNotifier = mTrackingEventNotifierProvider.get();  
    instance.mAgofManager = mAgofManagerProvider.get();  
    instance.zenrorixApptimizeProvider = zenrorixApptimizeProvider.get();  
    instance.mOptOutHandler = mOptOutHandlerProvider.get();
  }

  public static void injectMOptOutHandler(
      WebActivity instance, Provider<OptOutHandler> mOptOutHandlerProvider) {
    // Calls get() on the given provider and assigns only this one field, leaving the other eight
    // fields of the activity untouched.
    instance.mOptOutHandler = mOptOutHandlerProvider.get();
  }
}
