/*
 * Fills the injectable fields of a FilterFragment with Dagger. The constructor stores one provider
 * per field, plus an injector for the Fragment supertype. Each injectMembers call first runs the
 * supertype injector, then assigns each field from its provider's get() at that moment. Whether an
 * instance is new or shared depends on how each provider is bound. The static create method is the
 * usual entry point and simply calls the constructor.
 */
package com.taltatia.zenrorix.sector;

import android.support.v4.app.Fragment;

import com.taltatia.common.network.UrlBuilderFactory;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.settings.FilterAndSortingSettings;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterFragment_MembersInjector
    implements MembersInjector<FilterFragment> {
  /**
   * Runs before any FilterFragment field is set, so members declared on the Fragment side are
   * injected first.
   */
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<SettingsStorage> mSettingsStorageProvider;
  private final Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider;
  private final Provider<UrlBuilderFactory> mUrlBuilderFactoryProvider;
  private final Provider<TrackingEventNotifier> mTrackingEventNotifierProvider;
  private final Provider<FilterAndSortingSettings> mFilterAndSortingSettingsProvider;

  public FilterFragment_MembersInjector(
      MembersInjector<Fragment> supertypeInjector,
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider,
      Provider<UrlBuilderFactory> mUrlBuilderFactoryProvider,
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider,
      Provider<FilterAndSortingSettings> mFilterAndSortingSettingsProvider) {    
    // These asserts only fire when the JVM runs with assertions enabled. Otherwise a null provider
    // is stored and fails later, at the first injectMembers call.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;    
    assert mSettingsStorageProvider != null;
    this.mSettingsStorageProvider = mSettingsStorageProvider;    
    assert mGoogleAnalyticsManagerProvider != null;
    this.mGoogleAnalyticsManagerProvider = mGoogleAnalyticsManagerProvider;    
    assert mUrlBuilderFactoryProvider != null;
    this.mUrlBuilderFactoryProvider = mUrlBuilderFactoryProvider;    
    assert mTrackingEventNotifierProvider != null;
    this.mTrackingEventNotifierProvider = mTrackingEventNotifierProvider;    
    assert mFilterAndSortingSettingsProvider != null;
    this.mFilterAndSortingSettingsProvider = mFilterAndSortingSettingsProvider;
  }

  @Override
  public final void injectMembers(FilterFragment instance) {
    // A null target is rejected up front with an explicit message, so no provider is consulted for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Keep this call first: supertype members must be in place before the subclass fields are
    // assigned.
    supertypeInjector.injectMembers(instance);
    // Each injection calls get() again, so two fragments get whatever instances the bindings hand
    // out at that time.
    instance.mSettingsStorage = mSettingsStorageProvider.get();
    instance.mGoogleAnalyticsManager = mGoogleAnalyticsManagerProvider.get();
    instance.mUrlBuilderFactory = mUrlBuilderFactoryProvider.get();
    instance.mTrackingEventNotifier = mTrackingEventNotifierProvider.get();
    instance.mFilterAndSortingSettings = mFilterAndSortingSettingsProvider.get();
  }

  /**
   * Takes the same six arguments as the constructor, in the same order, and passes them straight
   * through.
   */
  public static MembersInjector<FilterFragment> create(
      MembersInjector<Fragment> supertypeInjector,
      Provider<SettingsStorage> mSettingsStorageProvider,
      Provider<GoogleAnalyticsManager> mGoogleAnalyticsManagerProvider,
      Provider<UrlBuilderFactory> mUrlBuilderFactoryProvider,
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider,
      Provider<FilterAndSortingSettings> mFilterAndSortingSettingsProvider) {  
    return new FilterFragment_MembersInjector(supertypeInjector, mSettingsStorageProvider, mGoogleAnalyticsManagerProvider, mUrlBuilderFactoryProvider, mTrackingEventNotifierProvider, mFilterAndSortingSettingsProvider);
  }
}
