/*
 * Creates AggregatedStoresAdapter for the Dagger graph. get constructs a new adapter with the
 * Picasso from its provider and passes it to the members injector before returning it. create is a
 * static shortcut to the constructor.
 */
package com.taltatia.zenrorix.storefinder;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AggregatedStoresAdapter_Factory implements Factory<AggregatedStoresAdapter> {
  private final MembersInjector<AggregatedStoresAdapter> aggregatedStoresAdapterMembersInjector;

  private final Provider<Picasso> picassoProvider;

  public AggregatedStoresAdapter_Factory(
      MembersInjector<AggregatedStoresAdapter> aggregatedStoresAdapterMembersInjector, Provider<Picasso> picassoProvider) {
    // These null checks are assert statements, so they run only when assertions are enabled.
    assert aggregatedStoresAdapterMembersInjector != null;
    this.aggregatedStoresAdapterMembersInjector = aggregatedStoresAdapterMembersInjector;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public AggregatedStoresAdapter get() {
    // Members are injected after construction, so the constructor cannot rely on injected fields.
    return MembersInjectors.injectMembers(
        aggregatedStoresAdapterMembersInjector, new AggregatedStoresAdapter(picassoProvider.get()));
  }

  public static Factory<AggregatedStoresAdapter> create(
      MembersInjector<AggregatedStoresAdapter> aggregatedStoresAdapterMembersInjector, Provider<Picasso> picassoProvider) {
    return new AggregatedStoresAdapter_Factory(aggregatedStoresAdapterMembersInjector, picassoProvider);
  }
}
