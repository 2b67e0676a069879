/*
 * Fills the injected mShoppingListRepository field of a ClippingLoaderTask from a stored provider,
 * either through injectMembers on an instance or through the static helper.
 */
package com.taltatia.zenrorix.brochure_viewer;

import com.taltatia.shoppinglist.operations.ShoppingListRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClippingLoaderTask_MembersInjector implements MembersInjector<ClippingLoaderTask> {
  private final Provider<ShoppingListRepository> mShoppingListRepositoryProvider;

  public ClippingLoaderTask_MembersInjector(Provider<ShoppingListRepository> mShoppingListRepositoryProvider) {  
    assert mShoppingListRepositoryProvider != null;
    this.mShoppingListRepositoryProvider = mShoppingListRepositoryProvider;
  }

  public static MembersInjector<ClippingLoaderTask> create(Provider<ShoppingListRepository> mShoppingListRepositoryProvider) {  
    return new ClippingLoaderTask_MembersInjector(mShoppingListRepositoryProvider);
  }

  @Override
  public final void injectMembers(ClippingLoaderTask instance) {  
    // A null target is rejected with an explicit NullPointerException before the provider is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Each call asks the provider again, so whether the repository is fresh or shared depends on
    // the provider's scope.
    instance.mShoppingListRepository = mShoppingListRepositoryProvider.get();
  }

  /**
   * Static variant that sets the field from the given provider, without the null check on the
   * instance.
   */
  public static void injectMShoppingListRepository(ClippingLoaderTask instance, Provider<ShoppingListRepository> mShoppingListRepositoryProvider) {
    instance.mShoppingListRepository = mShoppingListRepositoryProvider.get();
  }
}
