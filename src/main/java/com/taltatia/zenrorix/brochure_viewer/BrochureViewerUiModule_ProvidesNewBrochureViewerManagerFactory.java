/*
 * Exposes a NewBrochureViewerFeatureManager through its interface type: each get() takes a
 * NewBrochureViewerFeatureManagerImpl from the stored provider and routes it through the module's
 * providesNewBrochureViewerManager method. The module and provider must be supplied, through
 * create() or the constructor, before get() is called, and both stay fixed afterwards.
 */
package com.taltatia.zenrorix.brochure_viewer;

import com.taltatia.common.navigation.NewBrochureViewerFeatureManager;
import com.taltatia.common.navigation.NewBrochureViewerFeatureManagerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrochureViewerUiModule_ProvidesNewBrochureViewerManagerFactory implements Factory<NewBrochureViewerFeatureManager> {
  private final BrochureViewerUiModule module;
  private final Provider<NewBrochureViewerFeatureManagerImpl> newBrochureViewerFeatureManagerProvider;

  public BrochureViewerUiModule_ProvidesNewBrochureViewerManagerFactory(BrochureViewerUiModule module, Provider<NewBrochureViewerFeatureManagerImpl> newBrochureViewerFeatureManagerProvider) {  
    assert module != null;
    this.module = module;
    // This is checked only when assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException on the first get().
    assert newBrochureViewerFeatureManagerProvider != null;
    this.newBrochureViewerFeatureManagerProvider = newBrochureViewerFeatureManagerProvider;
  }

  @Override 
  public final NewBrochureViewerFeatureManager get() {  
    // A null from the module is rejected here with a NullPointerException rather than handed on.
    return Preconditions.checkNotNull(
    module.providesNewBrochureViewerManager(newBrochureViewerFeatureManagerProvider.get()), 
    "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewBrochureViewerFeatureManager> create(BrochureViewerUiModule module, Provider<NewBrochureViewerFeatureManagerImpl> newBrochureViewerFeatureManagerProvider) {  
    return new BrochureViewerUiModule_ProvidesNewBrochureViewerManagerFactory(module, newBrochureViewerFeatureManagerProvider);
  }

  public static NewBrochureViewerFeatureManager proxyProvidesNewBrochureViewerManager(BrochureViewerUiModule instance, NewBrochureViewerFeatureManagerImpl newBrochureViewerFeatureManager) {
    return instance.providesNewBrochureViewerManager(newBrochureViewerFeatureManager);
  }
}
