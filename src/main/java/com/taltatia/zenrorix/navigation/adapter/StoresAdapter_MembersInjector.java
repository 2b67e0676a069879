/*
 * Sets the Picasso field of a StoresAdapter from a provider kept since construction. injectMembers
 * rejects a null adapter with a NullPointerException. The static injectPicasso makes the same
 * assignment with a provider passed per call and no null check.
 */
package com.taltatia.zenrorix.navigation.adapter;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoresAdapter_MembersInjector implements MembersInjector<StoresAdapter> {
  private final Provider<Picasso> picassoProvider;

  public StoresAdapter_MembersInjector(Provider<Picasso> picassoProvider) {
    // Enforced only when assertions are enabled.
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<StoresAdapter> create(Provider<Picasso> picassoProvider) {
    return new StoresAdapter_MembersInjector(picassoProvider);
  }

  @Override
  public final void injectMembers(StoresAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.picasso = picassoProvider.get();
  }

  public static void injectPicasso(StoresAdapter instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }
}
