/*
 * Supplies GcmManager to Dagger by passing a GcmManagerImpl from its provider through
 * GcmModule.providesGcmManager.
 */
package com.taltatia.zenrorix.gcm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GcmModule_ProvidesGcmManagerFactory implements Factory<GcmManager> {
  private final GcmModule module;
  private final Provider<GcmManagerImpl> gcmManagerImplProvider;

  public GcmModule_ProvidesGcmManagerFactory(
      GcmModule module, 
      Provider<GcmManagerImpl> gcmManagerImplProvider) {  
    assert module != null;
    this.module = module;
    assert gcmManagerImplProvider != null;
    this.gcmManagerImplProvider = gcmManagerImplProvider;
  }

  @Override
  public final GcmManager get() {  
    // The module returns its argument, so a null here can only come from the GcmManagerImpl
    // provider. In that case checkNotNull throws with the message below instead of handing null to
    // dependents.
    return Preconditions.checkNotNull(
        module.providesGcmManager(gcmManagerImplProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GcmManager> create(
      GcmModule module, Provider<GcmManagerImpl> gcmManagerImplProvider) {    return new GcmModule_ProvidesGcmManagerFactory(module, gcmManagerImplProvider);
  }

  /**
   * Proxies {@link GcmModule#providesGcmManager(GcmManagerImpl)}.
   */
  public static GcmManager proxyProvidesGcmManager(GcmModule instance, GcmManagerImpl gcmManagerImpl) {
    // Calls the module directly with a ready implementation, bypassing both the provider and the
    // null check.
    return instance.providesGcmManager(gcmManagerImpl);
  }
}
