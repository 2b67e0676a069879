/*
 * Builds a LoyaltyProgramAdapter with a Picasso instance taken from its provider, then runs the
 * new adapter through a members injector before returning it. Each get call constructs a new
 * adapter and asks the provider again.
 */
package com.taltatia.zenrorix.loyaltycards.add.list;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoyaltyProgramAdapter_Factory implements Factory<LoyaltyProgramAdapter> {
  private final MembersInjector<LoyaltyProgramAdapter> loyaltyProgramAdapterMembersInjector;

  private final Provider<Picasso> picassoProvider;

  public LoyaltyProgramAdapter_Factory(
      MembersInjector<LoyaltyProgramAdapter> loyaltyProgramAdapterMembersInjector,
      Provider<Picasso> picassoProvider) {
    // The asserts reject null arguments only when assertions are enabled.
    assert loyaltyProgramAdapterMembersInjector != null;
    this.loyaltyProgramAdapterMembersInjector = loyaltyProgramAdapterMembersInjector;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public LoyaltyProgramAdapter get() {
    // The adapter is constructed with Picasso first; the members injector then runs on it, and its
    // result is what get returns.
    return MembersInjectors.injectMembers(
        loyaltyProgramAdapterMembersInjector, new LoyaltyProgramAdapter(picassoProvider.get()));
  }

  public static Factory<LoyaltyProgramAdapter> create(
      MembersInjector<LoyaltyProgramAdapter> loyaltyProgramAdapterMembersInjector,
      Provider<Picasso> picassoProvider) {
    return new LoyaltyProgramAdapter_Factory(loyaltyProgramAdapterMembersInjector, picassoProvider);
  }
}
