/*
 * Fills the fragment's injected fields from two providers, one for the presenter and one for the
 * adapter. injectMembers rejects a null fragment, lets the base-fragment injector set its
 * presenter, then assigns this class's presenter and adapter. The static helpers each set a single
 * field.
 */
package com.taltatia.zenrorix.external_offers.detail.loyalty_programs;

import com.taltatia.zenrorix.architecture.BaseMVPFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExternalOfferLoyaltyProgramsFragment_MembersInjector implements MembersInjector<ExternalOfferLoyaltyProgramsFragment> {
  private final Provider<ExternalOfferLoyaltyProgramsContract.Presenter> presenterProvider;

  private final Provider<CouponLoyaltyProgramsAdapter> adapterProvider;

  public ExternalOfferLoyaltyProgramsFragment_MembersInjector(Provider<ExternalOfferLoyaltyProgramsContract.Presenter> presenterProvider, Provider<CouponLoyaltyProgramsAdapter> adapterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<ExternalOfferLoyaltyProgramsFragment> create(Provider<ExternalOfferLoyaltyProgramsContract.Presenter> presenterProvider, Provider<CouponLoyaltyProgramsAdapter> adapterProvider) {  
      return new ExternalOfferLoyaltyProgramsFragment_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(ExternalOfferLoyaltyProgramsFragment instance) {  
    // The explicit check fails fast with a clear message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseMVPFragment_MembersInjector.injectPresenter(instance, presenterProvider);
    // presenterProvider is also handed to the base injector on the line above, so it may be asked
    // for a presenter more than once. Whether both calls yield one shared instance depends on the
    // provider.
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
  }

  public static void injectPresenter(ExternalOfferLoyaltyProgramsFragment instance, Provider<ExternalOfferLoyaltyProgramsContract.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectAdapter(ExternalOfferLoyaltyProgramsFragment instance, Provider<CouponLoyaltyProgramsAdapter> adapterProvider) {
    instance.adapter = adapterProvider.get();
  }
}
