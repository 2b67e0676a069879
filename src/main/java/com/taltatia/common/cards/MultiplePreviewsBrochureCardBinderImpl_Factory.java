/*
 * Dagger factory for MultiplePreviewsBrochureCardBinderImpl. It keeps one provider per constructor
 * argument and builds a new binder on each get call; the static helpers create the factory or
 * build a binder directly from ready values.
 */
package com.taltatia.common.cards;

import android.content.Context;

import com.taltatia.common.utils.BrochureViewStatsSettings;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MultiplePreviewsBrochureCardBinderImpl_Factory
    implements Factory<MultiplePreviewsBrochureCardBinderImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider;

  public MultiplePreviewsBrochureCardBinderImpl_Factory(
      Provider<Context> contextProvider,
      Provider<Picasso> picassoProvider,
      Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, in get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert brochureViewStatsSettingsProvider != null;
    this.brochureViewStatsSettingsProvider = brochureViewStatsSettingsProvider;
  }

  /**
   * Each call asks every provider for a value and returns a new binder, so scoping depends on the
   * providers and the component.
   */
  @Override
  public MultiplePreviewsBrochureCardBinderImpl get() {
    return new MultiplePreviewsBrochureCardBinderImpl(
        contextProvider.get(),
        picassoProvider.get(),
        brochureViewStatsSettingsProvider.get());
  }

  public static Factory<MultiplePreviewsBrochureCardBinderImpl> create(
      Provider<Context> contextProvider,
      Provider<Picasso> picassoProvider,
      Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider) {
    return new MultiplePreviewsBrochureCardBinderImpl_Factory(
        contextProvider, picassoProvider, brochureViewStatsSettingsProvider);
  }

  /**
   * Builds a binder from ready instances, bypassing providers.
   */
  public static MultiplePreviewsBrochureCardBinderImpl newMultiplePreviewsBrochureCardBinderImpl(
      Context context,
      Picasso picasso,
      BrochureViewStatsSettings brochureViewStatsSettings) {
    return new MultiplePreviewsBrochureCardBinderImpl(
        context, picasso, brochureViewStatsSettings);
  }
}
