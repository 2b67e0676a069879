/*
 * Builds OfferBannerRepositoryImpl for Dagger from four providers, one per constructor argument.
 * The providers are stored at construction and create returns a new factory around them. Each get
 * call asks every provider for its value again and constructs a fresh repository, so this factory
 * itself keeps no single instance; any sharing depends on what the providers return.
 */
package com.taltatia.zenrorix.repository.offer_banner;

import android.content.Context;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.zenrorix.api.offer_banner.OfferBannerApi;
import com.taltatia.zenrorix.api.traffic_control.TrafficControlApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfferBannerRepositoryImpl_Factory implements Factory<OfferBannerRepositoryImpl> {
  private final Provider<OfferBannerApi> offerBannerApiProvider;

  private final Provider<TrafficControlApi> trafficControlApiProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  private final Provider<Context> contextProvider;

  public OfferBannerRepositoryImpl_Factory(
      Provider<OfferBannerApi> offerBannerApiProvider,
      Provider<TrafficControlApi> trafficControlApiProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<Context> contextProvider) {
    // These null checks run only when the JVM has assertions enabled.
    assert offerBannerApiProvider != null;
    this.offerBannerApiProvider = offerBannerApiProvider;
    assert trafficControlApiProvider != null;
    this.trafficControlApiProvider = trafficControlApiProvider;
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public final OfferBannerRepositoryImpl get() {
    // Arguments follow the repository constructor's order: offer banner API, traffic control API,
    // location helper, context.
    return new OfferBannerRepositoryImpl(offerBannerApiProvider.get(), trafficControlApiProvider.get(), locationHelperProvider.get(), contextProvider.get());
  }

  public static Factory<OfferBannerRepositoryImpl> create(
      Provider<OfferBannerApi> offerBannerApiProvider,
      Provider<TrafficControlApi> trafficControlApiProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<Context> contextProvider) {
    return new OfferBannerRepositoryImpl_Factory(offerBannerApiProvider, trafficControlApiProvider, locationHelperProvider, contextProvider);
  }
}
