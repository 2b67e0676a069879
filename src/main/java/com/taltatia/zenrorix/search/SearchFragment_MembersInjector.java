/*
 * Fills the three @Inject fields of SearchFragment from providers. This works because those fields
 * are package-private and this class sits in the same package. injectMembers sets all three at
 * once, while the static inject methods each set a single field. Each call asks its provider anew,
 * so whether the same object is reused depends on the provider.
 */
package com.taltatia.zenrorix.search;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<Search.Presenter> presenterProvider;

  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  public SearchFragment_MembersInjector(
      Provider<Search.Presenter> presenterProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<LocationHelper> locationHelperProvider) {
    // These assertions only take effect when the JVM runs with assertions enabled; otherwise a
    // null provider is stored and fails later on get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<Search.Presenter> presenterProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<LocationHelper> locationHelperProvider) {
    return new SearchFragment_MembersInjector(presenterProvider, trackingEventNotifierProvider, locationHelperProvider);
  }

  @Override
  public final void injectMembers(SearchFragment instance) {
    // Fails fast with a clear message instead of a bare NullPointerException on the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.trackingEventNotifier = trackingEventNotifierProvider.get();
    instance.locationHelper = locationHelperProvider.get();
  }

  public static void injectPresenter(SearchFragment instance, Provider<Search.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectTrackingEventNotifier(SearchFragment instance, Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    instance.trackingEventNotifier = trackingEventNotifierProvider.get();
  }

  public static void injectLocationHelper(SearchFragment instance, Provider<LocationHelper> locationHelperProvider) {
    instance.locationHelper = locationHelperProvider.get();
  }
}
