/*
 * Supplies SeasonalShelfContract.Presenter by passing a SeasonalShelfPresenter from its provider
 * through BaseUiModule.providesSeasonalShelfPresenter.
 */
package com.taltatia.zenrorix.navigation.base;

import com.taltatia.zenrorix.seasonal_shelf.SeasonalShelfContract;
import com.taltatia.zenrorix.seasonal_shelf.SeasonalShelfPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseUiModule_ProvidesSeasonalShelfPresenterFactory implements Factory<SeasonalShelfContract.Presenter> {
  private final BaseUiModule module;

  private final Provider<SeasonalShelfPresenter> seasonalShelfPresenterProvider;

  public BaseUiModule_ProvidesSeasonalShelfPresenterFactory(BaseUiModule module,
      Provider<SeasonalShelfPresenter> seasonalShelfPresenterProvider) {  
    // With assertions disabled, a null argument is stored here and fails only later, in get().
    assert module != null;
    this.module = module;  
    assert seasonalShelfPresenterProvider != null;
    this.seasonalShelfPresenterProvider = seasonalShelfPresenterProvider;
  }

  @Override
  public final SeasonalShelfContract.Presenter get() {  
    // Each get() queries the provider again, so whether the same presenter comes back depends on
    // how that provider is scoped. A null from the module throws.
    return Preconditions.checkNotNull(
        module.providesSeasonalShelfPresenter(seasonalShelfPresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");  }

  /**
   * Static way to get a factory, returned as the Factory interface type.
   */
  public static Factory<SeasonalShelfContract.Presenter> create(BaseUiModule module,
      Provider<SeasonalShelfPresenter> seasonalShelfPresenterProvider) {  
    return new BaseUiModule_ProvidesSeasonalShelfPresenterFactory(module, seasonalShelfPresenterProvider);
  }
}
