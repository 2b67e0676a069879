/*
 * Supplies a BrochureViewerNextBrochureManager by taking a BrochureViewerNextBrochureManagerImpl
 * from the injected provider and passing it through the module's
 * providesBrochureViewerNextBrochureManager method. The module and provider are fixed at
 * construction. Every get() asks the provider again, so whether instances are shared depends on
 * that provider's scope.
 */
package com.taltatia.zenrorix.brochure_viewer;

import com.taltatia.zenrorix.shelf.BrochureViewerNextBrochureManager;
import com.taltatia.zenrorix.shelf.BrochureViewerNextBrochureManagerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrochureViewerUiModule_ProvidesBrochureViewerNextBrochureManagerFactory implements Factory<BrochureViewerNextBrochureManager> {
  private final BrochureViewerUiModule module;
  private final Provider<BrochureViewerNextBrochureManagerImpl> implProvider;

  public BrochureViewerUiModule_ProvidesBrochureViewerNextBrochureManagerFactory(BrochureViewerUiModule module, Provider<BrochureViewerNextBrochureManagerImpl> implProvider) {  
    // These asserts only fire when JVM assertions are enabled; without them a null is stored and
    // first fails inside get().
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override 
  public final BrochureViewerNextBrochureManager get() {  
    return Preconditions.checkNotNull(
    module.providesBrochureViewerNextBrochureManager(implProvider.get()), 
    "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BrochureViewerNextBrochureManager> create(BrochureViewerUiModule module, Provider<BrochureViewerNextBrochureManagerImpl> implProvider) {  
    return new BrochureViewerUiModule_ProvidesBrochureViewerNextBrochureManagerFactory(module, implProvider);
  }

  /**
   * Calls the module directly with a ready implementation, bypassing both the provider and the
   * null check.
   */
  public static BrochureViewerNextBrochureManager proxyProvidesBrochureViewerNextBrochureManager(BrochureViewerUiModule instance, BrochureViewerNextBrochureManagerImpl impl) {
    return instance.providesBrochureViewerNextBrochureManager(impl);
  }
}
