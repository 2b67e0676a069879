/*
 * Builds a StoreFinderInteractor from a shopping location repository, a brochures repository, a
 * location helper and a schedulers provider. The factory keeps one provider for each of these, set
 * once in the constructor. Each get() resolves all four in declaration order and passes them to
 * the interactor's constructor. create is a static alternative to the constructor that takes the
 * same arguments in the same order.
 */
package com.taltatia.zenrorix.storefinder;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.zenrorix.repository.brochures.BrochuresRepository;
import com.taltatia.zenrorix.repository.shoppinglocation.ShoppingLocationRepository;
import com.taltatia.zenrorix.rx.SchedulersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreFinderInteractor_Factory implements Factory<StoreFinderInteractor> {
  private final Provider<ShoppingLocationRepository> shoppingLocationRepositoryProvider;

  private final Provider<BrochuresRepository> brochuresRepositoryProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  /**
   * Supplies the schedulers the interactor uses for its Observables.
   */
  private final Provider<SchedulersProvider> schedulersProvider;

  public StoreFinderInteractor_Factory(
      Provider<ShoppingLocationRepository> shoppingLocationRepositoryProvider,
      Provider<BrochuresRepository> brochuresRepositoryProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    // Assertions take effect only when enabled at runtime, so in a normal run a null provider is
    // accepted here and shows up only when get() is called.
    assert shoppingLocationRepositoryProvider != null;
    this.shoppingLocationRepositoryProvider = shoppingLocationRepositoryProvider;
    assert brochuresRepositoryProvider != null;
    this.brochuresRepositoryProvider = brochuresRepositoryProvider;
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
  }

  /**
   * Every call creates a new interactor; the repositories and helper are shared only if their
   * providers return the same instances.
   */
  @Override
  public final StoreFinderInteractor get() {
    return new StoreFinderInteractor(
        shoppingLocationRepositoryProvider.get(),
        brochuresRepositoryProvider.get(),
        locationHelperProvider.get(),
        schedulersProvider.get());
  }

  /**
   * The parameter order matches the constructor exactly; swapping arguments of different provider
   * types would not compile, but the order still has to follow the interactor's constructor.
   */
  public static Factory<StoreFinderInteractor> create(
      Provider<ShoppingLocationRepository> shoppingLocationRepositoryProvider,
      Provider<BrochuresRepository> brochuresRepositoryProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new StoreFinderInteractor_Factory(
        shoppingLocationRepositoryProvider,
        brochuresRepositoryProvider,
        locationHelperProvider,
        schedulersProvider);
  }
}
