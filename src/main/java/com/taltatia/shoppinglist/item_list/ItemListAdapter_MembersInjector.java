/*
 * Fills ItemListAdapter's injected Pikasso field for Dagger. The constructor keeps an injector for
 * the RecyclerView.Adapter supertype and a Pikasso provider; injectMembers runs the supertype
 * injector first and then sets mPikasso from a fresh provider call. The static create method only
 * wraps the constructor.
 */
package com.taltatia.shoppinglist.item_list;

import android.support.v7.widget.RecyclerView;

import com.taltatia.common.network.Pikasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemListAdapter_MembersInjector implements
    MembersInjector<ItemListAdapter> {
  private final MembersInjector<RecyclerView.Adapter<ItemListAdapter.ItemListViewHolder>>
      supertypeInjector;
  private final Provider<Pikasso> mPikassoProvider;

  public ItemListAdapter_MembersInjector(
      MembersInjector<RecyclerView.Adapter<ItemListAdapter.ItemListViewHolder>>
          supertypeInjector,
      Provider<Pikasso> mPikassoProvider) {
    // These asserts only run when Java assertions are enabled, so a null argument may otherwise
    // pass through unchecked.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPikassoProvider != null;
    this.mPikassoProvider = mPikassoProvider;
  }

  @Override
  public final void injectMembers(ItemListAdapter instance) {
    // A null instance is rejected before either injector runs, so nothing is partly injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPikasso = mPikassoProvider.get();
  }

  public static MembersInjector<ItemListAdapter> create(
      MembersInjector<RecyclerView.Adapter<ItemListAdapter.ItemListViewHolder>>
          supertypeInjector,
      Provider<Pikasso> mPikassoProvider) {
    return new ItemListAdapter_MembersInjector(supertypeInjector, mPikassoProvider);
  }
}
