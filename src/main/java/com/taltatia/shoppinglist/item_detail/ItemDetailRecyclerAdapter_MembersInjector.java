/*
 * Fills the adapter's three injected fields for Dagger. injectMembers first lets the supertype
 * injector handle inherited members, then sets mContext, mPikasso and mBrochureCardBinder from
 * their providers. create is a static shortcut to the constructor.
 */
package com.taltatia.shoppinglist.item_detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.taltatia.common.cards.BrochureCardBinder;
import com.taltatia.common.network.Pikasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemDetailRecyclerAdapter_MembersInjector
    implements MembersInjector<ItemDetailRecyclerAdapter> {
  private final MembersInjector<RecyclerView.Adapter<RecyclerView.ViewHolder>> supertypeInjector;
  private final Provider<Context> mContextProvider;

  private final Provider<Pikasso> mPikassoProvider;

  private final Provider<BrochureCardBinder> mBrochureCardBinderProvider;

  public ItemDetailRecyclerAdapter_MembersInjector(
      MembersInjector<RecyclerView.Adapter<RecyclerView.ViewHolder>> supertypeInjector,
      Provider<Context> mContextProvider,
      Provider<Pikasso> mPikassoProvider,
      Provider<BrochureCardBinder> mBrochureCardBinderProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider shows up only at
    // injection time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
    assert mPikassoProvider != null;
    this.mPikassoProvider = mPikassoProvider;
    assert mBrochureCardBinderProvider != null;
    this.mBrochureCardBinderProvider = mBrochureCardBinderProvider;
  }

  @Override
  public final void injectMembers(ItemDetailRecyclerAdapter instance) {
    // A null instance is rejected up front with a NullPointerException, before any provider is
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members go first, so the fields of this class are set after anything inherited.
    supertypeInjector.injectMembers(instance);
    // Direct assignment needs these fields to be visible in this package, so they cannot be made
    // private without breaking injection.
    instance.mContext = mContextProvider.get();
    instance.mPikasso = mPikassoProvider.get();
    instance.mBrochureCardBinder = mBrochureCardBinderProvider.get();
  }

  public static MembersInjector<ItemDetailRecyclerAdapter> create(
      MembersInjector<RecyclerView.Adapter<RecyclerView.ViewHolder>> supertypeInjector,
      Provider<Context> mContextProvider,
      Provider<Pikasso> mPikassoProvider,
      Provider<BrochureCardBinder> mBrochureCardBinderProvider) {
    return new ItemDetailRecyclerAdapter_MembersInjector(
        supertypeInjector, mContextProvider, mPikassoProvider, mBrochureCardBinderProvider);
  }
}
