/*
 * Fills the injected fields of a FavoriteListFragment from three stored providers. injectMembers()
 * sets all three in one call, while each static inject method sets a single field from a provider
 * passed in.
 */
package com.taltatia.zenrorix.favorites.view;

import com.squareup.picasso.Picasso;
import com.taltatia.zenrorix.favorites.Favorites;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter, adapter and Picasso fields of a FavoriteListFragment.
 */
public final class FavoriteListFragment_MembersInjector implements MembersInjector<FavoriteListFragment> {
  /**
   * The fields hold providers, not values, so every injection asks again; whether the object is
   * new or shared depends on the provider.
   */
  private final Provider<Favorites.Presenter> presenterProvider;

  private final Provider<FavoritesAdapter> adapterProvider;

  private final Provider<Picasso> picassoProvider;

  public FavoriteListFragment_MembersInjector(
      Provider<Favorites.Presenter> presenterProvider,
      Provider<FavoritesAdapter> adapterProvider,
      Provider<Picasso> picassoProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<FavoriteListFragment> create(
      Provider<Favorites.Presenter> presenterProvider,
      Provider<FavoritesAdapter> adapterProvider,
      Provider<Picasso> picassoProvider) {
    return new FavoriteListFragment_MembersInjector(presenterProvider, adapterProvider, picassoProvider);
  }

  @Override
  public void injectMembers(FavoriteListFragment instance) {
    // A null fragment is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are asked in the order presenter, adapter, Picasso; if one throws, the fields
    // after it stay unset.
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
    instance.picasso = picassoProvider.get();
  }

  /**
   * Unlike injectMembers(), this skips the null check, so a null fragment fails on the field
   * write.
   */
  public static void injectPresenter(FavoriteListFragment instance, Provider<Favorites.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectAdapter(FavoriteListFragment instance, Provider<FavoritesAdapter> adapterProvider) {
    instance.adapter = adapterProvider.get();
  }

  public static void injectPicasso(FavoriteListFragment instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }
}
