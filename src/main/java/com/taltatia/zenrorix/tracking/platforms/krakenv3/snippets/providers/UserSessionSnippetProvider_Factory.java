/*
 * Builds UserSessionSnippetProvider objects for Dagger from an InstallationManager and a
 * CognitoRepository, resolving both from their stored providers on each get(). The constructor
 * only asserts and stores them, and create() wraps it.
 */
package com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.zenrorix.repository.login.CognitoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserSessionSnippetProvider_Factory implements Factory<UserSessionSnippetProvider> {
  private final Provider<InstallationManager> installationManagerProvider;

  private final Provider<CognitoRepository> cognitoRepositoryProvider;

  public UserSessionSnippetProvider_Factory(
      Provider<InstallationManager> installationManagerProvider,
      Provider<CognitoRepository> cognitoRepositoryProvider) {
    // The asserts act only when assertions are enabled. Otherwise a null provider is kept and
    // fails at the first get().
    assert installationManagerProvider != null;
    this.installationManagerProvider = installationManagerProvider;
    assert cognitoRepositoryProvider != null;
    this.cognitoRepositoryProvider = cognitoRepositoryProvider;
  }

  @Override
  public UserSessionSnippetProvider get() {
    // Both dependencies are fetched per call, so a new UserSessionSnippetProvider is returned
    // every time.
    return new UserSessionSnippetProvider(installationManagerProvider.get(), cognitoRepositoryProvider.get());
  }

  public static Factory<UserSessionSnippetProvider> create(
      Provider<InstallationManager> installationManagerProvider,
      Provider<CognitoRepository> cognitoRepositoryProvider) {
    return new UserSessionSnippetProvider_Factory(installationManagerProvider, cognitoRepositoryProvider);
  }
}
