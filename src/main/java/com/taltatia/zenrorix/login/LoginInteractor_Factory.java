/*
 * Builds LoginInteractor instances for Dagger from providers of the repository, the installation
 * manager and the login API. Each get() asks all three providers and creates a new interactor, so
 * the factory itself keeps no instance; any sharing depends on the providers.
 */
package com.taltatia.zenrorix.login;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.zenrorix.api.login.LoginApi;
import com.taltatia.zenrorix.repository.login.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginInteractor_Factory implements Factory<LoginInteractor> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<InstallationManager> installationManagerProvider;

  private final Provider<LoginApi> loginApiProvider;

  public LoginInteractor_Factory(
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<InstallationManager> installationManagerProvider,
      Provider<LoginApi> loginApiProvider) {
    // Asserts run only with assertions enabled; otherwise a null provider is stored and fails at
    // the first get().
    assert loginRepositoryProvider != null;
    this.loginRepositoryProvider = loginRepositoryProvider;
    assert installationManagerProvider != null;
    this.installationManagerProvider = installationManagerProvider;
    assert loginApiProvider != null;
    this.loginApiProvider = loginApiProvider;
  }

  @Override
  public LoginInteractor get() {
    // Providers are asked in constructor order: repository, installation manager, then API. If one
    // throws, no interactor is built.
    return new LoginInteractor(
        loginRepositoryProvider.get(), installationManagerProvider.get(), loginApiProvider.get());
  }

  public static Factory<LoginInteractor> create(
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<InstallationManager> installationManagerProvider,
      Provider<LoginApi> loginApiProvider) {
    return new LoginInteractor_Factory(
        loginRepositoryProvider, installationManagerProvider, loginApiProvider);
  }

  /** Proxies {@link LoginInteractor#LoginInteractor(LoginRepository, InstallationManager, LoginApi)}. */
  public static LoginInteractor newLoginInteractor(
      LoginRepository loginRepository, InstallationManager installationManager, LoginApi loginApi) {
    // Builds the interactor from ready values, without providers.
    return new LoginInteractor(loginRepository, installationManager, loginApi);
  }
}
