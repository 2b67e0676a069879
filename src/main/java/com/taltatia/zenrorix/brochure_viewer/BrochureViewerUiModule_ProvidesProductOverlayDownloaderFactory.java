/*
 * Provides the ProductOverlayDownloader interface, backed by ProductOverlayDownloaderImpl. get()
 * fetches the implementation from its provider, lets the module's providesProductOverlayDownloader
 * return it or something built from it, and rejects a null result with a NullPointerException.
 * Both collaborators are final fields, set once by the constructor or create().
 */
package com.taltatia.zenrorix.brochure_viewer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrochureViewerUiModule_ProvidesProductOverlayDownloaderFactory implements Factory<ProductOverlayDownloader> {
  private final BrochureViewerUiModule module;
  private final Provider<ProductOverlayDownloaderImpl> productOverlayDownloaderProvider;

  public BrochureViewerUiModule_ProvidesProductOverlayDownloaderFactory(BrochureViewerUiModule module, Provider<ProductOverlayDownloaderImpl> productOverlayDownloaderProvider) {  
    assert module != null;
    this.module = module;
    assert productOverlayDownloaderProvider != null;
    this.productOverlayDownloaderProvider = productOverlayDownloaderProvider;
  }

  @Override 
  public final ProductOverlayDownloader get() {  
    // The provider runs before the module method, so any failure while building the implementation
    // surfaces here first.
    return Preconditions.checkNotNull(
    module.providesProductOverlayDownloader(productOverlayDownloaderProvider.get()), 
    "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProductOverlayDownloader> create(BrochureViewerUiModule module, Provider<ProductOverlayDownloaderImpl> productOverlayDownloaderProvider) {  
    return new BrochureViewerUiModule_ProvidesProductOverlayDownloaderFactory(module, productOverlayDownloaderProvider);
  }

  /**
   * Makes the same module call without the provider lookup or the null check.
   */
  public static ProductOverlayDownloader proxyProvidesProductOverlayDownloader(BrochureViewerUiModule instance, ProductOverlayDownloaderImpl productOverlayDownloader) {
    return instance.providesProductOverlayDownloader(productOverlayDownloader);
  }
}
