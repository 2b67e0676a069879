/*
 * Builds a LoginPresenter on each get() call, reading the interactor, schedulers provider and
 * context from their providers at that moment. The constructor and create only store the
 * providers, so nothing is resolved until get() is called. newLoginPresenter builds one directly
 * from ready-made values.
 */
package com.taltatia.zenrorix.login;

import android.content.Context;

import com.taltatia.zenrorix.rx.SchedulersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<Login.Interactor> interactorProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<Context> contextProvider;

  public LoginPresenter_Factory(
      Provider<Login.Interactor> interactorProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<Context> contextProvider) {  
      // The asserts only check for null when assertions are enabled. Otherwise a null provider
      // fails later, inside get().
      assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public final LoginPresenter get() {  
    // Returns a new presenter on every call, so this factory never caches one.
    return new LoginPresenter(
        interactorProvider.get(), schedulersProvider.get(), contextProvider.get());
  }

  public static Factory<LoginPresenter> create(
      Provider<Login.Interactor> interactorProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<Context> contextProvider) {  
    return new LoginPresenter_Factory(interactorProvider, schedulersProvider, contextProvider);
  }

  /** Proxies {@link LoginPresenter#LoginPresenter} */
  public static LoginPresenter newLoginPresenter(Login.Interactor interactor, SchedulersProvider schedulersProvider, Context context) {  
    return new LoginPresenter(interactor, schedulersProvider, context);
  }
}
