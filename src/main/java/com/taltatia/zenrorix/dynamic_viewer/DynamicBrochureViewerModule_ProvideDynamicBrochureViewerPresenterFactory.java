/*
 * Dagger factory for the Presenter binding: each get takes a DynamicBrochureViewerPresenter from
 * its provider, routes it through the module and rejects null.
 */
package com.taltatia.zenrorix.dynamic_viewer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DynamicBrochureViewerModule_ProvideDynamicBrochureViewerPresenterFactory implements Factory<DynamicBrochureViewer.Presenter> {
  private final DynamicBrochureViewerModule module;

  private final Provider<DynamicBrochureViewerPresenter> presenterProvider;

  /**
   * Null arguments are caught only with assertions enabled.
   */
  public DynamicBrochureViewerModule_ProvideDynamicBrochureViewerPresenterFactory(DynamicBrochureViewerModule module, Provider<DynamicBrochureViewerPresenter> presenterProvider)  {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public final DynamicBrochureViewer.Presenter get() {  
    // Since the module hands back its argument, each get yields whatever the concrete provider
    // returns, which may be a new presenter per call.
    return Preconditions.checkNotNull(
            module.provideDynamicBrochureViewerPresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that mirrors the constructor.
   */
  public static Factory<DynamicBrochureViewer.Presenter> create(DynamicBrochureViewerModule module, Provider<DynamicBrochureViewerPresenter> presenterProvider) {
      return new DynamicBrochureViewerModule_ProvideDynamicBrochureViewerPresenterFactory(module, presenterProvider);
  }

  /** Proxies {@link DynamicBrochureViewerModule#provideDynamicBrochureViewerPresenter(DynamicBrochureViewerPresenter)}. */
  public static DynamicBrochureViewer.Presenter proxyProvideDynamicBrochureViewerPresenter(DynamicBrochureViewerModule instance, DynamicBrochureViewerPresenter presenter) {
    // Calls the module directly, with no provider and no null check.
    return instance.provideDynamicBrochureViewerPresenter(presenter);
  }
}
