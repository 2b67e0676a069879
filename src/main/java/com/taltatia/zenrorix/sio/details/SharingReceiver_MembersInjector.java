/*
 * Fills the presenter field of a SharingReceiver that was created elsewhere, taking the presenter
 * from a provider at injection time.
 */
package com.taltatia.zenrorix.sio.details;


import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharingReceiver_MembersInjector implements MembersInjector<SharingReceiver> {
  private final Provider<OfferDetailsContract.Presenter> presenterProvider;

  public SharingReceiver_MembersInjector(
      Provider<OfferDetailsContract.Presenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SharingReceiver> create(
      Provider<OfferDetailsContract.Presenter> presenterProvider) {
    return new SharingReceiver_MembersInjector(
        presenterProvider);
  }

  @Override
  public void injectMembers(SharingReceiver instance) {
    // A null target is rejected at once, before the provider is asked for a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter field, with no null check on the instance.
   */
  public static void injectPresenter(SharingReceiver instance, Provider<OfferDetailsContract.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
