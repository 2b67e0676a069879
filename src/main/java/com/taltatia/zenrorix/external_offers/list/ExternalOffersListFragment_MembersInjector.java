/*
 * Fills the fragment's injected fields from two providers: it sets the presenter through the base
 * fragment's injector and the tracking notifier directly. create and the constructor only store
 * the providers. Nothing is fetched until injectMembers runs, and each call asks every provider
 * afresh.
 */
package com.taltatia.zenrorix.external_offers.list;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.architecture.BaseMVPFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExternalOffersListFragment_MembersInjector implements MembersInjector<ExternalOffersListFragment> {
  private final Provider<ExternalOffersListContract.Presenter> presenterProvider;
  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  public ExternalOffersListFragment_MembersInjector(
      Provider<ExternalOffersListContract.Presenter> presenterProvider, 
      Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider fails later,
    // inside injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
  }

  public static MembersInjector<ExternalOffersListFragment> create(
      Provider<ExternalOffersListContract.Presenter> presenterProvider, 
      Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    return new ExternalOffersListFragment_MembersInjector(presenterProvider, trackingEventNotifierProvider);
  }

  @Override
  public final void injectMembers(ExternalOffersListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A null instance is rejected before any provider is asked; then the presenter is set first
    // and the notifier second.
    BaseMVPFragment_MembersInjector.injectPresenter(instance, presenterProvider);
    instance.trackingEventNotifier = trackingEventNotifierProvider.get();
  }

  /**
   * Sets only the notifier and leaves the presenter untouched.
   */
  public static void injectTrackingEventNotifier(
      ExternalOffersListFragment instance, Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    instance.trackingEventNotifier = trackingEventNotifierProvider.get();
  }
}
