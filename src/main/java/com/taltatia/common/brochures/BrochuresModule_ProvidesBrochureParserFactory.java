/*
 * Supplies BrochureParser by resolving BrochureParserImpl through its provider and handing it to
 * BrochuresModule.providesBrochureParser, whose result get() checks for null before returning.
 */
package com.taltatia.common.brochures;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrochuresModule_ProvidesBrochureParserFactory implements Factory<BrochureParser> {
  private final BrochuresModule module;
  private final Provider<BrochureParserImpl> brochureParserImplProvider;

  public BrochuresModule_ProvidesBrochureParserFactory(
      BrochuresModule module,
      Provider<BrochureParserImpl> brochureParserImplProvider) {
    assert module != null;
    this.module = module;
    assert brochureParserImplProvider != null;
    this.brochureParserImplProvider = brochureParserImplProvider;
  }

  @Override
  public BrochureParser get() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // method returns null.
    return Preconditions.checkNotNull(
        module.providesBrochureParser(brochureParserImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Holds the module and the provider only; neither is used until get().
   */
  public static Factory<BrochureParser> create(
      BrochuresModule module,
      Provider<BrochureParserImpl> brochureParserImplProvider) {
    return new BrochuresModule_ProvidesBrochureParserFactory(module, brochureParserImplProvider);
  }

  /** Proxies {@link BrochuresModule#providesBrochureParser(BrochureParserImpl)}. */
  public static BrochureParser proxyProvidesBrochureParser(
      BrochuresModule instance,
      BrochureParserImpl brochureParser) {
    // Unlike get(), this path applies no null check to what the module method returns.
    return instance.providesBrochureParser(brochureParser);
  }
}
