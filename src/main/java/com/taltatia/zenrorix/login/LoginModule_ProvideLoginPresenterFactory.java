/*
 * Supplies Login.Presenter by asking implProvider for a LoginPresenter and passing it through
 * LoginModule.provideLoginPresenter. get() rejects a null result, while the static proxy calls the
 * module with no such check.
 */
package com.taltatia.zenrorix.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideLoginPresenterFactory implements Factory<Login.Presenter> {
  private final LoginModule module;

  private final Provider<LoginPresenter> implProvider;

  public LoginModule_ProvideLoginPresenterFactory(
      LoginModule module, Provider<LoginPresenter> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  /**
   * Each call asks implProvider again, so whether instances are shared depends on that provider. A
   * null from the module throws NullPointerException with the message below.
   */
  @Override
  public Login.Presenter get() {
    return Preconditions.checkNotNull(
        module.provideLoginPresenter(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Login.Presenter> create(
      LoginModule module, Provider<LoginPresenter> implProvider) {
    return new LoginModule_ProvideLoginPresenterFactory(module, implProvider);
  }

  /** Proxies {@link LoginModule#provideLoginPresenter(LoginPresenter)}. */
  public static Login.Presenter proxyProvideLoginPresenter(LoginModule instance, LoginPresenter impl) {
    return instance.provideLoginPresenter(impl);
  }
}
