/*
 * Dagger members injector for BaseMVPFragment that sets the presenter field from the provider kept
 * at construction.
 */
package com.taltatia.zenrorix.architecture;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMVPFragment_MembersInjector<P extends BasePresenter> implements MembersInjector<BaseMVPFragment<P>> {
  private final Provider<P> presenterProvider;

  public BaseMVPFragment_MembersInjector(Provider<P> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static <P extends BasePresenter> MembersInjector<BaseMVPFragment<P>> create(Provider<P> presenterProvider) {
    return new BaseMVPFragment_MembersInjector<P>(presenterProvider);
  }

  @Override
  public final void injectMembers(BaseMVPFragment<P> instance) {
    // Only injectMembers rejects a null fragment; injectPresenter assigns directly and would fail
    // with a NullPointerException instead.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get again, so repeated injection puts in whatever the provider returns
    // next.
    instance.presenter = presenterProvider.get();
  }

  public static <P extends BasePresenter> void injectPresenter(BaseMVPFragment<P> instance,
      Provider<P> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
