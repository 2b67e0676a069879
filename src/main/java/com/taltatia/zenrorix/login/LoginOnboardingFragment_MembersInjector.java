/*
 * Fills LoginOnboardingFragment's presenter field from a Provider. It calls get() once per
 * injection, so the provider decides whether fragments share one presenter.
 */
package com.taltatia.zenrorix.login;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class LoginOnboardingFragment_MembersInjector implements MembersInjector<LoginOnboardingFragment> {
  private final Provider<Login.Presenter> presenterProvider;

  public LoginOnboardingFragment_MembersInjector(Provider<Login.Presenter> presenterProvider) {  
      // The assert only runs when assertions are enabled.
      assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginOnboardingFragment> create(Provider<Login.Presenter> presenterProvider) {  
      return new LoginOnboardingFragment_MembersInjector(presenterProvider);
  }

  @Override
  public final void injectMembers(LoginOnboardingFragment instance) {  
    // A null fragment is rejected with an explicit NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Does the same assignment as injectMembers but without the null check.
   */
  public static void injectPresenter(LoginOnboardingFragment instance, Provider<Login.Presenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
