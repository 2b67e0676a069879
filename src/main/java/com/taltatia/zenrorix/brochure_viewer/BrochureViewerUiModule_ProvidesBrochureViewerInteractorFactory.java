/*
 * Dagger factory that supplies BrochureViewer.Interactor by passing a BrochureViewerInteractor
 * from its provider to the module's providesBrochureViewerInteractor. get() rejects a null result
 * through Preconditions.checkNotNull, while the static proxy method calls the module directly
 * without that check.
 */
package com.taltatia.zenrorix.brochure_viewer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrochureViewerUiModule_ProvidesBrochureViewerInteractorFactory
    implements Factory<BrochureViewer.Interactor> {
  private final BrochureViewerUiModule module;

  private final Provider<BrochureViewerInteractor> implProvider;

  public BrochureViewerUiModule_ProvidesBrochureViewerInteractorFactory(
      BrochureViewerUiModule module, Provider<BrochureViewerInteractor> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public BrochureViewer.Interactor get() {
    // A null from the module throws a NullPointerException with this message instead of being
    // handed to the consumer.
    return Preconditions.checkNotNull(
        module.providesBrochureViewerInteractor(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BrochureViewer.Interactor> create(
      BrochureViewerUiModule module, Provider<BrochureViewerInteractor> implProvider) {
    return new BrochureViewerUiModule_ProvidesBrochureViewerInteractorFactory(module, implProvider);
  }

  public static BrochureViewer.Interactor proxyProvidesBrochureViewerInteractor(
      BrochureViewerUiModule instance, BrochureViewerInteractor impl) {
    return instance.providesBrochureViewerInteractor(impl);
  }
}
