/*
 * Hands out a BrochureViewerNotificationManager: get() pulls a
 * BrochureViewerNotificationManagerImpl from its provider, passes it to the module's
 * providesBrochureViewerNotificationManager and returns the result. If the module returns null, a
 * NullPointerException carrying the message below is raised instead of the null being injected.
 */
package com.taltatia.zenrorix.brochure_viewer;

import com.taltatia.zenrorix.shelf.BrochureViewerNotificationManager;
import com.taltatia.zenrorix.shelf.BrochureViewerNotificationManagerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrochureViewerUiModule_ProvidesBrochureViewerNotificationManagerFactory implements Factory<BrochureViewerNotificationManager> {
  private final BrochureViewerUiModule module;
  private final Provider<BrochureViewerNotificationManagerImpl> implProvider;

  public BrochureViewerUiModule_ProvidesBrochureViewerNotificationManagerFactory(BrochureViewerUiModule module, Provider<BrochureViewerNotificationManagerImpl> implProvider) {  
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override 
  public final BrochureViewerNotificationManager get() {  
    // The provider is consulted on each call, so the module method runs once per get(), and any
    // caching must come from the provider.
    return Preconditions.checkNotNull(
    module.providesBrochureViewerNotificationManager(implProvider.get()), 
    "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BrochureViewerNotificationManager> create(BrochureViewerUiModule module, Provider<BrochureViewerNotificationManagerImpl> implProvider) {  
    return new BrochureViewerUiModule_ProvidesBrochureViewerNotificationManagerFactory(module, implProvider);
  }

  /**
   * Static entry point that skips the provider and the null check.
   */
  public static BrochureViewerNotificationManager proxyProvidesBrochureViewerNotificationManager(BrochureViewerUiModule instance, BrochureViewerNotificationManagerImpl impl) {
    return instance.providesBrochureViewerNotificationManager(impl);
  }
}
