/*
 * Builds MyLoyaltyCardsAdapter instances for Dagger. Each get() constructs a new adapter with a
 * Picasso from the provider and then runs the members injector on it. create() wires the two
 * providers, and the constructor asserts that neither is null, a check that only runs when
 * assertions are on.
 */
package com.taltatia.zenrorix.loyaltycards.my_cards;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyLoyaltyCardsAdapter_Factory implements Factory<MyLoyaltyCardsAdapter> {
  private final MembersInjector<MyLoyaltyCardsAdapter> myLoyaltyCardsAdapterMembersInjector;

  private final Provider<Picasso> picassoProvider;

  public MyLoyaltyCardsAdapter_Factory(
      MembersInjector<MyLoyaltyCardsAdapter> myLoyaltyCardsAdapterMembersInjector,
      Provider<Picasso> picassoProvider) {
    assert myLoyaltyCardsAdapterMembersInjector != null;
    this.myLoyaltyCardsAdapterMembersInjector = myLoyaltyCardsAdapterMembersInjector;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public final MyLoyaltyCardsAdapter get() {
    // Every call makes a new adapter, while whether the Picasso instance is shared is left to
    // picassoProvider.
    return MembersInjectors.injectMembers(
        myLoyaltyCardsAdapterMembersInjector, new MyLoyaltyCardsAdapter(picassoProvider.get()));
  }

  public static Factory<MyLoyaltyCardsAdapter> create(
      MembersInjector<MyLoyaltyCardsAdapter> myLoyaltyCardsAdapterMembersInjector,
      Provider<Picasso> picassoProvider) {
    return new MyLoyaltyCardsAdapter_Factory(myLoyaltyCardsAdapterMembersInjector, picassoProvider);
  }
}
