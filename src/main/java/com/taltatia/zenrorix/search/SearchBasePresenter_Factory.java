/*
 * Builds a new SearchBasePresenter on each get(), resolving the tracking notifier and the
 * feature-flag wrapper from their providers at that moment. The presenter reads the flag in its
 * constructor, so each instance sees the flag as it was when built. create wraps the two
 * providers. newSearchBasePresenter builds from values the caller already has.
 */
package com.taltatia.zenrorix.search;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchBasePresenter_Factory implements Factory<SearchBasePresenter> {
  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;
  private final Provider<ApptimizeWrapper> apptimizeWrapperProvider;

  public SearchBasePresenter_Factory(
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<ApptimizeWrapper> apptimizeWrapperProvider) {
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
    assert apptimizeWrapperProvider != null;
    this.apptimizeWrapperProvider = apptimizeWrapperProvider;
  }

  @Override
  public SearchBasePresenter get() {
    // Nothing is cached here; both providers are asked again on every call.
    return new SearchBasePresenter(
      trackingEventNotifierProvider.get(), apptimizeWrapperProvider.get());
  }

  public static Factory<SearchBasePresenter> create(
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<ApptimizeWrapper> apptimizeWrapperProvider) {
    return new SearchBasePresenter_Factory(trackingEventNotifierProvider, apptimizeWrapperProvider);
  }

  public static SearchBasePresenter newSearchBasePresenter(
      TrackingEventNotifier trackingEventNotifier, ApptimizeWrapper apptimizeWrapper) {
    return new SearchBasePresenter(trackingEventNotifier, apptimizeWrapper);
  }
}
