/*
 * Supplies SideNavigation.Presenter by taking a SideNavigationPresenter from the injected provider
 * and passing it through SideNavigationModule.provideSideNavigationPresenter. Each get call
 * resolves a value from the provider, and a null result is rejected with a NullPointerException
 * carrying the message shown. The static proxy calls the module method directly, without that
 * check.
 */
package com.taltatia.zenrorix.navigation_drawer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SideNavigationModule_ProvideSideNavigationPresenterFactory
    implements Factory<SideNavigation.Presenter> {
  private final SideNavigationModule module;

  private final Provider<SideNavigationPresenter> sideNavigationPresenterProvider;

  public SideNavigationModule_ProvideSideNavigationPresenterFactory(
      SideNavigationModule module,
      Provider<SideNavigationPresenter> sideNavigationPresenterProvider) {
    // These asserts run only when the JVM enables assertions; otherwise null arguments are stored
    // without any check.
    assert module != null;
    this.module = module;
    assert sideNavigationPresenterProvider != null;
    this.sideNavigationPresenterProvider = sideNavigationPresenterProvider;
  }

  @Override
  public final SideNavigation.Presenter get() {
    return Preconditions.checkNotNull(
        module.provideSideNavigationPresenter(sideNavigationPresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create only wraps the arguments; nothing is resolved until get is called.
   */
  public static Factory<SideNavigation.Presenter> create(
      SideNavigationModule module,
      Provider<SideNavigationPresenter> sideNavigationPresenterProvider) {
    return new SideNavigationModule_ProvideSideNavigationPresenterFactory(
        module, sideNavigationPresenterProvider);
  }

  /** Proxies {@link SideNavigationModule#provideSideNavigationPresenter}. */
  public static SideNavigation.Presenter proxyProvideSideNavigationPresenter(
      SideNavigationModule instance, SideNavigationPresenter sideNavigationPresenter) {
    return instance.provideSideNavigationPresenter(sideNavigationPresenter);
  }
}
