/*
 * Builds BrochureParserImpl instances for Dagger from two providers, one for a Context and one for
 * BrochureViewStatsSettings; each get() call asks both providers again and constructs a new parser
 * from what they return.
 */
package com.taltatia.common.brochures;

import android.content.Context;

import com.taltatia.common.utils.BrochureViewStatsSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrochureParserImpl_Factory implements Factory<BrochureParserImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider;

  public BrochureParserImpl_Factory(
      Provider<Context> contextProvider,
      Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider) {
    // These assert checks run only when Java assertions are enabled, so otherwise a null provider
    // is stored and fails later at get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert brochureViewStatsSettingsProvider != null;
    this.brochureViewStatsSettingsProvider = brochureViewStatsSettingsProvider;
  }

  @Override
  public BrochureParserImpl get() {
    return new BrochureParserImpl(
        contextProvider.get(), brochureViewStatsSettingsProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor and returns the instance typed as the
   * Factory interface.
   */
  public static Factory<BrochureParserImpl> create(
      Provider<Context> contextProvider,
      Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider) {
    return new BrochureParserImpl_Factory(contextProvider, brochureViewStatsSettingsProvider);
  }

  /** Proxies {@link BrochureParserImpl#BrochureParserImpl(Context, BrochureViewStatsSettings)}. */
  public static BrochureParserImpl newBrochureParserImpl(
      Context context, BrochureViewStatsSettings brochureViewStatsSettings) {
    return new BrochureParserImpl(context, brochureViewStatsSettings);
  }
}
