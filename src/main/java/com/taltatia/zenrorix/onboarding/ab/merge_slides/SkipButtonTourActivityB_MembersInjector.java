/*
 * Fills the injectable fields of a SkipButtonTourActivityB. The BaseFragmentActivity injector runs
 * first, then each of five providers is asked for one value, which is written straight into the
 * matching field of the activity. Instances are built through create or the constructor with all
 * six collaborators, and injectMembers is then called with each activity to be filled.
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

public final class SkipButtonTourActivityB_MembersInjector implements MembersInjector<SkipButtonTourActivityB> {
  /**
   * Handles the fields declared on BaseFragmentActivity, so this class only sets the five fields
   * added by SkipButtonTourActivityB.
   */
  private final MembersInjector<BaseFragmentActivity> supertypeInjector;
  private final Provider<SettingsStorage> mSettingsStorageProvider;
  private final Provider<LocationHelper> mLocationHelperProvider;
  private final Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider;
  private final Provider<FacebookWrapper> mFacebookWrapperProvider;
  private final Provider<TrackingEventNotifier> mTrackingEventNotifierProvider;

  public SkipButtonTourActivityB_MembersInjector(
      MembersInjector<BaseFragmentActivity> supertypeInjector,
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<LocationHelper> mLocationHelperProvider,
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider,
      Provider<FacebookWrapper> mFacebookWrapperProvider,
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider) {
    // These asserts only fire when the JVM runs with assertions enabled; otherwise a null argument
    // is stored and fails later, at the first injectMembers call that uses it.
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
  public final void injectMembers(SkipButtonTourActivityB instance) {
    // Null is rejected with an explicit NullPointerException before the supertype injector or any
    // provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled first, then this class's own five fields in declaration order.
    supertypeInjector.injectMembers(instance);
    // get() is called once per injection, so whether two activities receive the same
    // SettingsStorage depends on the provider's scope, not on this class.
    instance.mSettingsStorage = mSettingsStorageProvider.get();
    instance.mLocationHelper = mLocationHelperProvider.get();
    instance.mGoogleAnalyticsManager = mGoogleAnalyticsManagerProvider.get();
    instance.mFacebookWrapper = mFacebookWrapperProvider.get();
    instance.mTrackingEventNotifier = mTrackingEventNotifierProvider.get();
  }

  /**
   * Static shortcut for the constructor that returns the injector typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<SkipButtonTourActivityB> create(
      MembersInjector<BaseFragmentActivity> supertypeInjector,
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<LocationHelper> mLocationHelperProvider,
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider,
      Provider<FacebookWrapper> mFacebookWrapperProvider,
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider) {
    return new SkipButtonTourActivityB_MembersInjector(supertypeInjector, mSettingsStorageProvider, mLocationHelperProvider, mGoogleAnalyticsManagerProvider, mFacebookWrapperProvider, mTrackingEventNotifierProvider);
  }
}
