/*
 * Builds the UserSessionSnippetProvider from an InstallationManager and a CognitoRepository by
 * passing both into TrackingModule.providesUserSessionSnippetProvider. Each get() resolves the
 * installation manager first and the repository second, in argument order, and then null-checks
 * the module's result. create() only wraps the constructor. The static proxy makes the module call
 * with ready objects and no null check.
 */
package com.taltatia.zenrorix.tracking;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.zenrorix.repository.login.CognitoRepository;
import com.taltatia.zenrorix.tracking.platforms.krakenv3.snippets.providers.UserSessionSnippetProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingModule_ProvidesUserSessionSnippetProviderFactory
    implements Factory<UserSessionSnippetProvider> {
  private final TrackingModule module;

  private final Provider<InstallationManager> installationManagerProvider;

  private final Provider<CognitoRepository> cognitoRepositoryProvider;

  public TrackingModule_ProvidesUserSessionSnippetProviderFactory(
      TrackingModule module,
      Provider<InstallationManager> installationManagerProvider,
      Provider<CognitoRepository> cognitoRepositoryProvider) {
    // With assertions off, a null provider is stored silently and fails only at the first get(),
    // with NullPointerException.
    assert module != null;
    this.module = module;
    assert installationManagerProvider != null;
    this.installationManagerProvider = installationManagerProvider;
    assert cognitoRepositoryProvider != null;
    this.cognitoRepositoryProvider = cognitoRepositoryProvider;
  }

  @Override
  public UserSessionSnippetProvider get() {
    // If the first provider throws, the call stops before the repository is resolved or the module
    // runs.
    return Preconditions.checkNotNull(
        module.providesUserSessionSnippetProvider(
            installationManagerProvider.get(), cognitoRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserSessionSnippetProvider> create(
      TrackingModule module,
      Provider<InstallationManager> installationManagerProvider,
      Provider<CognitoRepository> cognitoRepositoryProvider) {
    return new TrackingModule_ProvidesUserSessionSnippetProviderFactory(
        module, installationManagerProvider, cognitoRepositoryProvider);
  }

  public static UserSessionSnippetProvider proxyProvidesUserSessionSnippetProvider(
      TrackingModule instance,
      InstallationManager installationManager,
      CognitoRepository cognitoRepository) {
    return instance.providesUserSessionSnippetProvider(installationManager, cognitoRepository);
  }
}
