/*
 * injectMembers fills the fragment's injected fields, getting a value from each provider on every
 * call. The presenter goes through the base fragment's injector and Picasso is set directly. A
 * null instance is rejected with NullPointerException. The static injectPicasso sets only the
 * Picasso field.
 */
package com.taltatia.zenrorix.external_offers.detail.new_card;

import com.taltatia.zenrorix.architecture.BaseMVPFragment_MembersInjector;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExternalOfferNewCardFragment_MembersInjector implements MembersInjector<ExternalOfferNewCardFragment> {
  private final Provider<ExternalOfferNewCardContract.Presenter> presenterProvider;

  private final Provider<Picasso> picassoProvider;

  public ExternalOfferNewCardFragment_MembersInjector(
      Provider<ExternalOfferNewCardContract.Presenter> presenterProvider,
      Provider<Picasso> picassoProvider) {
    // These checks run only with assertions enabled; otherwise a null provider fails at the first
    // injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<ExternalOfferNewCardFragment> create(
      Provider<ExternalOfferNewCardContract.Presenter> presenterProvider,
      Provider<Picasso> picassoProvider) {
    return new ExternalOfferNewCardFragment_MembersInjector(presenterProvider, picassoProvider);
  }

  @Override
  public void injectMembers(ExternalOfferNewCardFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Sets the presenter field declared in BaseMVPFragment before the subclass's own Picasso
    // field.
    BaseMVPFragment_MembersInjector.injectPresenter(instance, presenterProvider);
    instance.picasso = picassoProvider.get();
  }

  public static void injectPicasso(
      ExternalOfferNewCardFragment instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }
}
