/*
 * Supplies Brochures.Presenter by passing a BrochuresPresenter from its provider through
 * BaseUiModule.providesBrochuresPresenter.
 */
package com.taltatia.zenrorix.navigation.base;

import com.taltatia.zenrorix.brochures.Brochures;
import com.taltatia.zenrorix.brochures.BrochuresPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseUiModule_ProvidesBrochuresPresenterFactory implements Factory<Brochures.Presenter> {
  private final BaseUiModule module;

  private final Provider<BrochuresPresenter> implProvider;

  public BaseUiModule_ProvidesBrochuresPresenterFactory(BaseUiModule module,
      Provider<BrochuresPresenter> implProvider) {  
    // With assertions disabled, a null module or provider is stored and fails only when get()
    // runs.
    assert module != null;
    this.module = module;  
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public final Brochures.Presenter get() {  
    // Each call asks the provider again and throws on a null result instead of returning it.
    return Preconditions.checkNotNull(
        module.providesBrochuresPresenter(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");  }

  public static Factory<Brochures.Presenter> create(BaseUiModule module,
      Provider<BrochuresPresenter> implProvider) {  
    return new BaseUiModule_ProvidesBrochuresPresenterFactory(module, implProvider);
  }

  /**
   * Calls the module method directly with a presenter the caller already has. Unlike get(), it
   * applies no null check to the result.
   */
  public static Brochures.Presenter proxyProvidesBrochuresPresenter(BaseUiModule instance, BrochuresPresenter impl) {  
    return instance.providesBrochuresPresenter(impl);
  }
}
