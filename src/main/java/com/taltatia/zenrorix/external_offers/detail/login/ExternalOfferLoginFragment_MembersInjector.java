/*
 * Injects the presenter and the Picasso instance into an ExternalOfferLoginFragment, taking each
 * from its own Provider at the time of injection.
 */
package com.taltatia.zenrorix.external_offers.detail.login;

import com.taltatia.zenrorix.architecture.BaseMVPFragment_MembersInjector;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExternalOfferLoginFragment_MembersInjector
    implements MembersInjector<ExternalOfferLoginFragment> {
  private final Provider<ExternalOfferLoginContract.Presenter> presenterProvider;

  private final Provider<Picasso> picassoProvider;

  public ExternalOfferLoginFragment_MembersInjector(
      Provider<ExternalOfferLoginContract.Presenter> presenterProvider,
      Provider<Picasso> picassoProvider) {
    // assert checks run only when assertions are enabled; otherwise a null provider is stored and
    // throws NullPointerException on first use.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<ExternalOfferLoginFragment> create(
      Provider<ExternalOfferLoginContract.Presenter> presenterProvider,
      Provider<Picasso> picassoProvider) {
    return new ExternalOfferLoginFragment_MembersInjector(presenterProvider, picassoProvider);
  }

  @Override
  public void injectMembers(ExternalOfferLoginFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter field belongs to BaseMVPFragment, so that class's injector sets it before
    // Picasso is assigned.
    BaseMVPFragment_MembersInjector.injectPresenter(instance, presenterProvider);
    instance.picasso = picassoProvider.get();
  }

  /**
   * Sets only the Picasso field and leaves the presenter untouched.
   */
  public static void injectPicasso(
      ExternalOfferLoginFragment instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }
}
