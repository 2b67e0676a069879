/*
 * Supplies BrochuresManager by taking a BrochuresManagerImpl from its provider and passing it
 * through BrochuresModule.providesBrochureManager. get() rejects a null result with a
 * NullPointerException carrying the stated message, since the module method is not marked
 * @Nullable.
 */
package com.taltatia.common.brochures;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrochuresModule_ProvidesBrochureManagerFactory
    implements Factory<BrochuresManager> {
  private final BrochuresModule module;
  private final Provider<BrochuresManagerImpl> brochuresManagerImplProvider;

  public BrochuresModule_ProvidesBrochureManagerFactory(
      BrochuresModule module,
      Provider<BrochuresManagerImpl> brochuresManagerImplProvider) {
    // Asserts run only with assertions enabled; otherwise nulls pass here and fail in get().
    assert module != null;
    this.module = module;
    assert brochuresManagerImplProvider != null;
    this.brochuresManagerImplProvider = brochuresManagerImplProvider;
  }

  @Override
  public BrochuresManager get() {
    return Preconditions.checkNotNull(
        module.providesBrochureManager(brochuresManagerImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BrochuresManager> create(
      BrochuresModule module,
      Provider<BrochuresManagerImpl> brochuresManagerImplProvider) {
    return new BrochuresModule_ProvidesBrochureManagerFactory(
        module, brochuresManagerImplProvider);
  }

  /** Proxies {@link BrochuresModule#providesBrochureManager(BrochuresManagerImpl)}. */
  public static BrochuresManager proxyProvidesBrochureManager(
      BrochuresModule instance,
      BrochuresManagerImpl brochuresManager) {
    // Calls the module method directly with a ready implementation, skipping the provider and the
    // null check done in get().
    return instance.providesBrochureManager(brochuresManager);
  }
}
