/*
 * Binds the BrochureViewer.Presenter interface to a concrete BrochureViewerPresenter: get()
 * obtains the presenter from its provider and returns whatever the module's
 * providesBrochureViewerPresenter makes of it. The module and provider are set once in the
 * constructor and never change.
 */
package com.taltatia.zenrorix.brochure_viewer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrochureViewerUiModule_ProvidesBrochureViewerPresenterFactory implements Factory<BrochureViewer.Presenter> {
  private final BrochureViewerUiModule module;
  private final Provider<BrochureViewerPresenter> brochureViewerPresenterProvider;

  public BrochureViewerUiModule_ProvidesBrochureViewerPresenterFactory(BrochureViewerUiModule module, Provider<BrochureViewerPresenter> brochureViewerPresenterProvider) {  
    assert module != null;
    this.module = module;
    assert brochureViewerPresenterProvider != null;
    this.brochureViewerPresenterProvider = brochureViewerPresenterProvider;
  }

  @Override 
  public final BrochureViewer.Presenter get() {  
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // so a caller of get() never receives null.
    return Preconditions.checkNotNull(
    module.providesBrochureViewerPresenter(brochureViewerPresenterProvider.get()), 
    "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BrochureViewer.Presenter> create(BrochureViewerUiModule module, Provider<BrochureViewerPresenter> brochureViewerPresenterProvider) {  
    return new BrochureViewerUiModule_ProvidesBrochureViewerPresenterFactory(module, brochureViewerPresenterProvider);
  }

  /**
   * Uses the given presenter as is, with no provider call and no null check.
   */
  public static BrochureViewer.Presenter proxyProvidesBrochureViewerPresenter(BrochureViewerUiModule instance, BrochureViewerPresenter brochureViewerPresenter) {
    return instance.providesBrochureViewerPresenter(brochureViewerPresenter);
  }
}
