/*
 * Supplies Base.Presenter by taking a BasePresenter from its provider and passing it through
 * BaseUiModule.providesBasePresenter.
 */
package com.taltatia.zenrorix.navigation.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseUiModule_ProvidesBasePresenterFactory implements Factory<Base.Presenter> {
  private final BaseUiModule module;

  private final Provider<BasePresenter> basePresenterProvider;

  public BaseUiModule_ProvidesBasePresenterFactory(BaseUiModule module,
      Provider<BasePresenter> basePresenterProvider) {  
    // These asserts check only when Java assertions are enabled.
    assert module != null;
    this.module = module;  
    assert basePresenterProvider != null;
    this.basePresenterProvider = basePresenterProvider;
  }

  @Override
  public final Base.Presenter get() {  
    // Asks the provider again on every get(). checkNotNull throws with the given message instead
    // of returning null.
    return Preconditions.checkNotNull(
        module.providesBasePresenter(basePresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");  }

  public static Factory<Base.Presenter> create(BaseUiModule module,
      Provider<BasePresenter> basePresenterProvider) {  
    return new BaseUiModule_ProvidesBasePresenterFactory(module, basePresenterProvider);
  }
}
