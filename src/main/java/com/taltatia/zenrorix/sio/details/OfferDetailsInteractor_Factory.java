/*
 * Dagger factory that builds OfferDetailsInteractor from four providers: the shopping list,
 * brochures and offers repositories and the schedulers provider. The providers are stored at
 * construction and asked for their values only inside get(). Each get() therefore makes a new
 * interactor from whatever instances the providers hand out at that moment.
 */
package com.taltatia.zenrorix.sio.details;

import com.taltatia.shoppinglist.operations.ShoppingListRepository;
import com.taltatia.zenrorix.repository.brochures.BrochuresRepository;
import com.taltatia.zenrorix.repository.offers.OffersRepository;
import com.taltatia.zenrorix.rx.SchedulersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfferDetailsInteractor_Factory implements Factory<OfferDetailsInteractor> {
  private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;

  private final Provider<BrochuresRepository> brochuresRepositoryProvider;

  private final Provider<OffersRepository> offersRepositoryProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  public OfferDetailsInteractor_Factory(
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<BrochuresRepository> brochuresRepositoryProvider,
      Provider<OffersRepository> offersRepositoryProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    // These null checks run only when Java assertions are enabled. Without them, a null provider
    // fails later, inside get().
    assert shoppingListRepositoryProvider != null;
    this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
    assert brochuresRepositoryProvider != null;
    this.brochuresRepositoryProvider = brochuresRepositoryProvider;
    assert offersRepositoryProvider != null;
    this.offersRepositoryProvider = offersRepositoryProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public OfferDetailsInteractor get() {
    // Values are pulled in the interactor constructor's parameter order, so reordering the
    // providers must keep that order.
    return new OfferDetailsInteractor(
        shoppingListRepositoryProvider.get(),
        brochuresRepositoryProvider.get(),
        offersRepositoryProvider.get(),
        schedulersProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor, taking the providers in the same
   * order.
   */
  public static Factory<OfferDetailsInteractor> create(
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<BrochuresRepository> brochuresRepositoryProvider,
      Provider<OffersRepository> offersRepositoryProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new OfferDetailsInteractor_Factory(
        shoppingListRepositoryProvider,
        brochuresRepositoryProvider,
        offersRepositoryProvider,
        schedulersProvider);
  }
}
