/*
 * Supplies GcmTokenObservableGenerator to Dagger by running an implementation from its provider
 * through GcmModule.providesGcmTokenObserveableGenerator. get creates no object itself and asks
 * the provider again on every call.
 */
package com.taltatia.zenrorix.gcm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GcmModule_ProvidesGcmTokenObserveableGeneratorFactory implements Factory<GcmTokenObservableGenerator> {
  private final GcmModule module;
  private final Provider<GcmTokenObservableGeneratorImpl> gcmTokenObservableGeneratorImplProvider;

  public GcmModule_ProvidesGcmTokenObserveableGeneratorFactory(
      GcmModule module, 
      Provider<GcmTokenObservableGeneratorImpl> gcmTokenObservableGeneratorImplProvider) {  
    // Both the module and the provider are kept for the factory's lifetime. The assertions reject
    // null only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert gcmTokenObservableGeneratorImplProvider != null;
    this.gcmTokenObservableGeneratorImplProvider = gcmTokenObservableGeneratorImplProvider;
  }

  @Override
  public final GcmTokenObservableGenerator get() {  
    // Throws NullPointerException with the given message if the module method yields null. For
    // this pass-through method, that happens only when the provider returned null.
    return Preconditions.checkNotNull(
        module.providesGcmTokenObserveableGenerator(gcmTokenObservableGeneratorImplProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GcmTokenObservableGenerator> create(
      GcmModule module, 
      Provider<GcmTokenObservableGeneratorImpl> gcmTokenObservableGeneratorImplProvider) {    return new GcmModule_ProvidesGcmTokenObserveableGeneratorFactory(module, gcmTokenObservableGeneratorImplProvider);
  }

  /**
   * Proxies {@link GcmModule#providesGcmTokenObserveableGenerator(GcmTokenObservableGeneratorImpl)}.
   */
  public static GcmTokenObservableGenerator proxyProvidesGcmTokenObserveableGenerator(
      GcmModule instance, GcmTokenObservableGeneratorImpl gcmTokenObservableGeneratorImpl) {
    // There is no null check here: whatever the module returns, including null, is passed straight
    // back.
    return instance.providesGcmTokenObserveableGenerator(gcmTokenObservableGeneratorImpl);
  }
}
