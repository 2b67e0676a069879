/*
 * Assigns MyCardActivity's injected fields from Dagger providers. The constructor and create store
 * nine providers. injectMembers first fills the fields MyCardActivity inherits from
 * BaseFragmentActivity by delegating to BaseFragmentActivity_MembersInjector, then sets presenter
 * and apptimizeProvider directly. The ZenrorixApptimizeProvider provider feeds both the inherited
 * field and the activity's own apptimizeProvider, with a separate get call for each. The two
 * static inject methods set one field each.
 */
package com.taltatia.zenrorix.loyaltycards.my_cards.detail;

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

public final class MyCardActivity_MembersInjector implements MembersInjector<MyCardActivity> {
  private final Provider<BasePresenter> mBasePresenterProvider;
  private final Provider<SettingsStorage> mSettingsStorageProvider;
  private final Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider;
  private final Provider<FavoriteManager> mFavoriteManagerProvider;
  private final Provider<GcmManager> mTokenProvider;
  private final Provider<TrackingEventNotifier> mTrackingEventNotifierProvider;
  private final Provider<AgofManager> mAgofManagerProvider;
  /**
   * One provider with two injection targets: the inherited apptimize field and
   * MyCardActivity.apptimizeProvider.
   */
  private final Provider<ZenrorixApptimizeProvider> apptimizeProviderAndZenrorixApptimizeProvider;
  private final Provider<MyCardContract.Presenter> presenterProvider;

  public MyCardActivity_MembersInjector(
      Provider<BasePresenter> mBasePresenterProvider, 
      Provider<SettingsStorage> mSettingsStorageProvider, 
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider, 
      Provider<FavoriteManager> mFavoriteManagerProvider, 
      Provider<GcmManager> mTokenProvider, 
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider, 
      Provider<AgofManager> mAgofManagerProvider, 
      Provider<ZenrorixApptimizeProvider> apptimizeProviderAndZenrorixApptimizeProvider, 
      Provider<MyCardContract.Presenter> presenterProvider) {  
    // Each assert checks only when the JVM runs with assertions enabled; otherwise a null provider
    // is stored and throws a NullPointerException at its first get().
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
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory equal to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<MyCardActivity> create(
      Provider<BasePresenter> mBasePresenterProvider, 
      Provider<SettingsStorage> mSettingsStorageProvider, 
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider, 
      Provider<FavoriteManager> mFavoriteManagerProvider, 
      Provider<GcmManager> mTokenProvider, 
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider, 
      Provider<AgofManager> mAgofManagerProvider, 
      Provider<ZenrorixApptimizeProvider> apptimizeProviderAndZenrorixApptimizeProvider, 
      Provider<MyCardContract.Presenter> presenterProvider) {  
    return new MyCardActivity_MembersInjector(mBasePresenterProvider, mSettingsStorageProvider, mGoogleAnalyticsManagerProvider, mFavoriteManagerProvider, mTokenProvider, mTrackingEventNotifierProvider, mAgofManagerProvider, apptimizeProviderAndZenrorixApptimizeProvider, presenterProvider);
  }

  @Override
  public final void injectMembers(MyCardActivity instance) {
    // A null activity fails here with a clear message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled first, in constructor-parameter order, then this class's own two
    // fields.
    BaseFragmentActivity_MembersInjector.injectMBasePresenter(instance, mBasePresenterProvider);
    BaseFragmentActivity_MembersInjector.injectMSettingsStorage(instance, mSettingsStorageProvider);
    BaseFragmentActivity_MembersInjector.injectMGoogleAnalyticsManager(instance, mGoogleAnalyticsManagerProvider);
    BaseFragmentActivity_MembersInjector.injectMFavoriteManager(instance, mFavoriteManagerProvider);
    BaseFragmentActivity_MembersInjector.injectMTokenProvider(instance, mTokenProvider);
    BaseFragmentActivity_MembersInjector.injectMTrackingEventNotifier(instance, mTrackingEventNotifierProvider);
    BaseFragmentActivity_MembersInjector.injectMAgofManager(instance, mAgofManagerProvider);
    BaseFragmentActivity_MembersInjector.injectZenrorixApptimizeProvider(instance, apptimizeProviderAndZenrorixApptimizeProvider);
    // get() runs at injection time, so presenter keeps this one instance unless injectMembers or
    // injectPresenter runs again.
    instance.presenter = presenterProvider.get();
    // A second get() on the same provider; whether it returns the inherited field's instance
    // depends on that provider's scope.
    instance.apptimizeProvider = apptimizeProviderAndZenrorixApptimizeProvider.get();
  }

  /**
   * Sets only presenter and leaves every other field untouched.
   */
  public static void injectPresenter(MyCardActivity instance, Provider<MyCardContract.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the activity's own apptimizeProvider, not the inherited field.
   */
  public static void injectApptimizeProvider(MyCardActivity instance, Provider<ZenrorixApptimizeProvider> apptimizeProvider) {
    instance.apptimizeProvider = apptimizeProvider.get();
  }
}
