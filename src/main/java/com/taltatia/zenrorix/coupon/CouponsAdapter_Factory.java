/*
 * Builds CouponsAdapter instances for Dagger. Each call to get() takes a Picasso from its
 * provider, passes it to the constructor, then runs the members injector on the new adapter and
 * returns it. Every call produces a new adapter. create() is the static way to build this factory.
 */
package com.taltatia.zenrorix.coupon;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CouponsAdapter_Factory implements Factory<CouponsAdapter> {
  private final MembersInjector<CouponsAdapter> couponsAdapterMembersInjector;
  private final Provider<Picasso> pikassoProvider;

  public CouponsAdapter_Factory(
      MembersInjector<CouponsAdapter> couponsAdapterMembersInjector,
      Provider<Picasso> pikassoProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null is stored and
    // fails later, in get().
    assert couponsAdapterMembersInjector != null;
    this.couponsAdapterMembersInjector = couponsAdapterMembersInjector;
    assert pikassoProvider != null;
    this.pikassoProvider = pikassoProvider;
  }

  @Override
  public CouponsAdapter get() {
    // Constructor injection happens first, then member injection on the built instance.
    return MembersInjectors.injectMembers(
        couponsAdapterMembersInjector, new CouponsAdapter(pikassoProvider.get()));
  }

  public static Factory<CouponsAdapter> create(
      MembersInjector<CouponsAdapter> couponsAdapterMembersInjector,
      Provider<Picasso> pikassoProvider) {
    return new CouponsAdapter_Factory(couponsAdapterMembersInjector, pikassoProvider);
  }
}
