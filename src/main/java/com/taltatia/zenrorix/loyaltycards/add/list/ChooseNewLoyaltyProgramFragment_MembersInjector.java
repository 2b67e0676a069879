/*
 * Sets the presenter, adapter and tracking notifier of a ChooseNewLoyaltyProgramFragment by
 * calling get on each of three providers fixed at construction. injectMembers fills all three at
 * once, while the static inject methods each fill one field from a provider passed in. The fields
 * are written directly, so they must stay visible to this package in the fragment.
 */
package com.taltatia.zenrorix.loyaltycards.add.list;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseNewLoyaltyProgramFragment_MembersInjector implements MembersInjector<ChooseNewLoyaltyProgramFragment> {
  private final Provider<LoyaltyProgramsContract.Presenter> presenterProvider;

  private final Provider<LoyaltyProgramAdapter> adapterProvider;

  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  /**
   * The asserts reject null providers only when assertions are enabled.
   */
  public ChooseNewLoyaltyProgramFragment_MembersInjector(Provider<LoyaltyProgramsContract.Presenter> presenterProvider, Provider<LoyaltyProgramAdapter> adapterProvider, Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
  }

  public static MembersInjector<ChooseNewLoyaltyProgramFragment> create(Provider<LoyaltyProgramsContract.Presenter> presenterProvider, Provider<LoyaltyProgramAdapter> adapterProvider, Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    return new ChooseNewLoyaltyProgramFragment_MembersInjector(presenterProvider, adapterProvider, trackingEventNotifierProvider);
  }

  @Override
  public void injectMembers(ChooseNewLoyaltyProgramFragment instance) {
    // A null fragment fails before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets whatever its provider returns at this moment, so the instance depends on how
    // that provider is bound.
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
    instance.trackingEventNotifier = trackingEventNotifierProvider.get();
  }

  /**
   * Unlike injectMembers, the static helpers do not check the fragment for null; a null one fails
   * at the field write with a NullPointerException.
   */
  public static void injectPresenter(ChooseNewLoyaltyProgramFragment instance, Provider<LoyaltyProgramsContract.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectAdapter(ChooseNewLoyaltyProgramFragment instance, Provider<LoyaltyProgramAdapter> adapterProvider) {
    instance.adapter = adapterProvider.get();
  }

  public static void injectTrackingEventNotifier(ChooseNewLoyaltyProgramFragment instance, Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    instance.trackingEventNotifier = trackingEventNotifierProvider.get();
  }
}
