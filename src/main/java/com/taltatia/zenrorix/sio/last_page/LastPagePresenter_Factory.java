/*
 * Dagger factory that builds LastPagePresenter from providers of the brochures repository,
 * location helper, days validity formatter, favorite manager and schedulers provider. It keeps
 * only the providers and calls each of them once per get(). Every get() therefore returns a new
 * presenter built from the instances they supply at that time.
 */
package com.taltatia.zenrorix.sio.last_page;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.utils.DaysValidityFormatter;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.repository.brochures.BrochuresRepository;
import com.taltatia.zenrorix.rx.SchedulersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LastPagePresenter_Factory implements Factory<LastPagePresenter> {
  private final Provider<BrochuresRepository> brochuresRepositoryProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  private final Provider<DaysValidityFormatter> daysValidityFormatterProvider;

  private final Provider<FavoriteManager> favoriteManagerProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  public LastPagePresenter_Factory(
      Provider<BrochuresRepository> brochuresRepositoryProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<DaysValidityFormatter> daysValidityFormatterProvider,
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    // Runs only with Java assertions enabled. Without them, a null provider goes unnoticed until
    // get().
    assert brochuresRepositoryProvider != null;
    this.brochuresRepositoryProvider = brochuresRepositoryProvider;
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;
    assert daysValidityFormatterProvider != null;
    this.daysValidityFormatterProvider = daysValidityFormatterProvider;
    assert favoriteManagerProvider != null;
    this.favoriteManagerProvider = favoriteManagerProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public LastPagePresenter get() {
    // Argument order must match the LastPagePresenter constructor's parameters.
    return new LastPagePresenter(
        brochuresRepositoryProvider.get(),
        locationHelperProvider.get(),
        daysValidityFormatterProvider.get(),
        favoriteManagerProvider.get(),
        schedulersProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static Factory<LastPagePresenter> create(
      Provider<BrochuresRepository> brochuresRepositoryProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<DaysValidityFormatter> daysValidityFormatterProvider,
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new LastPagePresenter_Factory(
        brochuresRepositoryProvider,
        locationHelperProvider,
        daysValidityFormatterProvider,
        favoriteManagerProvider,
        schedulersProvider);
  }
}
