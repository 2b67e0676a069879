/*
 * Creates BottomSheetBrochuresAdapter for the Dagger graph. Each get builds a fresh adapter around
 * the provider's Picasso, then runs the members injector on it and returns that same instance.
 * create wraps the constructor as a static method.
 */
package com.taltatia.zenrorix.storefinder;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BottomSheetBrochuresAdapter_Factory implements Factory<BottomSheetBrochuresAdapter> {
  private final MembersInjector<BottomSheetBrochuresAdapter> bottomSheetBrochuresAdapterMembersInjector;

  private final Provider<Picasso> picassoProvider;

  public BottomSheetBrochuresAdapter_Factory(
      MembersInjector<BottomSheetBrochuresAdapter> bottomSheetBrochuresAdapterMembersInjector, Provider<Picasso> picassoProvider) {
    // These are assert statements, so a null provider is caught here only when assertions are
    // enabled.
    assert bottomSheetBrochuresAdapterMembersInjector != null;
    this.bottomSheetBrochuresAdapterMembersInjector = bottomSheetBrochuresAdapterMembersInjector;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public BottomSheetBrochuresAdapter get() {
    // Injection happens after the constructor has run, so the constructor cannot depend on
    // injected fields.
    return MembersInjectors.injectMembers(
        bottomSheetBrochuresAdapterMembersInjector, new BottomSheetBrochuresAdapter(picassoProvider.get()));
  }

  public static Factory<BottomSheetBrochuresAdapter> create(
      MembersInjector<BottomSheetBrochuresAdapter> bottomSheetBrochuresAdapterMembersInjector, Provider<Picasso> picassoProvider) {
    return new BottomSheetBrochuresAdapter_Factory(bottomSheetBrochuresAdapterMembersInjector, picassoProvider);
  }
}
