/*
 * Fills the injectable fields of an AddCardActivity from eight providers supplied at construction.
 * injectMembers first sets the fields declared on the base activity through that class's static
 * helpers, then sets this activity's own apptimizeProvider field. The same provider feeds both the
 * base class's field and this one, with a separate get call for each.
 */
package com.taltatia.zenrorix.loyaltycards.add;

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

public final class AddCardActivity_MembersInjector implements MembersInjector<AddCardActivity> {
  /**
   * The providers themselves are stored rather than their values, so each injectMembers call asks
   * them for objects afresh.
   */
  private final Provider<BasePresenter> mBasePresenterProvider;

  private final Provider<SettingsStorage> mSettingsStorageProvider;

  private final Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider;

  private final Provider<FavoriteManager> mFavoriteManagerProvider;

  private final Provider<GcmManager> mTokenProvider;

  private final Provider<TrackingEventNotifier> mTrackingEventNotifierProvider;

  private final Provider<AgofManager> mAgofManagerProvider;

  private final Provider<ZenrorixApptimizeProvider> apptimizeProviderAndZenrorixApptimizeProvider;

  public AddCardActivity_MembersInjector(
      Provider<BasePresenter> mBasePresenterProvider,
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider,
      Provider<FavoriteManager> mFavoriteManagerProvider,
      Provider<GcmManager> mTokenProvider,
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider,
      Provider<AgofManager> mAgofManagerProvider,
      Provider<ZenrorixApptimizeProvider> apptimizeProviderAndZenrorixApptimizeProvider) {  
    // These checks run only when Java assertions are enabled. Otherwise a null provider is
    // accepted here and fails only later, when injection calls it.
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
   * Static entry point that passes its arguments unchanged to the constructor, so the two
   * parameter orders must match.
   */
  public static MembersInjector<AddCardActivity> create(
      Provider<BasePresenter> mBasePresenterProvider,
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider,
      Provider<FavoriteManager> mFavoriteManagerProvider,
      Provider<GcmManager> mTokenProvider,
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider,
      Provider<AgofManager> mAgofManagerProvider,
      Provider<ZenrorixApptimizeProvider> apptimizeProviderAndZenrorixApptimizeProvider) {  
    return new AddCardActivity_MembersInjector(
        mBasePresenterProvider, 
        mSettingsStorageProvider, 
        mGoogleAnalyticsManagerProvider, 
        mFavoriteManagerProvider, 
        mTokenProvider, 
        mTrackingEventNotifierProvider, 
        mAgofManagerProvider, 
        apptimizeProviderAndZenrorixApptimizeProvider);
  }

  @Override
  public final void injectMembers(AddCardActivity instance) {
    // A null instance is rejected up front with an explicit message, instead of failing part way
    // through the assignments below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set before the subclass field, so every field the base activity
    // declares is filled by the time this activity's own field is assigned.
    BaseFragmentActivity_MembersInjector.injectMBasePresenter(instance, mBasePresenterProvider);  
    BaseFragmentActivity_MembersInjector.injectMSettingsStorage(
        instance, mSettingsStorageProvider);  
    BaseFragmentActivity_MembersInjector.injectMGoogleAnalyticsManager(
        instance, mGoogleAnalyticsManagerProvider);  
    BaseFragmentActivity_MembersInjector.injectMFavoriteManager(
        instance, mFavoriteManagerProvider);  
    BaseFragmentActivity_MembersInjector.injectMTokenProvider(instance, mTokenProvider);  
    BaseFragmentActivity_MembersInjector.injectMTrackingEventNotifier(
        instance, mTrackingEventNotifierProvider);  
    BaseFragmentActivity_MembersInjector.injectMAgofManager(instance, mAgofManagerProvider);  
    BaseFragmentActivity_MembersInjector.injectZenrorixApptimizeProvider(
        instance, apptimizeProviderAndZenrorixApptimizeProvider);  
    // Calls get again instead of reusing the value handed to the base class, so whether both
    // fields hold the same object depends on how the provider is scoped.
    instance.apptimizeProvider = apptimizeProviderAndZenrorixApptimizeProvider.get();
  }

  /**
   * Sets only the apptimizeProvider field and leaves the base-class fields alone, for callers that
   * inject that one field on its own.
   */
  public static void injectApptimizeProvider(
      AddCardActivity instance, Provider<ZenrorixApptimizeProvider> apptimizeProvider) {
    instance.apptimizeProvider = apptimizeProvider.get();
  }
}
