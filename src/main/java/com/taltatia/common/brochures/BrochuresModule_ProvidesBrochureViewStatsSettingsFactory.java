/*
 * Supplies BrochureViewStatsSettings by taking a BrochureViewStatsSettingsImpl from its provider
 * and returning it through BrochuresModule.providesBrochureViewStatsSettings. Each get() repeats
 * the provider call and the module call, then refuses a null result.
 */
package com.taltatia.common.brochures;

import com.taltatia.common.utils.BrochureViewStatsSettings;
import com.taltatia.common.utils.BrochureViewStatsSettingsImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrochuresModule_ProvidesBrochureViewStatsSettingsFactory
    implements Factory<BrochureViewStatsSettings> {
  private final BrochuresModule module;
  private final Provider<BrochureViewStatsSettingsImpl> brochureViewStatsSettingsImplProvider;

  public BrochuresModule_ProvidesBrochureViewStatsSettingsFactory(
      BrochuresModule module,
      Provider<BrochureViewStatsSettingsImpl> brochureViewStatsSettingsImplProvider) {
    // These asserts have effect only when assertions are enabled; otherwise a null module would
    // surface as a NullPointerException at get().
    assert module != null;
    this.module = module;
    assert brochureViewStatsSettingsImplProvider != null;
    this.brochureViewStatsSettingsImplProvider = brochureViewStatsSettingsImplProvider;
  }

  @Override
  public BrochureViewStatsSettings get() {
    // Throws NullPointerException with this message when the module returns null, since the module
    // method carries no @Nullable.
    return Preconditions.checkNotNull(
        module.providesBrochureViewStatsSettings(brochureViewStatsSettingsImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BrochureViewStatsSettings> create(
      BrochuresModule module,
      Provider<BrochureViewStatsSettingsImpl> brochureViewStatsSettingsImplProvider) {
    return new BrochuresModule_ProvidesBrochureViewStatsSettingsFactory(
        module, brochureViewStatsSettingsImplProvider);
  }

  /** Proxies {@link BrochuresModule#providesBrochureViewStatsSettings(BrochureViewStatsSettingsImpl)}. */
  public static BrochureViewStatsSettings proxyProvidesBrochureViewStatsSettings(
      BrochuresModule instance,
      BrochureViewStatsSettingsImpl brochureViewStatsSettings) {
    // Passes a caller-supplied implementation straight to the module method, with no provider and
    // no null check.
    return instance.providesBrochureViewStatsSettings(brochureViewStatsSettings);
  }
}
