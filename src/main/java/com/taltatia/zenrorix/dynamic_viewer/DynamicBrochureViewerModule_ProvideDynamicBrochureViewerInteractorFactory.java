/*
 * Dagger factory for the Interactor binding: it asks the concrete-interactor provider for an
 * instance, passes it through the module's provides method and refuses a null result.
 */
package com.taltatia.zenrorix.dynamic_viewer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DynamicBrochureViewerModule_ProvideDynamicBrochureViewerInteractorFactory implements Factory<DynamicBrochureViewer.Interactor> {  private final DynamicBrochureViewerModule module;

  private final Provider<DynamicBrochureViewerInteractor> interactorProvider;

  /**
   * The asserts fire only when Java assertions are enabled.
   */
  public DynamicBrochureViewerModule_ProvideDynamicBrochureViewerInteractorFactory(DynamicBrochureViewerModule module, Provider<DynamicBrochureViewerInteractor> interactorProvider)  {
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public final DynamicBrochureViewer.Interactor get() {  
    // The module returns its argument unchanged, so a null here would come from the concrete
    // provider; checkNotNull then throws with this message.
    return Preconditions.checkNotNull(
            module.provideDynamicBrochureViewerInteractor(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DynamicBrochureViewer.Interactor> create(DynamicBrochureViewerModule module, Provider<DynamicBrochureViewerInteractor> interactorProvider) {  
      return new DynamicBrochureViewerModule_ProvideDynamicBrochureViewerInteractorFactory(module, interactorProvider);
  }

  /** Proxies {@link DynamicBrochureViewerModule#provideDynamicBrochureViewerInteractor(DynamicBrochureViewerInteractor)}. */
  public static DynamicBrochureViewer.Interactor proxyProvideDynamicBrochureViewerInteractor(DynamicBrochureViewerModule instance, DynamicBrochureViewerInteractor interactor) {  
    // Unlike get, this proxy applies no null check to the result.
    return instance.provideDynamicBrochureViewerInteractor(interactor);
  }
}
