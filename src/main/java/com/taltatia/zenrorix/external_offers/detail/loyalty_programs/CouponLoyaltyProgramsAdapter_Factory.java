/*
 * Builds CouponLoyaltyProgramsAdapter instances for Dagger. Each get() takes a Picasso from its
 * provider, passes it to the adapter's constructor, then runs the stored members injector on the
 * new adapter before returning it. The static create method wires the two providers in.
 */
package com.taltatia.zenrorix.external_offers.detail.loyalty_programs;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CouponLoyaltyProgramsAdapter_Factory implements Factory<CouponLoyaltyProgramsAdapter> {
  private final MembersInjector<CouponLoyaltyProgramsAdapter> couponLoyaltyProgramsAdapterMembersInjector;

  private final Provider<Picasso> pikassoProvider;

  public CouponLoyaltyProgramsAdapter_Factory(
      MembersInjector<CouponLoyaltyProgramsAdapter> couponLoyaltyProgramsAdapterMembersInjector,
      Provider<Picasso> pikassoProvider) {
    assert couponLoyaltyProgramsAdapterMembersInjector != null;
    this.couponLoyaltyProgramsAdapterMembersInjector = couponLoyaltyProgramsAdapterMembersInjector;
    assert pikassoProvider != null;
    this.pikassoProvider = pikassoProvider;
  }

  @Override
  public CouponLoyaltyProgramsAdapter get() {
    // Construction runs before member injection, so fields set by the members injector are still
    // unset while the constructor runs. Each call makes a fresh adapter and calls the Picasso
    // provider again.
    return MembersInjectors.injectMembers(
        couponLoyaltyProgramsAdapterMembersInjector,
        new CouponLoyaltyProgramsAdapter(pikassoProvider.get()));
  }

  public static Factory<CouponLoyaltyProgramsAdapter> create(
      MembersInjector<CouponLoyaltyProgramsAdapter> couponLoyaltyProgramsAdapterMembersInjector,
      Provider<Picasso> pikassoProvider) {
    return new CouponLoyaltyProgramsAdapter_Factory(
        couponLoyaltyProgramsAdapterMembersInjector, pikassoProvider);
  }
}
