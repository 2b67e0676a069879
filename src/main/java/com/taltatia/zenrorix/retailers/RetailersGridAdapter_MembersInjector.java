/*
 * Fills the injected fields of RetailersGridAdapter from two providers. injectMembers sets both
 * fields after rejecting a null target with NullPointerException, and the static helpers set one
 * field each. The providers are checked for null only by assertions at construction.
 */
package com.taltatia.zenrorix.retailers;

import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RetailersGridAdapter_MembersInjector implements MembersInjector<RetailersGridAdapter> {
  private final Provider<FavoriteManager> mFavoriteManagerProvider;
  private final Provider<Picasso> picassoProvider;

  public RetailersGridAdapter_MembersInjector(Provider<FavoriteManager> mFavoriteManagerProvider, Provider<Picasso> picassoProvider) {  
    assert mFavoriteManagerProvider != null;
    this.mFavoriteManagerProvider = mFavoriteManagerProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<RetailersGridAdapter> create(Provider<FavoriteManager> mFavoriteManagerProvider, Provider<Picasso> picassoProvider) {  
      return new RetailersGridAdapter_MembersInjector(mFavoriteManagerProvider, picassoProvider);
  }

  @Override
  public final void injectMembers(RetailersGridAdapter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether adapters share one FavoriteManager or Picasso
    // depends on how those providers are scoped.
    instance.mFavoriteManager = mFavoriteManagerProvider.get();
    instance.picasso = picassoProvider.get();
  }

  /**
   * These helpers skip the null check on the instance that injectMembers performs.
   */
  public static void injectMFavoriteManager(RetailersGridAdapter instance, Provider<FavoriteManager> mFavoriteManagerProvider) {  
    instance.mFavoriteManager = mFavoriteManagerProvider.get();
  }

  public static void injectPicasso(RetailersGridAdapter instance, Provider<Picasso> picassoProvider) {  
    instance.picasso = picassoProvider.get();
  }
}
