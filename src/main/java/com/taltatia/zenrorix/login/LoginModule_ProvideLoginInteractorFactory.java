/*
 * Serves Login.Interactor for Dagger by passing the instance from the LoginInteractor provider
 * through LoginModule.provideLoginInteractor. It keeps the module and the provider from
 * construction and holds no result between calls.
 */
package com.taltatia.zenrorix.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideLoginInteractorFactory implements Factory<Login.Interactor> {
  private final LoginModule module;

  private final Provider<LoginInteractor> implProvider;

  public LoginModule_ProvideLoginInteractorFactory(
      LoginModule module, Provider<LoginInteractor> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public Login.Interactor get() {
    // A null from the module method throws NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(
        module.provideLoginInteractor(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Login.Interactor> create(
      LoginModule module, Provider<LoginInteractor> implProvider) {
    return new LoginModule_ProvideLoginInteractorFactory(module, implProvider);
  }

  /** Proxies {@link LoginModule#provideLoginInteractor(LoginInteractor)}. */
  public static Login.Interactor proxyProvideLoginInteractor(LoginModule instance, LoginInteractor impl) {
    // Calls the module method directly, without the null check that get() adds.
    return instance.provideLoginInteractor(impl);
  }
}
