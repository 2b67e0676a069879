/*
 * Fills the dependency fields of a SkipButtonTourActivityA after the object already exists, as a
 * Dagger MembersInjector. The constructor stores an injector for the BaseFragmentActivity
 * superclass plus five Providers. injectMembers first hands the instance to that superclass
 * injector, then pulls one value from each Provider into the matching field. The static create
 * method only wraps the constructor.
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

public final class SkipButtonTourActivityA_MembersInjector implements MembersInjector<SkipButtonTourActivityA> {
  private final MembersInjector<BaseFragmentActivity> supertypeInjector;

  private final Provider<SettingsStorage> mSettingsStorageProvider;

  private final Provider<LocationHelper> mLocationHelperProvider;

  private final Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider;

  private final Provider<FacebookWrapper> mFacebookWrapperProvider;

  private final Provider<TrackingEventNotifier> mTrackingEventNotifierProvider;

  public SkipButtonTourActivityA_MembersInjector(
      MembersInjector<BaseFragmentActivity> supertypeInjector,
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<LocationHelper> mLocationHelperProvider,
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider,
      Provider<FacebookWrapper> mFacebookWrapperProvider,
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider) {  
    // These asserts run only when the JVM has assertions enabled; without them a null argument is
    // stored as is and surfaces as a NullPointerException when injectMembers uses it.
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
  public void injectMembers(SkipButtonTourActivityA instance) {
    // Rejects null with a clear message before any injector or Provider is touched, so no partial
    // injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled before this class's own, so inherited members are already set
    // when the five assignments below run.
    supertypeInjector.injectMembers(instance);
    // Each get() is called once per injectMembers call; whether it returns a shared or a new
    // object depends on how the binding is scoped.
    instance.mSettingsStorage = mSettingsStorageProvider.get();
    instance.mLocationHelper = mLocationHelperProvider.get();
    instance.mGoogleAnalyticsManager = mGoogleAnalyticsManagerProvider.get();
    instance.mFacebookWrapper = mFacebookWrapperProvider.get();
    instance.mTrackingEventNotifier = mTrackingEventNotifierProvider.get();
  }

  /**
   * Takes the same six arguments in the same order as the constructor.
   */
  public static MembersInjector<SkipButtonTourActivityA> create(
      MembersInjector<BaseFragmentActivity> supertypeInjector,
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<LocationHelper> mLocationHelperProvider,
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider,
      Provider<FacebookWrapper> mFacebookWrapperProvider,
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider) {  
    return new SkipButtonTourActivityA_MembersInjector(
        supertypeInjector, 
        mSettingsStorageProvider, 
        mLocationHelperProvider, 
        mGoogleAnalyticsManagerProvider, 
        mFacebookWrapperProvider, 
        mTrackingEventNotifierProvider);
  }
}
