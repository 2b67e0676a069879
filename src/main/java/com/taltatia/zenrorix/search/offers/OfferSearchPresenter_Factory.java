/*
 * Dagger factory that builds OfferSearchPresenter instances from six dependency providers. The
 * constructor stores the providers, get() creates a new presenter on every call by asking each
 * provider for its value, and the static create method wraps that constructor.
 * newOfferSearchPresenter skips providers and builds a presenter straight from instances the
 * caller already has.
 */
package com.taltatia.zenrorix.search.offers;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.restapi.RestApiManager;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.repository.offers.OffersRepository;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.search.SearchHistoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfferSearchPresenter_Factory implements Factory<OfferSearchPresenter> {
  private final Provider<OffersRepository> offersRepositoryProvider;
  private final Provider<SchedulersProvider> schedulersProvider;
  private final Provider<LocationHelper> locationHelperProvider;
  private final Provider<SearchHistoryManager> searchHistoryManagerProvider;
  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;
  private final Provider<RestApiManager> restApiManagerProvider;

  public OfferSearchPresenter_Factory(
      Provider<OffersRepository> offersRepositoryProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<SearchHistoryManager> searchHistoryManagerProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<RestApiManager> restApiManagerProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and only throws once get() calls it.
    assert offersRepositoryProvider != null;
    this.offersRepositoryProvider = offersRepositoryProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;
    assert searchHistoryManagerProvider != null;
    this.searchHistoryManagerProvider = searchHistoryManagerProvider;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
    assert restApiManagerProvider != null;
    this.restApiManagerProvider = restApiManagerProvider;
  }

  @Override
  public final OfferSearchPresenter get() {
    // Arguments follow the presenter constructor's order, where the location helper comes before
    // the search history manager, unlike the field order here.
    return new OfferSearchPresenter(
        offersRepositoryProvider.get(),
        schedulersProvider.get(),
        locationHelperProvider.get(),
        searchHistoryManagerProvider.get(),
        trackingEventNotifierProvider.get(),
        restApiManagerProvider.get());
  }

  /**
   * Returns the new factory typed as the Factory interface, so callers only see get().
   */
  public static Factory<OfferSearchPresenter> create(
      Provider<OffersRepository> offersRepositoryProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<SearchHistoryManager> searchHistoryManagerProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<RestApiManager> restApiManagerProvider) {
    return new OfferSearchPresenter_Factory(
        offersRepositoryProvider,
        schedulersProvider,
        locationHelperProvider,
        searchHistoryManagerProvider,
        trackingEventNotifierProvider,
        restApiManagerProvider);
  }

  /**
   * Builds one presenter from ready instances, with no providers and no null checks.
   */
  public static OfferSearchPresenter newOfferSearchPresenter(
      OffersRepository offersRepository,
      SchedulersProvider schedulersProvider,
      LocationHelper locationHelper,
      SearchHistoryManager searchHistoryManager,
      TrackingEventNotifier trackingEventNotifier,
      RestApiManager restApiManager) {
    return new OfferSearchPresenter(
        offersRepository,
        schedulersProvider,
        locationHelper,
        searchHistoryManager,
        trackingEventNotifier,
        restApiManager);
  }
}
