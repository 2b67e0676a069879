/*
 * Sets the two injected fields of SuggestedPublisherListAdapter from providers. injectMembers
 * calls get() on each provider and writes the result straight into the adapter's package-visible
 * fields; the static helpers do the same for one field at a time without checking the instance for
 * null. A null adapter passed to injectMembers is rejected with NullPointerException.
 */
package com.taltatia.zenrorix.onboarding;

import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuggestedPublisherListAdapter_MembersInjector implements MembersInjector<SuggestedPublisherListAdapter> {
  private final Provider<FavoriteManager> mFavoriteManagerProvider;
  private final Provider<Picasso> picassoProvider;

  public SuggestedPublisherListAdapter_MembersInjector(Provider<FavoriteManager> mFavoriteManagerProvider, Provider<Picasso> picassoProvider) {  
    // assert only checks when assertions are enabled; otherwise a null provider is stored and
    // fails later on its first get().
    assert mFavoriteManagerProvider != null;
    this.mFavoriteManagerProvider = mFavoriteManagerProvider;  
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider; 
  }

  public static MembersInjector<SuggestedPublisherListAdapter> create(Provider<FavoriteManager> mFavoriteManagerProvider, Provider<Picasso> picassoProvider) {  
    return new SuggestedPublisherListAdapter_MembersInjector(mFavoriteManagerProvider, picassoProvider);
  }

  @Override
  public final void injectMembers(SuggestedPublisherListAdapter instance) {  
    // Fails here with a clear message instead of on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mFavoriteManager = mFavoriteManagerProvider.get();
    instance.picasso = picassoProvider.get();
  }

  public static void injectMFavoriteManager(SuggestedPublisherListAdapter instance, Provider<FavoriteManager> mFavoriteManagerProvider) {
    instance.mFavoriteManager = mFavoriteManagerProvider.get();
  }

  public static void injectPicasso(SuggestedPublisherListAdapter instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }
}
