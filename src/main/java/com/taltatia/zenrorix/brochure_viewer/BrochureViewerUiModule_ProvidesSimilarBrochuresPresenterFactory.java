/*
 * Supplies SimilarBrochures.Presenter by running the SimilarBrochuresPresenter from its provider
 * through the module's providesSimilarBrochuresPresenter and returning the result. The factory
 * holds no other state, so repeated get() calls yield whatever the provider and module produce
 * each time. A null result from the module ends in a NullPointerException.
 */
package com.taltatia.zenrorix.brochure_viewer;

import com.taltatia.zenrorix.brochure_viewer.similar.SimilarBrochures;
import com.taltatia.zenrorix.brochure_viewer.similar.SimilarBrochuresPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrochureViewerUiModule_ProvidesSimilarBrochuresPresenterFactory implements Factory<SimilarBrochures.Presenter> {
  private final BrochureViewerUiModule module;
  private final Provider<SimilarBrochuresPresenter> presenterProvider;

  public BrochureViewerUiModule_ProvidesSimilarBrochuresPresenterFactory(BrochureViewerUiModule module, Provider<SimilarBrochuresPresenter> presenterProvider) {  
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    // This guard is active only with assertions on; with them off, a null provider is kept and
    // fails at get().
    this.presenterProvider = presenterProvider;
  }

  @Override 
  public final SimilarBrochures.Presenter get() {  
    return Preconditions.checkNotNull(
    module.providesSimilarBrochuresPresenter(presenterProvider.get()), 
    "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SimilarBrochures.Presenter> create(BrochureViewerUiModule module, Provider<SimilarBrochuresPresenter> presenterProvider) {  
    return new BrochureViewerUiModule_ProvidesSimilarBrochuresPresenterFactory(module, presenterProvider);
  }

  /**
   * Bypasses the provider and the null check, for callers that already hold a presenter.
   */
  public static SimilarBrochures.Presenter proxyProvidesSimilarBrochuresPresenter(BrochureViewerUiModule instance, SimilarBrochuresPresenter presenter) {
    return instance.providesSimilarBrochuresPresenter(presenter);
  }
}
