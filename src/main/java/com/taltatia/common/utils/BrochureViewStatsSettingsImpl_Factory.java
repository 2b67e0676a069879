/*
 * Dagger factory that builds a new BrochureViewStatsSettingsImpl from the provided Context on
 * every get call, with no caching, so each result creates its own database helper.
 */
package com.taltatia.common.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrochureViewStatsSettingsImpl_Factory implements Factory<BrochureViewStatsSettingsImpl> {
  private final Provider<Context> contextProvider;

  public BrochureViewStatsSettingsImpl_Factory(Provider<Context> contextProvider) {  
    // The assert only runs when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public final BrochureViewStatsSettingsImpl get() {  
    return new BrochureViewStatsSettingsImpl(contextProvider.get());
  }

  public static Factory<BrochureViewStatsSettingsImpl> create(Provider<Context> contextProvider) {
    return new BrochureViewStatsSettingsImpl_Factory(contextProvider);
  }
}
