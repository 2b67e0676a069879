/*
 * Sets the adapter's three @Inject fields (Picasso, the brochure card binder and the layout
 * provider) from Dagger providers. injectMembers fills all three on each call, while each static
 * inject method sets one field from the provider it is given.
 */
package com.taltatia.shoppinglist.item_detail;

import com.taltatia.common.cards.BrochureCardBinder;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShoppinglistItemDetailRecyclerAdapter_MembersInjector
    implements MembersInjector<ShoppinglistItemDetailRecyclerAdapter> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<BrochureCardBinder> brochureCardBinderProvider;

  private final Provider<ZenrorixApptimizeProvider> apptimizeProvider;

  public ShoppinglistItemDetailRecyclerAdapter_MembersInjector(
      Provider<Picasso> picassoProvider,
      Provider<BrochureCardBinder> brochureCardBinderProvider,
      Provider<ZenrorixApptimizeProvider> apptimizeProvider) {
    // These asserts run only with Java assertions enabled. Without them a null provider is kept
    // and fails when injectMembers calls get on it.
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert brochureCardBinderProvider != null;
    this.brochureCardBinderProvider = brochureCardBinderProvider;
    assert apptimizeProvider != null;
    this.apptimizeProvider = apptimizeProvider;
  }

  public static MembersInjector<ShoppinglistItemDetailRecyclerAdapter> create(
      Provider<Picasso> picassoProvider,
      Provider<BrochureCardBinder> brochureCardBinderProvider,
      Provider<ZenrorixApptimizeProvider> apptimizeProvider) {
    return new ShoppinglistItemDetailRecyclerAdapter_MembersInjector(
        picassoProvider, brochureCardBinderProvider, apptimizeProvider);
  }

  @Override
  public void injectMembers(ShoppinglistItemDetailRecyclerAdapter instance) {
    // Rejects a null adapter before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the providers again, so the providers decide whether adapters share
    // these objects.
    instance.picasso = picassoProvider.get();
    instance.brochureCardBinder = brochureCardBinderProvider.get();
    instance.apptimizeProvider = apptimizeProvider.get();
  }

  /**
   * instance must be non-null here, because these static helpers skip the null check that
   * injectMembers makes.
   */
  public static void injectPicasso(
      ShoppinglistItemDetailRecyclerAdapter instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }

  public static void injectBrochureCardBinder(
      ShoppinglistItemDetailRecyclerAdapter instance,
      Provider<BrochureCardBinder> brochureCardBinderProvider) {
    instance.brochureCardBinder = brochureCardBinderProvider.get();
  }

  public static void injectApptimizeProvider(
      ShoppinglistItemDetailRecyclerAdapter instance,
      Provider<ZenrorixApptimizeProvider> apptimizeProvider) {
    instance.apptimizeProvider = apptimizeProvider.get();
  }
}
