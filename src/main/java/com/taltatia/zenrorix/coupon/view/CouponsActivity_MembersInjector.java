/*
 * Fills the injected fields of CouponsActivity from Dagger providers. create builds an injector
 * from nine providers, and injectMembers hands eight of them to BaseFragmentActivity's static
 * injectors before it sets the activity's own three fields. The tracking-notifier provider and the
 * apptimize provider each feed one base-class field and one CouponsActivity field. The static
 * inject methods at the end set one CouponsActivity field at a time.
 */
package com.taltatia.zenrorix.coupon.view;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.coupon.CouponsContract;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.gcm.GcmManager;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity_MembersInjector;
import com.taltatia.zenrorix.navigation.base.BasePresenter;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManager;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponsActivity_MembersInjector implements MembersInjector<CouponsActivity> {
  /**
   * Providers are only stored here; get() is first called in injectMembers or in the static
   * helpers.
   */
  private final Provider<BasePresenter> mBasePresenterProvider;
  private final Provider<SettingsStorage> mSettingsStorageProvider;
  private final Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider;
  private final Provider<FavoriteManager> mFavoriteManagerProvider;
  private final Provider<GcmManager> mTokenProvider;
  /**
   * Used twice per injection: once for the base-class notifier and once for
   * CouponsActivity.trackingEventNotifier.
   */
  private final Provider<TrackingEventNotifier> mTrackingEventNotifierAndTrackingEventNotifierProvider;
  private final Provider<AgofManager> mAgofManagerProvider;
  /**
   * Also used twice, for the base-class apptimize field and for CouponsActivity.apptimizeProvider.
   */
  private final Provider<ZenrorixApptimizeProvider> apptimizeProviderAndZenrorixApptimizeProvider;
  private final Provider<CouponsContract.Presenter> couponsPresenterProvider;

  public CouponsActivity_MembersInjector(
      Provider<BasePresenter> mBasePresenterProvider, 
      Provider<SettingsStorage> mSettingsStorageProvider, 
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider, 
      Provider<FavoriteManager> mFavoriteManagerProvider, 
      Provider<GcmManager> mTokenProvider, 
      Provider<TrackingEventNotifier> mTrackingEventNotifierAndTrackingEventNotifierProvider, 
      Provider<AgofManager> mAgofManagerProvider, 
      Provider<ZenrorixApptimizeProvider> apptimizeProviderAndZenrorixApptimizeProvider, 
      Provider<CouponsContract.Presenter> couponsPresenterProvider) {  
    // These checks run only when JVM assertions are enabled; without them a null provider is
    // stored and surfaces as a NullPointerException at the first get() call.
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
    assert mTrackingEventNotifierAndTrackingEventNotifierProvider != null;
    this.mTrackingEventNotifierAndTrackingEventNotifierProvider = mTrackingEventNotifierAndTrackingEventNotifierProvider;  
    assert mAgofManagerProvider != null;
    this.mAgofManagerProvider = mAgofManagerProvider;  
    assert apptimizeProviderAndZenrorixApptimizeProvider != null;
    this.apptimizeProviderAndZenrorixApptimizeProvider = apptimizeProviderAndZenrorixApptimizeProvider;  
    assert couponsPresenterProvider != null;
    this.couponsPresenterProvider = couponsPresenterProvider;
  }

  /**
   * Static factory taking the providers in the same order as the constructor; it only forwards
   * them.
   */
  public static MembersInjector<CouponsActivity> create(
      Provider<BasePresenter> mBasePresenterProvider, 
      Provider<SettingsStorage> mSettingsStorageProvider, 
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider, 
      Provider<FavoriteManager> mFavoriteManagerProvider, 
      Provider<GcmManager> mTokenProvider, 
      Provider<TrackingEventNotifier> mTrackingEventNotifierAndTrackingEventNotifierProvider, 
      Provider<AgofManager> mAgofManagerProvider, 
      Provider<ZenrorixApptimizeProvider> apptimizeProviderAndZenrorixApptimizeProvider, 
      Provider<CouponsContract.Presenter> couponsPresenterProvider) {  
    return new CouponsActivity_MembersInjector(
        mBasePresenterProvider, 
        mSettingsStorageProvider, 
        mGoogleAnalyticsManagerProvider, 
        mFavoriteManagerProvider, 
        mTokenProvider, 
        mTrackingEventNotifierAndTrackingEventNotifierProvider, 
        mAgofManagerProvider, 
        apptimizeProviderAndZenrorixApptimizeProvider, 
        couponsPresenterProvider);
  }

  @Override
  public final void injectMembers(CouponsActivity instance) {
    // Fails before any field is touched, so a null instance never leaves a partly injected object.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set first, one provider each, through BaseFragmentActivity's static
    // injectors.
    BaseFragmentActivity_MembersInjector.injectMBasePresenter(instance, mBasePresenterProvider);
    BaseFragmentActivity_MembersInjector.injectMSettingsStorage(instance, mSettingsStorageProvider);
    BaseFragmentActivity_MembersInjector.injectMGoogleAnalyticsManager(instance, mGoogleAnalyticsManagerProvider);
    BaseFragmentActivity_MembersInjector.injectMFavoriteManager(instance, mFavoriteManagerProvider);
    BaseFragmentActivity_MembersInjector.injectMTokenProvider(instance, mTokenProvider);
    BaseFragmentActivity_MembersInjector.injectMTrackingEventNotifier(instance, mTrackingEventNotifierAndTrackingEventNotifierProvider);
    BaseFragmentActivity_MembersInjector.injectMAgofManager(instance, mAgofManagerProvider);
    // After the eight base-class fields, the activity's own three fields are set, each with a
    // separate get() call. The notifier and apptimize providers are therefore queried once for the
    // base field and once again here, and whether both fields hold the same object depends on that
    // provider.
    BaseFragmentActivity_MembersInjector.injectZenrorixApptimizeProvider(instance, apptimizeProviderAndZenrorixApptimizeProvider);  instance.trackingEventNotifier = mTrackingEventNotifierAndTrackingEventNotifierProvider.get();  instance.couponsPresenter = couponsPresenterProvider.get();  instance.apptimizeProvider = apptimizeProviderAndZenrorixApptimizeProvider.get();
  }

  /**
   * Sets only this one field, without the null check that injectMembers does, so a null instance
   * throws when the field is assigned.
   */
  public static void injectTrackingEventNotifier(
      CouponsActivity instance, Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    instance.trackingEventNotifier = trackingEventNotifierProvider.get();
  }

  /**
   * Same pattern: calls get() once and assigns the presenter field.
   */
  public static void injectCouponsPresenter(
      CouponsActivity instance, Provider<CouponsContract.Presenter> couponsPresenterProvider) {
    instance.couponsPresenter = couponsPresenterProvider.get();
  }

  /**
   * Same pattern for the apptimize field; the base-class copy is set only through injectMembers.
   */
  public static void injectApptimizeProvider(
      CouponsActivity instance, Provider<ZenrorixApptimizeProvider> apptimizeProviderProvider) {
    instance.apptimizeProvider = apptimizeProviderProvider.get();
  }
}
