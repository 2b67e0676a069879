/*
 * Fills the dependency fields of a MapFragment from providers supplied at construction. The
 * superclass injector runs first, then each field is assigned from its provider's get(), so every
 * injectMembers call asks the providers again rather than reusing earlier values. MapFragment's
 * fields are written directly, so they must stay reachable from this package. The static create
 * method is only a shorthand for the constructor.
 */
package com.taltatia.zenrorix.map;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.network.Pikasso;
import com.taltatia.common.network.UrlBuilderFactory;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.network.stores.StoreHelper;
import com.google.android.gms.maps.SupportMapFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapFragment_MembersInjector implements MembersInjector<MapFragment> {
  /**
   * Handles the fields declared on SupportMapFragment and its ancestors before this class sets its
   * own.
   */
  private final MembersInjector<SupportMapFragment> supertypeInjector;
  private final Provider<InstallationManager> mInstallationManagerProvider;

  private final Provider<StoreHelper> mStoreHelperProvider;

  private final Provider<LocationHelper> mLocationHelperProvider;

  private final Provider<TrackingEventNotifier> mTrackingEventNotifierProvider;

  private final Provider<SettingsStorage> mSettingsStorageProvider;

  private final Provider<UrlBuilderFactory> mUrlBuilderFactoryProvider;

  private final Provider<Pikasso> mPikassoProvider;

  public MapFragment_MembersInjector(
      MembersInjector<SupportMapFragment> supertypeInjector, 
      Provider<InstallationManager> mInstallationManagerProvider, 
      Provider<StoreHelper> mStoreHelperProvider, 
      Provider<LocationHelper> mLocationHelperProvider, 
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider, 
      Provider<SettingsStorage> mSettingsStorageProvider, 
      Provider<UrlBuilderFactory> mUrlBuilderFactoryProvider, 
      Provider<Pikasso> mPikassoProvider) {  
    // These checks only run when the JVM has assertions enabled; otherwise a null provider passes
    // here and fails with a NullPointerException on the first injectMembers call.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mInstallationManagerProvider != null;
    this.mInstallationManagerProvider = mInstallationManagerProvider;
    assert mStoreHelperProvider != null;
    this.mStoreHelperProvider = mStoreHelperProvider;
    assert mLocationHelperProvider != null;
    this.mLocationHelperProvider = mLocationHelperProvider;
    assert mTrackingEventNotifierProvider != null;
    this.mTrackingEventNotifierProvider = mTrackingEventNotifierProvider;
    assert mSettingsStorageProvider != null;
    this.mSettingsStorageProvider = mSettingsStorageProvider;
    assert mUrlBuilderFactoryProvider != null;
    this.mUrlBuilderFactoryProvider = mUrlBuilderFactoryProvider;
    assert mPikassoProvider != null;
    this.mPikassoProvider = mPikassoProvider;
  }

  @Override
  public final void injectMembers(MapFragment instance) {
    // Rejects null up front, so the failure carries this message rather than arising inside the
    // superclass injector or a field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members come first, so by the time MapFragment's own fields are set its inherited
    // ones are already in place.
    supertypeInjector.injectMembers(instance);
    // Adding a field to MapFragment means adding a provider field, a constructor and create
    // parameter, and an assignment here, all in matching order.
    instance.mInstallationManager = mInstallationManagerProvider.get();
    instance.mStoreHelper = mStoreHelperProvider.get();
    instance.mLocationHelper = mLocationHelperProvider.get();
    instance.mTrackingEventNotifier = mTrackingEventNotifierProvider.get();
    instance.mSettingsStorage = mSettingsStorageProvider.get();
    instance.mUrlBuilderFactory = mUrlBuilderFactoryProvider.get();
    instance.mPikasso = mPikassoProvider.get();
  }

  public static MembersInjector<MapFragment> create(
      MembersInjector<SupportMapFragment> supertypeInjector, 
      Provider<InstallationManager> mInstallationManagerProvider, 
      Provider<StoreHelper> mStoreHelperProvider, 
      Provider<LocationHelper> mLocationHelperProvider, 
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider, 
      Provider<SettingsStorage> mSettingsStorageProvider, 
      Provider<UrlBuilderFactory> mUrlBuilderFactoryProvider, 
      Provider<Pikasso> mPikassoProvider) {  
    return new MapFragment_MembersInjector(supertypeInjector, mInstallationManagerProvider, mStoreHelperProvider, mLocationHelperProvider, mTrackingEventNotifierProvider, mSettingsStorageProvider, mUrlBuilderFactoryProvider, mPikassoProvider);
  }
}
