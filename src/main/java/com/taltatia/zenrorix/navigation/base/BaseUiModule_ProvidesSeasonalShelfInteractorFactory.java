/*
 * Supplies SeasonalShelfContract.Interactor by passing a SeasonalShelfInteractor from its provider
 * through BaseUiModule.providesSeasonalShelfInteractor.
 */
package com.taltatia.zenrorix.navigation.base;

import com.taltatia.zenrorix.seasonal_shelf.SeasonalShelfContract;
import com.taltatia.zenrorix.seasonal_shelf.SeasonalShelfInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseUiModule_ProvidesSeasonalShelfInteractorFactory implements Factory<SeasonalShelfContract.Interactor> {
  private final BaseUiModule module;

  private final Provider<SeasonalShelfInteractor> implProvider;

  public BaseUiModule_ProvidesSeasonalShelfInteractorFactory(BaseUiModule module,
      Provider<SeasonalShelfInteractor> implProvider) {  
    // With assertions disabled, a null argument is stored here and fails only later, in get().
    assert module != null;
    this.module = module;  
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public final SeasonalShelfContract.Interactor get() {  
    // Queries the provider on every call, so whether the same interactor comes back depends on how
    // that provider is scoped. A null result throws.
    return Preconditions.checkNotNull(
        module.providesSeasonalShelfInteractor(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");  }

  public static Factory<SeasonalShelfContract.Interactor> create(BaseUiModule module,
      Provider<SeasonalShelfInteractor> implProvider) {  
    return new BaseUiModule_ProvidesSeasonalShelfInteractorFactory(module, implProvider);
  }

  /**
   * Calls the module method directly with an interactor the caller already has, bypassing the
   * provider and the null check that get() applies.
   */
  public static SeasonalShelfContract.Interactor proxyProvidesSeasonalShelfInteractor(BaseUiModule instance, SeasonalShelfInteractor impl) {  
    return instance.providesSeasonalShelfInteractor(impl);
  }
}
