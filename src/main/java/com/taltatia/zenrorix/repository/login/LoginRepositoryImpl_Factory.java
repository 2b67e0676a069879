/*
 * Builds LoginRepositoryImpl for Dagger from three providers: get() pulls one value from each and
 * calls the constructor, so every call yields a new repository that registers itself with the
 * CognitoRepository it received. create wraps providers in a factory, while newLoginRepositoryImpl
 * skips providers and constructs directly from instances.
 */
package com.taltatia.zenrorix.repository.login;

import com.taltatia.zenrorix.rx.SchedulersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginRepositoryImpl_Factory implements Factory<LoginRepositoryImpl> {
  private final Provider<GoogleSignInRepository> googleSignInRepositoryProvider;

  private final Provider<CognitoRepository> cognitoRepositoryProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  public LoginRepositoryImpl_Factory(
      Provider<GoogleSignInRepository> googleSignInRepositoryProvider,
      Provider<CognitoRepository> cognitoRepositoryProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    // The assert checks run only when assertions are enabled; otherwise a null provider is stored
    // and fails later in get().
    assert googleSignInRepositoryProvider != null;
    this.googleSignInRepositoryProvider = googleSignInRepositoryProvider;
    assert cognitoRepositoryProvider != null;
    this.cognitoRepositoryProvider = cognitoRepositoryProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public LoginRepositoryImpl get() {
    // Arguments follow the constructor's parameter order: Google, Cognito, then schedulers.
    return new LoginRepositoryImpl(
        googleSignInRepositoryProvider.get(),
        cognitoRepositoryProvider.get(),
        schedulersProvider.get());
  }

  public static Factory<LoginRepositoryImpl> create(
      Provider<GoogleSignInRepository> googleSignInRepositoryProvider,
      Provider<CognitoRepository> cognitoRepositoryProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new LoginRepositoryImpl_Factory(
        googleSignInRepositoryProvider, cognitoRepositoryProvider, schedulersProvider);
  }

  public static LoginRepositoryImpl newLoginRepositoryImpl(
      GoogleSignInRepository googleSignInRepository,
      CognitoRepository cognitoRepository,
      SchedulersProvider schedulersProvider) {
    return new LoginRepositoryImpl(
        googleSignInRepository, cognitoRepository, schedulersProvider);
  }
}
