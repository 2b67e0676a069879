/*
 * Dagger members injector that sets the FavoriteManager field of a FavoriteOptOutDialogCallback
 * from the held provider, fetching a new value from it on each injectMembers call.
 */
package com.taltatia.zenrorix.favorites;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoriteOptOutDialogCallback_MembersInjector implements MembersInjector<FavoriteOptOutDialogCallback> {
  private final Provider<FavoriteManager> mFavoriteManagerProvider;

  public FavoriteOptOutDialogCallback_MembersInjector(Provider<FavoriteManager> mFavoriteManagerProvider) {  
    assert mFavoriteManagerProvider != null;
    this.mFavoriteManagerProvider = mFavoriteManagerProvider;
  }

  @Override
  public final void injectMembers(FavoriteOptOutDialogCallback instance) {  
    // A null target fails fast with a NullPointerException, and the provider is not queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mFavoriteManager = mFavoriteManagerProvider.get();
  }

  public static MembersInjector<FavoriteOptOutDialogCallback> create(Provider<FavoriteManager> mFavoriteManagerProvider) {  
      return new FavoriteOptOutDialogCallback_MembersInjector(mFavoriteManagerProvider);
  }
}
