/*
 * Fills a LoginFragment's presenter field from the stored provider, asking the provider once per
 * injection.
 */
package com.taltatia.zenrorix.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<Login.Presenter> presenterProvider;

  public LoginFragment_MembersInjector(Provider<Login.Presenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginFragment> create(Provider<Login.Presenter> presenterProvider) {
    return new LoginFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // A null fragment fails with NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static form that takes the provider on each call and skips the null check.
   */
  public static void injectPresenter(LoginFragment instance, Provider<Login.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
