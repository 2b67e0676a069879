/*
 * Injects the presenter, Picasso and favorite manager into an already created frameless
 * SimilarBrochuresLastPageViewHolder. The injector holds only providers and reads them on each
 * injectMembers call. Two holders injected in turn therefore each get whatever instances the
 * providers return at that moment. The static inject methods each set a single field.
 */
package com.taltatia.zenrorix.sio.last_page.frameless;

import com.squareup.picasso.Picasso;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.sio.last_page.LastPageContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SimilarBrochuresLastPageViewHolder_MembersInjector implements MembersInjector<SimilarBrochuresLastPageViewHolder> {
  private final Provider<LastPageContract.Presenter> presenterProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<FavoriteManager> favoriteManagerProvider;

  public SimilarBrochuresLastPageViewHolder_MembersInjector(
      Provider<LastPageContract.Presenter> presenterProvider,
      Provider<Picasso> picassoProvider,
      Provider<FavoriteManager> favoriteManagerProvider) {
    // These checks run only with Java assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert favoriteManagerProvider != null;
    this.favoriteManagerProvider = favoriteManagerProvider;
  }

  public static MembersInjector<SimilarBrochuresLastPageViewHolder> create(
      Provider<LastPageContract.Presenter> presenterProvider,
      Provider<Picasso> picassoProvider,
      Provider<FavoriteManager> favoriteManagerProvider) {
    return new SimilarBrochuresLastPageViewHolder_MembersInjector(
        presenterProvider,
        picassoProvider,
        favoriteManagerProvider);
  }

  @Override
  public void injectMembers(SimilarBrochuresLastPageViewHolder instance) {
    // Rejects a null holder before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Presenter, Picasso and favorite manager are set in that order. If a provider throws, the
    // fields after it stay unset.
    instance.presenter = presenterProvider.get();
    instance.picasso = picassoProvider.get();
    instance.favoriteManager = favoriteManagerProvider.get();
  }

  /**
   * The static setters skip the null check that injectMembers performs.
   */
  public static void injectPresenter(SimilarBrochuresLastPageViewHolder instance, Provider<LastPageContract.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectPicasso(SimilarBrochuresLastPageViewHolder instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }

  public static void injectFavoriteManager(SimilarBrochuresLastPageViewHolder instance, Provider<FavoriteManager> favoriteManagerProvider) {
    instance.favoriteManager = favoriteManagerProvider.get();
  }
}
