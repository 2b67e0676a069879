/*
 * Builds BrochureInteractor objects from eight providers. The constructor stores them, get()
 * resolves each one and calls the BrochureInteractor constructor, and create is a static shortcut
 * to new. Every get() makes a new interactor, although the collaborators inside it may be shared
 * if their providers are scoped. The factory keeps no state besides the providers, so it can be
 * asked for interactors again and again.
 */
package com.taltatia.zenrorix.sio;

import com.taltatia.common.utils.BrochureViewStatsSettings;
import com.taltatia.common.utils.ValidityFormatter;
import com.taltatia.shoppinglist.operations.ShoppingListRepository;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.repository.brochures.BrochuresRepository;
import com.taltatia.zenrorix.repository.offers.OffersRepository;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.shelf.BrochureViewerNextBrochureManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Being a Factory, it can be handed to anything that expects a Provider of BrochureInteractor.
 */
public final class BrochureInteractor_Factory implements Factory<BrochureInteractor> {
  private final Provider<BrochuresRepository> brochuresRepositoryProvider;

  private final Provider<OffersRepository> offersRepositoryProvider;

  /**
   * This is the Provider of a SchedulersProvider, so get() on it returns the SchedulersProvider
   * object itself.
   */
  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider;

  private final Provider<FavoriteManager> favoriteManagerProvider;

  private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;

  private final Provider<ValidityFormatter> validityFormatterProvider;

  /**
   * Supplies the last argument of the BrochureInteractor constructor.
   */
  private final Provider<BrochureViewerNextBrochureManager> nextBrochureManagerProvider;

  /**
   * Fields are assigned by name. Positions matter only in create and in get(), where they must
   * follow the BrochureInteractor constructor.
   */
  public BrochureInteractor_Factory(
      Provider<BrochuresRepository> brochuresRepositoryProvider,
      Provider<OffersRepository> offersRepositoryProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider,
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<ValidityFormatter> validityFormatterProvider,
      Provider<BrochureViewerNextBrochureManager> nextBrochureManagerProvider) {
    // Each assert guards a single provider, and only when assertions are enabled.
    assert brochuresRepositoryProvider != null;
    this.brochuresRepositoryProvider = brochuresRepositoryProvider;
    assert offersRepositoryProvider != null;
    this.offersRepositoryProvider = offersRepositoryProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert brochureViewStatsSettingsProvider != null;
    this.brochureViewStatsSettingsProvider = brochureViewStatsSettingsProvider;
    assert favoriteManagerProvider != null;
    this.favoriteManagerProvider = favoriteManagerProvider;
    assert shoppingListRepositoryProvider != null;
    this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
    assert validityFormatterProvider != null;
    this.validityFormatterProvider = validityFormatterProvider;
    assert nextBrochureManagerProvider != null;
    this.nextBrochureManagerProvider = nextBrochureManagerProvider;
  }

  @Override
  public BrochureInteractor get() {
    // Java evaluates arguments left to right, so brochuresRepositoryProvider.get() runs first. If
    // any provider throws, the later ones are never asked and no interactor is built.
    return new BrochureInteractor(
        brochuresRepositoryProvider.get(),
        offersRepositoryProvider.get(),
        schedulersProvider.get(),
        brochureViewStatsSettingsProvider.get(),
        favoriteManagerProvider.get(),
        shoppingListRepositoryProvider.get(),
        validityFormatterProvider.get(),
        nextBrochureManagerProvider.get());
  }

  /**
   * Returns the Factory interface rather than the concrete class, and otherwise does only what new
   * does.
   */
  public static Factory<BrochureInteractor> create(
      Provider<BrochuresRepository> brochuresRepositoryProvider,
      Provider<OffersRepository> offersRepositoryProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider,
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<ValidityFormatter> validityFormatterProvider,
      Provider<BrochureViewerNextBrochureManager> nextBrochureManagerProvider) {
    return new BrochureInteractor_Factory(
        brochuresRepositoryProvider,
        offersRepositoryProvider,
        schedulersProvider,
        brochureViewStatsSettingsProvider,
        favoriteManagerProvider,
        shoppingListRepositoryProvider,
        validityFormatterProvider,
        nextBrochureManagerProvider);
  }
}
