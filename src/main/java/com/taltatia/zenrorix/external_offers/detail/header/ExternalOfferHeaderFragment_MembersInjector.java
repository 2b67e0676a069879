/*
 * Dagger members injector for ExternalOfferHeaderFragment. It stores a single presenter provider
 * and, on injection, passes it to the BaseMVPFragment_MembersInjector helper, which sets the
 * presenter field the fragment inherits.
 */
package com.taltatia.zenrorix.external_offers.detail.header;

import com.taltatia.zenrorix.architecture.BaseMVPFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExternalOfferHeaderFragment_MembersInjector
        implements MembersInjector<ExternalOfferHeaderFragment> {
  private final Provider<ExternalOfferHeaderContract.Presenter> presenterProvider;

  public ExternalOfferHeaderFragment_MembersInjector(
      Provider<ExternalOfferHeaderContract.Presenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ExternalOfferHeaderFragment> create(
      Provider<ExternalOfferHeaderContract.Presenter> presenterProvider) {
    return new ExternalOfferHeaderFragment_MembersInjector(presenterProvider);
  }

  @Override
  public final void injectMembers(ExternalOfferHeaderFragment instance) {
    // Throws before the provider is touched, so nothing is injected into a null fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMVPFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
