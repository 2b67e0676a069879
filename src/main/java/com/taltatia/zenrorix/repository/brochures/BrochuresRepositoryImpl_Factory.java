/*
 * Builds BrochuresRepositoryImpl for Dagger by holding one Provider per constructor dependency and
 * resolving them only when an instance is requested. The constructor, or create(), stores the
 * seven providers; get() then pulls a value from each provider and passes the values to the
 * repository constructor. get() keeps no instance of its own, so each call builds a new
 * repository. Reuse across injections depends on the scope applied where this factory is used.
 */
package com.taltatia.zenrorix.repository.brochures;

import android.content.Context;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.network.BasicConfigWrapper;
import com.taltatia.zenrorix.api.last_page.LastPageBrochuresApi;
import com.taltatia.zenrorix.api.shelf_brochures.ShelfBrochuresApi;
import com.taltatia.zenrorix.api.store_details.StoreDetailsApi;
import com.taltatia.zenrorix.api.v2.ContentApiV2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrochuresRepositoryImpl_Factory implements Factory<BrochuresRepositoryImpl> {
  /**
   * Providers are kept instead of values, so each dependency is resolved only when get() runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ContentApiV2> contentApiV2Provider;

  private final Provider<ShelfBrochuresApi> shelfBrochuresApiProvider;

  private final Provider<LastPageBrochuresApi> lastPageBrochuresApiProvider;

  private final Provider<InstallationManager> installationManagerProvider;

  private final Provider<BasicConfigWrapper> basicConfigWrapperProvider;

  private final Provider<StoreDetailsApi> storeDetailsApiProvider;

  /**
   * The asserts run only when the JVM has assertions enabled. Otherwise a null provider is stored
   * and fails with NullPointerException only once get() calls it.
   */
  public BrochuresRepositoryImpl_Factory(
      Provider<Context> contextProvider,
      Provider<ContentApiV2> contentApiV2Provider,
      Provider<ShelfBrochuresApi> shelfBrochuresApiProvider,
      Provider<LastPageBrochuresApi> lastPageBrochuresApiProvider,
      Provider<InstallationManager> installationManagerProvider,
      Provider<BasicConfigWrapper> basicConfigWrapperProvider,
      Provider<StoreDetailsApi> storeDetailsApiProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert contentApiV2Provider != null;
    this.contentApiV2Provider = contentApiV2Provider;
    assert shelfBrochuresApiProvider != null;
    this.shelfBrochuresApiProvider = shelfBrochuresApiProvider;
    assert lastPageBrochuresApiProvider != null;
    this.lastPageBrochuresApiProvider = lastPageBrochuresApiProvider;
    assert installationManagerProvider != null;
    this.installationManagerProvider = installationManagerProvider;
    assert basicConfigWrapperProvider != null;
    this.basicConfigWrapperProvider = basicConfigWrapperProvider;
    assert storeDetailsApiProvider != null;
    this.storeDetailsApiProvider = storeDetailsApiProvider;
  }

  /**
   * Arguments are passed in the repository constructor's parameter order. Adding or reordering a
   * dependency of BrochuresRepositoryImpl must be mirrored here, in the fields and in both
   * signatures.
   */
  @Override
  public BrochuresRepositoryImpl get() {
    return new BrochuresRepositoryImpl(
        contextProvider.get(),
        contentApiV2Provider.get(),
        shelfBrochuresApiProvider.get(),
        lastPageBrochuresApiProvider.get(),
        installationManagerProvider.get(),
        basicConfigWrapperProvider.get(),
        storeDetailsApiProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor but returns the result typed as the
   * Factory interface.
   */
  public static Factory<BrochuresRepositoryImpl> create(
      Provider<Context> contextProvider,
      Provider<ContentApiV2> contentApiV2Provider,
      Provider<ShelfBrochuresApi> shelfBrochuresApiProvider,
      Provider<LastPageBrochuresApi> lastPageBrochuresApiProvider,
      Provider<InstallationManager> installationManagerProvider,
      Provider<BasicConfigWrapper> basicConfigWrapperProvider,
      Provider<StoreDetailsApi> storeDetailsApiProvider) {
    return new BrochuresRepositoryImpl_Factory(
        contextProvider,
        contentApiV2Provider,
        shelfBrochuresApiProvider,
        lastPageBrochuresApiProvider,
        installationManagerProvider,
        basicConfigWrapperProvider,
        storeDetailsApiProvider);
  }
}
