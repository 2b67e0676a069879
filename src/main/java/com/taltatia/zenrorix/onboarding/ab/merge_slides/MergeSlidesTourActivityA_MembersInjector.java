/*
 * Fills MergeSlidesTourActivityA's five service fields from providers, after the
 * BaseFragmentActivity injector has set the inherited members. create and the constructor take the
 * supertype injector and one provider per field, and each argument is checked by assert, which
 * only runs when assertions are enabled. injectMembers rejects a null instance with
 * NullPointerException and calls get on every provider at each injection.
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

public final class MergeSlidesTourActivityA_MembersInjector implements MembersInjector<MergeSlidesTourActivityA> {
  /**
   * Runs first in injectMembers, so the superclass's members are in place before this class's
   * fields are assigned.
   */
  private final MembersInjector<BaseFragmentActivity> supertypeInjector;
  private final Provider<SettingsStorage> mSettingsStorageProvider;
  private final Provider<LocationHelper> mLocationHelperProvider;
  private final Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider;
  private final Provider<FacebookWrapper> mFacebookWrapperProvider;
  private final Provider<TrackingEventNotifier> mTrackingEventNotifierProvider;

  public MergeSlidesTourActivityA_MembersInjector(MembersInjector<BaseFragmentActivity> supertypeInjector, Provider<SettingsStorage> mSettingsStorageProvider, Provider<LocationHelper> mLocationHelperProvider, Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider, Provider<FacebookWrapper> mFacebookWrapperProvider, Provider<TrackingEventNotifier> mTrackingEventNotifierProvider) {  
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
  public final void injectMembers(MergeSlidesTourActivityA instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Direct assignment works because the activity declares these fields package-visible in this
    // same package.
    instance.mSettingsStorage = mSettingsStorageProvider.get();
    instance.mLocationHelper = mLocationHelperProvider.get();
    instance.mGoogleAnalyticsManager = mGoogleAnalyticsManagerProvider.get();
    instance.mFacebookWrapper = mFacebookWrapperProvider.get();
    instance.mTrackingEventNotifier = mTrackingEventNotifierProvider.get();
  }

  /**
   * Static factory with the same arguments and effect as the constructor.
   */
  public static MembersInjector<MergeSlidesTourActivityA> create(MembersInjector<BaseFragmentActivity> supertypeInjector, Provider<SettingsStorage> mSettingsStorageProvider, Provider<LocationHelper> mLocationHelperProvider, Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider, Provider<FacebookWrapper> mFacebookWrapperProvider, Provider<TrackingEventNotifier> mTrackingEventNotifierProvider) {  
      return new MergeSlidesTourActivityA_MembersInjector(supertypeInjector, mSettingsStorageProvider, mLocationHelperProvider, mGoogleAnalyticsManagerProvider, mFacebookWrapperProvider, mTrackingEventNotifierProvider);
  }
}
