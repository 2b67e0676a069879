/*
 * Sets the image-loader field of a StoresSimpleListAdapter for Dagger. The BaseAdapter supertype
 * injector runs first, then the field is filled from its provider. A null adapter is rejected with
 * a NullPointerException before anything is set.
 */
package com.taltatia.zenrorix.map.stores_group;

import android.widget.BaseAdapter;

import com.taltatia.common.network.Pikasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoresSimpleListAdapter_MembersInjector
    implements MembersInjector<StoresSimpleListAdapter> {
  private final MembersInjector<BaseAdapter> supertypeInjector;

  private final Provider<Pikasso> mPikassoProvider;

  public StoresSimpleListAdapter_MembersInjector(
      MembersInjector<BaseAdapter> supertypeInjector, Provider<Pikasso> mPikassoProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPikassoProvider != null;
    this.mPikassoProvider = mPikassoProvider;
  }

  @Override
  public final void injectMembers(StoresSimpleListAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Direct field assignment is why mPikasso in the adapter is package-visible and not private.
    instance.mPikasso = mPikassoProvider.get();
  }

  public static MembersInjector<StoresSimpleListAdapter> create(
      MembersInjector<BaseAdapter> supertypeInjector, Provider<Pikasso> mPikassoProvider) {
    return new StoresSimpleListAdapter_MembersInjector(supertypeInjector, mPikassoProvider);
  }
}
