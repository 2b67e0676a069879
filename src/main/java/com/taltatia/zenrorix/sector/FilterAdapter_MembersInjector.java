/*
 * Injects FilterAdapter's members through Dagger's MembersInjector. It first lets the BaseAdapter
 * injector fill inherited members, then sets the adapter's mPikasso from the provider.
 */
package com.taltatia.zenrorix.sector;

import android.widget.BaseAdapter;

import com.taltatia.common.network.Pikasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterAdapter_MembersInjector implements MembersInjector<FilterAdapter> {
  private final MembersInjector<BaseAdapter> supertypeInjector;
  private final Provider<Pikasso> mPikassoProvider;

  public FilterAdapter_MembersInjector(
      MembersInjector<BaseAdapter> supertypeInjector,
      Provider<Pikasso> mPikassoProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null argument is stored
    // and only fails later, when injectMembers uses it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPikassoProvider != null;
    this.mPikassoProvider = mPikassoProvider;
  }

  @Override
  public final void injectMembers(FilterAdapter instance) {
    // Rejects null before anything is injected. Each call takes a new value from
    // mPikassoProvider.get(), and the supertype injector always runs before mPikasso is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPikasso = mPikassoProvider.get();
  }

  public static MembersInjector<FilterAdapter> create(MembersInjector<BaseAdapter> supertypeInjector, Provider<Pikasso> mPikassoProvider) {
    return new FilterAdapter_MembersInjector(supertypeInjector, mPikassoProvider);
  }
}
