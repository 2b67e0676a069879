/*
 * Supplies the Retailers.Presenter binding. Each get() pulls a RetailersPresenter from its
 * provider, passes it to RetailersModule.provideRetailersPresenter and rejects a null result. The
 * static helpers either build the factory or call the module method directly without a provider.
 */
package com.taltatia.zenrorix.retailers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RetailersModule_ProvideRetailersPresenterFactory implements Factory<Retailers.Presenter> {
  private final RetailersModule module;

  private final Provider<RetailersPresenter> implProvider;

  public RetailersModule_ProvideRetailersPresenterFactory(
      RetailersModule module, Provider<RetailersPresenter> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public Retailers.Presenter get() {
    // A null from the module method throws a NullPointerException with the message below here, so
    // null never reaches a caller.
    return Preconditions.checkNotNull(
        module.provideRetailersPresenter(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retailers.Presenter> create(
      RetailersModule module, Provider<RetailersPresenter> implProvider) {
    return new RetailersModule_ProvideRetailersPresenterFactory(module, implProvider);
  }

  public static Retailers.Presenter proxyProvideRetailersPresenter(
      RetailersModule instance, RetailersPresenter impl) {
    return instance.provideRetailersPresenter(impl);
  }
}
