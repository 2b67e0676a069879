/*
 * Dagger injects the five @Inject fields of the tour activity. injectMembers first runs the
 * injector for BaseFragmentActivity, then assigns each field from its provider. Because get is
 * called on every injection, the binding scope decides whether instances are shared. A null
 * instance throws, and create is the static factory that builds the injector.
 */
package com.taltatia.zenrorix.onboarding.ab.merge_slides;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.tracking.platforms.facebook.FacebookWrapper;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MergeSlidesTourActivityC_MembersInjector implements MembersInjector<MergeSlidesTourActivityC> {
  /**
   * Handles the fields declared by the base activity before this class fills its own.
   */
  private final MembersInjector<BaseFragmentActivity> supertypeInjector;
  private final Provider<SettingsStorage> mSettingsStorageProvider;
  private final Provider<LocationHelper> mLocationHelperProvider;
  private final Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider;
  private final Provider<FacebookWrapper> mFacebookWrapperProvider;
  private final Provider<TrackingEventNotifier> mTrackingEventNotifierProvider;

  public MergeSlidesTourActivityC_MembersInjector(
      MembersInjector<BaseFragmentActivity> supertypeInjector,
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<LocationHelper> mLocationHelperProvider,
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider,
      Provider<FacebookWrapper> mFacebookWrapperProvider,
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // without complaint.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mSettingsStorageProvider != null;
    this.mSettingsStorageProvider = mSettingsStorageProvider;
    assert mLocationHelperProvider != null;
    this.mLocationHelperProvider = mLocationHelperProvider;
    assert mGoogleAnalyticsManagerProvider != null;
    this.mGoogleAnalyticsManagerProvider = mGoogleAnalyticsManagerProvider;
    assert mFacebookWrapperProvider != null;
    this.mFacebookWrapperProvider = mFacebookWrapperProvider;
    assert mTrackingEventNotifierProvider != null;
    this.mTrackingEventNotifierProvider = mTrackingEventNotifierProvider;
  }

  @Override
  public final void injectMembers(MergeSlidesTourActivityC instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Running the base injector first means the base fields are set before the subclass fields.
    supertypeInjector.injectMembers(instance);
    // Direct field assignment works only because the activity declares these fields without
    // private, and this injector is in the same package.
    instance.mSettingsStorage = mSettingsStorageProvider.get();
    instance.mLocationHelper = mLocationHelperProvider.get();
    instance.mGoogleAnalyticsManager = mGoogleAnalyticsManagerProvider.get();
    instance.mFacebookWrapper = mFacebookWrapperProvider.get();
    instance.mTrackingEventNotifier = mTrackingEventNotifierProvider.get();
  }

  /**
   * Takes the same arguments as the constructor and returns a new injector on each call.
   */
  public static MembersInjector<MergeSlidesTourActivityC> create(
      MembersInjector<BaseFragmentActivity> supertypeInjector,
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<LocationHelper> mLocationHelperProvider,
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider,
      Provider<FacebookWrapper> mFacebookWrapperProvider,
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider) {
      return new MergeSlidesTourActivityC_MembersInjector(supertypeInjector, mSettingsStorageProvider, mLocationHelperProvider, mGoogleAnalyticsManagerProvider, mFacebookWrapperProvider, mTrackingEventNotifierProvider);
  }
}
