/*
 * Fills the five @Inject fields of MergeSlidesTourActivityB through Dagger's MembersInjector
 * contract. The constructor keeps one Provider per field plus the injector for
 * BaseFragmentActivity. injectMembers first runs that base injector, then assigns each field the
 * value its Provider returns at that moment.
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

public final class MergeSlidesTourActivityB_MembersInjector implements MembersInjector<MergeSlidesTourActivityB> {
  private final MembersInjector<BaseFragmentActivity> supertypeInjector;
  private final Provider<SettingsStorage> mSettingsStorageProvider;
  private final Provider<LocationHelper> mLocationHelperProvider;
  private final Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider;
  private final Provider<FacebookWrapper> mFacebookWrapperProvider;
  private final Provider<TrackingEventNotifier> mTrackingEventNotifierProvider;

  public MergeSlidesTourActivityB_MembersInjector(
      MembersInjector<BaseFragmentActivity> supertypeInjector,
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<LocationHelper> mLocationHelperProvider,
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider,
      Provider<FacebookWrapper> mFacebookWrapperProvider,
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later, when injectMembers calls it.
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
  public final void injectMembers(MergeSlidesTourActivityB instance) {
    // A null instance fails at once with a message, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set before this class's own, so both sets are in place by the time
    // injectMembers returns.
    supertypeInjector.injectMembers(instance);
    instance.mSettingsStorage = mSettingsStorageProvider.get();
    instance.mLocationHelper = mLocationHelperProvider.get();
    instance.mGoogleAnalyticsManager = mGoogleAnalyticsManagerProvider.get();
    instance.mFacebookWrapper = mFacebookWrapperProvider.get();
    instance.mTrackingEventNotifier = mTrackingEventNotifierProvider.get();
  }

  /**
   * Static factory taking the same six arguments as the constructor and returning the injector as
   * its MembersInjector interface.
   */
  public static MembersInjector<MergeSlidesTourActivityB> create(
      MembersInjector<BaseFragmentActivity> supertypeInjector,
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<LocationHelper> mLocationHelperProvider,
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider,
      Provider<FacebookWrapper> mFacebookWrapperProvider,
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider) {  
      return new MergeSlidesTourActivityB_MembersInjector(supertypeInjector, mSettingsStorageProvider, mLocationHelperProvider, mGoogleAnalyticsManagerProvider, mFacebookWrapperProvider, mTrackingEventNotifierProvider);
  }
}
