/*
 * Fills a LoyaltyCardsLoginActivity's injected fields from eight providers by implementing
 * Dagger's MembersInjector. injectMembers first sets each field inherited from
 * BaseFragmentActivity through that class's static inject methods. It then sets the activity's own
 * apptimizeProvider field, so the base fields are in place before the subclass field. The
 * ZenrorixApptimizeProvider provider is read twice, once for the base class and once for the
 * subclass, while injectApptimizeProvider sets only the subclass field.
 */
package com.taltatia.zenrorix.loyaltycards.login;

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

public final class LoyaltyCardsLoginActivity_MembersInjector implements MembersInjector<LoyaltyCardsLoginActivity> {
  private final Provider<BasePresenter> mBasePresenterProvider;

  private final Provider<SettingsStorage> mSettingsStorageProvider;

  private final Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider;

  private final Provider<FavoriteManager> mFavoriteManagerProvider;

  private final Provider<GcmManager> mTokenProvider;

  private final Provider<TrackingEventNotifier> mTrackingEventNotifierProvider;

  private final Provider<AgofManager> mAgofManagerProvider;

  /**
   * Serves two fields: the inherited ZenrorixApptimizeProvider field and this activity's own
   * apptimizeProvider field.
   */
  private final Provider<ZenrorixApptimizeProvider> apptimizeProviderAndZenrorixApptimizeProvider;

  public LoyaltyCardsLoginActivity_MembersInjector(Provider<BasePresenter> mBasePresenterProvider, Provider<SettingsStorage> mSettingsStorageProvider, Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider, Provider<FavoriteManager> mFavoriteManagerProvider, Provider<GcmManager> mTokenProvider, Provider<TrackingEventNotifier> mTrackingEventNotifierProvider, Provider<AgofManager> mAgofManagerProvider, Provider<ZenrorixApptimizeProvider> apptimizeProviderAndZenrorixApptimizeProvider) {  
    // Each assert runs only when assertions are enabled. Without them, a null provider is stored
    // and fails with a NullPointerException when its value is first requested.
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
    assert apptimizeProviderAndZenrorixApptimizeProvider != null;
    this.apptimizeProviderAndZenrorixApptimizeProvider = apptimizeProviderAndZenrorixApptimizeProvider;
  }

  /**
   * A static shortcut for the constructor, taking the same eight providers in the same order.
   */
  public static MembersInjector<LoyaltyCardsLoginActivity> create(Provider<BasePresenter> mBasePresenterProvider, Provider<SettingsStorage> mSettingsStorageProvider, Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider, Provider<FavoriteManager> mFavoriteManagerProvider, Provider<GcmManager> mTokenProvider, Provider<TrackingEventNotifier> mTrackingEventNotifierProvider, Provider<AgofManager> mAgofManagerProvider, Provider<ZenrorixApptimizeProvider> apptimizeProviderAndZenrorixApptimizeProvider) {  
      return new LoyaltyCardsLoginActivity_MembersInjector(mBasePresenterProvider, mSettingsStorageProvider, mGoogleAnalyticsManagerProvider, mFavoriteManagerProvider, mTokenProvider, mTrackingEventNotifierProvider, mAgofManagerProvider, apptimizeProviderAndZenrorixApptimizeProvider);
  }

  @Override
  public final void injectMembers(LoyaltyCardsLoginActivity instance) {  
    // A null activity is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited fields are set through BaseFragmentActivity's own injector methods, so the
    // assignments for the base class stay in that class's injector.
    BaseFragmentActivity_MembersInjector.injectMBasePresenter(instance, mBasePresenterProvider);
    BaseFragmentActivity_MembersInjector.injectMSettingsStorage(instance, mSettingsStorageProvider);
    BaseFragmentActivity_MembersInjector.injectMGoogleAnalyticsManager(instance, mGoogleAnalyticsManagerProvider);
    BaseFragmentActivity_MembersInjector.injectMFavoriteManager(instance, mFavoriteManagerProvider);
    BaseFragmentActivity_MembersInjector.injectMTokenProvider(instance, mTokenProvider);
    BaseFragmentActivity_MembersInjector.injectMTrackingEventNotifier(instance, mTrackingEventNotifierProvider);
    BaseFragmentActivity_MembersInjector.injectMAgofManager(instance, mAgofManagerProvider);
    BaseFragmentActivity_MembersInjector.injectZenrorixApptimizeProvider(instance, apptimizeProviderAndZenrorixApptimizeProvider);
    // get() is called a second time here. This field and the inherited one hold the same object
    // only if the provider returns the same instance on each call.
    instance.apptimizeProvider = apptimizeProviderAndZenrorixApptimizeProvider.get();
  }

  public static void injectApptimizeProvider(LoyaltyCardsLoginActivity instance, Provider<ZenrorixApptimizeProvider> apptimizeProvider) {
    // Unlike injectMembers, this method does not check instance first, so a null activity gives a
    // plain NullPointerException instead of the descriptive message.
    instance.apptimizeProvider = apptimizeProvider.get();
  }
}
