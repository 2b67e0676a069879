/*
 * Creates FavoritesAdapter instances for Dagger. get() builds the adapter through its constructor
 * with one binder from each provider, then runs the members injector, which sets the @Inject field
 * apptimizeProvider. Each get() call creates a new adapter and asks both providers again, so
 * sharing depends on how those providers are scoped.
 */
package com.taltatia.zenrorix.favorites.view;

import com.taltatia.common.cards.BrochureCardBinder;
import com.taltatia.common.cards.CardLocationInfoBinder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FavoritesAdapter_Factory implements Factory<FavoritesAdapter> {
  private final MembersInjector<FavoritesAdapter> favoritesAdapterMembersInjector;
  private final Provider<BrochureCardBinder> brochureCardBinderProvider;
  private final Provider<CardLocationInfoBinder> cardLocationInfoBinderProvider;

  public FavoritesAdapter_Factory(
      MembersInjector<FavoritesAdapter> favoritesAdapterMembersInjector,
      Provider<BrochureCardBinder> brochureCardBinderProvider,
      Provider<CardLocationInfoBinder> cardLocationInfoBinderProvider) {
    // These asserts only run when Java assertions are enabled; otherwise a null argument is stored
    // and fails only when get() uses it.
    assert favoritesAdapterMembersInjector != null;
    this.favoritesAdapterMembersInjector = favoritesAdapterMembersInjector;
    assert brochureCardBinderProvider != null;
    this.brochureCardBinderProvider = brochureCardBinderProvider;
    assert cardLocationInfoBinderProvider != null;
    this.cardLocationInfoBinderProvider = cardLocationInfoBinderProvider;
  }

  @Override
  public FavoritesAdapter get() {
    // Constructor injection happens first and field injection second, so apptimizeProvider is null
    // inside the constructor but set before the adapter is returned.
    return MembersInjectors.injectMembers(
        favoritesAdapterMembersInjector,
        new FavoritesAdapter(
            brochureCardBinderProvider.get(), cardLocationInfoBinderProvider.get()));
  }

  /**
   * Static entry point equivalent to the constructor, returning the factory through its Factory
   * interface.
   */
  public static Factory<FavoritesAdapter> create(
      MembersInjector<FavoritesAdapter> favoritesAdapterMembersInjector,
      Provider<BrochureCardBinder> brochureCardBinderProvider,
      Provider<CardLocationInfoBinder> cardLocationInfoBinderProvider) {
    return new FavoritesAdapter_Factory(
        favoritesAdapterMembersInjector, brochureCardBinderProvider, cardLocationInfoBinderProvider);
  }
}
