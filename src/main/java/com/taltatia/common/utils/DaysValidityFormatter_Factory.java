/*
 * Builds a new DaysValidityFormatter on every get() call, taking a fresh Context from the injected
 * provider each time. create() wraps a provider in this factory so the dependency graph can
 * request formatters lazily.
 */
package com.taltatia.common.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DaysValidityFormatter_Factory implements Factory<DaysValidityFormatter> {
  private final Provider<Context> contextProvider;

  public DaysValidityFormatter_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public final DaysValidityFormatter get() {
    return new DaysValidityFormatter(contextProvider.get());
  }

  public static Factory<DaysValidityFormatter> create(Provider<Context> contextProvider) {
    return new DaysValidityFormatter_Factory(contextProvider);
  }
}
