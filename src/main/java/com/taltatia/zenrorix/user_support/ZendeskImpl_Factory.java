/*
 * Creates a ZendeskImpl from five providers. Each get call resolves every provider again and
 * builds a new ZendeskImpl, so if one instance is to be shared, that sharing must come from
 * whoever holds this factory.
 */
package com.taltatia.zenrorix.user_support;

import android.content.Context;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.zenrorix.repository.login.CognitoRepository;
import com.taltatia.zenrorix.repository.login.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZendeskImpl_Factory implements Factory<ZendeskImpl> {
  /**
   * The five providers are fixed at construction and read again on every get.
   */
  private final Provider<Context> contextProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<InstallationManager> installationManagerProvider;

  private final Provider<CognitoRepository> cognitoRepositoryProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  public ZendeskImpl_Factory(
      Provider<Context> contextProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<InstallationManager> installationManagerProvider,
      Provider<CognitoRepository> cognitoRepositoryProvider,
      Provider<LocationHelper> locationHelperProvider) {
    // These checks run only with Java assertions enabled. Otherwise a null provider is stored and
    // fails with NullPointerException at the first get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert loginRepositoryProvider != null;
    this.loginRepositoryProvider = loginRepositoryProvider;
    assert installationManagerProvider != null;
    this.installationManagerProvider = installationManagerProvider;
    assert cognitoRepositoryProvider != null;
    this.cognitoRepositoryProvider = cognitoRepositoryProvider;
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;
  }

  @Override
  public ZendeskImpl get() {
    // Providers are resolved in constructor order, context first, so if one throws, the ones after
    // it are not called.
    return new ZendeskImpl(
        contextProvider.get(),
        loginRepositoryProvider.get(),
        installationManagerProvider.get(),
        cognitoRepositoryProvider.get(),
        locationHelperProvider.get());
  }

  public static Factory<ZendeskImpl> create(
      Provider<Context> contextProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<InstallationManager> installationManagerProvider,
      Provider<CognitoRepository> cognitoRepositoryProvider,
      Provider<LocationHelper> locationHelperProvider) {
    // Returns a new factory on every call; nothing is cached between calls.
    return new ZendeskImpl_Factory(
        contextProvider,
        loginRepositoryProvider,
        installationManagerProvider,
        cognitoRepositoryProvider,
        locationHelperProvider);
  }
}
