/*
 * Supplies GoogleInstanceId to Dagger by handing a GoogleInstanceIdImpl from its provider to
 * GcmModule.providesGoogleInstanceId.
 */
package com.taltatia.zenrorix.gcm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GcmModule_ProvidesGoogleInstanceIdFactory implements Factory<GoogleInstanceId> {
  private final GcmModule module;
  private final Provider<GoogleInstanceIdImpl> googleInstanceIdImplProvider;

  public GcmModule_ProvidesGoogleInstanceIdFactory(
      GcmModule module, 
      Provider<GoogleInstanceIdImpl> googleInstanceIdImplProvider) {  
    assert module != null;
    this.module = module;
    assert googleInstanceIdImplProvider != null;
    this.googleInstanceIdImplProvider = googleInstanceIdImplProvider;
  }

  @Override
  public final GoogleInstanceId get() {  
    // Each call takes a fresh value from the provider. A null result throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        module.providesGoogleInstanceId(googleInstanceIdImplProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GoogleInstanceId> create(
      GcmModule module, 
      Provider<GoogleInstanceIdImpl> googleInstanceIdImplProvider) {    return new GcmModule_ProvidesGoogleInstanceIdFactory(module, googleInstanceIdImplProvider);
  }

  /**
   * Proxies {@link GcmModule#providesGoogleInstanceId(GoogleInstanceIdImpl)}.
   */
  public static GoogleInstanceId proxyProvidesGoogleInstanceId(GcmModule instance, Object googleInstanceIdImpl) {
    // Takes Object and casts it, so code outside this package can call it even though
    // GoogleInstanceIdImpl is package-private. A value of any other type throws
    // ClassCastException.
    return instance.providesGoogleInstanceId((GoogleInstanceIdImpl) googleInstanceIdImpl);
  }
}
