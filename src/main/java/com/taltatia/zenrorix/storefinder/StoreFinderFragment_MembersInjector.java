/*
 * Sets the dependencies of a StoreFinderFragment: its presenter, a Picasso image loader, and the
 * adapters for the brochure and aggregated-store lists in the bottom sheet. injectMembers assigns
 * all four fields in one pass from the stored providers. The static inject methods each set one
 * field from a given provider. Because the fields are assigned directly, they must stay visible to
 * this package.
 */
package com.taltatia.zenrorix.storefinder;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreFinderFragment_MembersInjector implements MembersInjector<StoreFinderFragment> {
  private final Provider<StoreFinderContract.Presenter> presenterProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<BottomSheetBrochuresAdapter> bottomSheetBrochuresAdapterProvider;

  private final Provider<AggregatedStoresAdapter> aggregatedStoresAdapterProvider;

  public StoreFinderFragment_MembersInjector(
      Provider<StoreFinderContract.Presenter> presenterProvider,
      Provider<Picasso> picassoProvider,
      Provider<BottomSheetBrochuresAdapter> bottomSheetBrochuresAdapterProvider,
      Provider<AggregatedStoresAdapter> aggregatedStoresAdapterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert bottomSheetBrochuresAdapterProvider != null;
    this.bottomSheetBrochuresAdapterProvider = bottomSheetBrochuresAdapterProvider;
    assert aggregatedStoresAdapterProvider != null;
    this.aggregatedStoresAdapterProvider = aggregatedStoresAdapterProvider;
  }

  public static MembersInjector<StoreFinderFragment> create(
      Provider<StoreFinderContract.Presenter> presenterProvider,
      Provider<Picasso> picassoProvider,
      Provider<BottomSheetBrochuresAdapter> bottomSheetBrochuresAdapterProvider,
      Provider<AggregatedStoresAdapter> aggregatedStoresAdapterProvider) {
    return new StoreFinderFragment_MembersInjector(
        presenterProvider,
        picassoProvider,
        bottomSheetBrochuresAdapterProvider,
        aggregatedStoresAdapterProvider);
  }

  @Override
  public final void injectMembers(StoreFinderFragment instance) {
    // Fails fast with a message on a null fragment; none of the four fields is written in that
    // case.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() is called once per injection, so a new fragment receives whatever the provider
    // returns at that moment; with unscoped providers this means new adapter instances each time.
    instance.presenter = presenterProvider.get();
    instance.picasso = picassoProvider.get();
    instance.bottomSheetBrochuresAdapter = bottomSheetBrochuresAdapterProvider.get();
    instance.aggregatedStoresAdapter = aggregatedStoresAdapterProvider.get();
  }

  /**
   * Static single-field helpers need no injector instance and do no null check: a null fragment
   * throws NullPointerException on the assignment itself.
   */
  public static void injectPresenter(StoreFinderFragment instance,
      Provider<StoreFinderContract.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectPicasso(StoreFinderFragment instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }

  public static void injectBottomSheetBrochuresAdapter(StoreFinderFragment instance,
      Provider<BottomSheetBrochuresAdapter> bottomSheetBrochuresAdapterProvider) {
    instance.bottomSheetBrochuresAdapter = bottomSheetBrochuresAdapterProvider.get();
  }

  public static void injectAggregatedStoresAdapter(StoreFinderFragment instance,
      Provider<AggregatedStoresAdapter> aggregatedStoresAdapterProvider) {
    instance.aggregatedStoresAdapter = aggregatedStoresAdapterProvider.get();
  }
}
