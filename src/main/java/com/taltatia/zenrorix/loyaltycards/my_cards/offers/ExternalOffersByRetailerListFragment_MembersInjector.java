/*
 * Gives an ExternalOffersByRetailerListFragment its presenter, Picasso instance and tracking
 * notifier. The presenter is set through BaseMVPFragment_MembersInjector.injectPresenter, while
 * the two fields declared on the fragment itself are written directly. The static inject methods
 * each set a single field from a provider passed in by the caller, without using this object's
 * providers.
 */
package com.taltatia.zenrorix.loyaltycards.my_cards.offers;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.architecture.BaseMVPFragment_MembersInjector;
import com.taltatia.zenrorix.external_offers.list.ExternalOffersListContract;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExternalOffersByRetailerListFragment_MembersInjector implements MembersInjector<ExternalOffersByRetailerListFragment> {
  private final Provider<ExternalOffersListContract.Presenter> presenterProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  public ExternalOffersByRetailerListFragment_MembersInjector(
      Provider<ExternalOffersListContract.Presenter> presenterProvider,
      Provider<Picasso> picassoProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    // These checks only run with assertions enabled; otherwise a null provider surfaces at the
    // first injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
  }

  public static MembersInjector<ExternalOffersByRetailerListFragment> create(
      Provider<ExternalOffersListContract.Presenter> presenterProvider,
      Provider<Picasso> picassoProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    return new ExternalOffersByRetailerListFragment_MembersInjector(
        presenterProvider, picassoProvider, trackingEventNotifierProvider);
  }

  @Override
  public void injectMembers(ExternalOffersByRetailerListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is written through the base class's injector first, then the fragment's own
    // fields.
    BaseMVPFragment_MembersInjector.injectPresenter(instance, presenterProvider);
    instance.picasso = picassoProvider.get();
    instance.trackingEventNotifier = trackingEventNotifierProvider.get();
  }

  /**
   * Unlike injectMembers, this does not check instance for null, so a null fragment fails with a
   * plain NullPointerException on the field write.
   */
  public static void injectPicasso(
      ExternalOffersByRetailerListFragment instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }

  public static void injectTrackingEventNotifier(
      ExternalOffersByRetailerListFragment instance,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    instance.trackingEventNotifier = trackingEventNotifierProvider.get();
  }
}
