/*
 * Dagger factory for BrochureCardBinderImpl: it holds providers for the binder's three
 * dependencies and calls each of them on every get(), so each call constructs a new binder. create
 * builds the factory from providers, and newBrochureCardBinderImpl constructs a binder directly
 * from ready values.
 */
package com.taltatia.common.cards;

import android.content.Context;

import com.taltatia.common.utils.BrochureViewStatsSettings;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrochureCardBinderImpl_Factory implements Factory<BrochureCardBinderImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<Picasso> picassoProvider;
  private final Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider;

  public BrochureCardBinderImpl_Factory(
      Provider<Context> contextProvider,
      Provider<Picasso> picassoProvider,
      Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider) {  
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later, in get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert brochureViewStatsSettingsProvider != null;
    this.brochureViewStatsSettingsProvider = brochureViewStatsSettingsProvider;
  }

  @Override
  public BrochureCardBinderImpl get() {  
    // Dependencies are fetched in constructor parameter order: context, Picasso, then view stats
    // settings.
    return new BrochureCardBinderImpl(
        contextProvider.get(), picassoProvider.get(), brochureViewStatsSettingsProvider.get());
  }

  public static Factory<BrochureCardBinderImpl> create(
      Provider<Context> contextProvider,
      Provider<Picasso> picassoProvider,
      Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider) {  
    return new BrochureCardBinderImpl_Factory(
        contextProvider, picassoProvider, brochureViewStatsSettingsProvider);
  }

  /** Proxies {@link BrochureCardBinderImpl#BrochureCardBinderImpl} */
  public static BrochureCardBinderImpl newBrochureCardBinderImpl(Context context, Picasso picasso, BrochureViewStatsSettings brochureViewStatsSettings) {  
    return new BrochureCardBinderImpl(context, picasso, brochureViewStatsSettings);
  }
}
