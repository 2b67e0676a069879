package com.taltatia.common.dependency_injection;

import com.taltatia.common.tracking.GenericExceptionLogger;
import com.taltatia.common.tracking.platforms.crashalytics.CrashlyticsExceptionLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies GenericExceptionLogger by handing the Crashlytics logger from its provider to the
 * module's provides method.
 */
public final class ApplicationModule_ProvidesExceptionLoggerFactory
    implements Factory<GenericExceptionLogger> {
  private final ApplicationModule module;

  private final Provider<CrashlyticsExceptionLogger> crashlyticsExceptionLoggerProvider;

  public ApplicationModule_ProvidesExceptionLoggerFactory(
      ApplicationModule module,
      Provider<CrashlyticsExceptionLogger> crashlyticsExceptionLoggerProvider) {
    // These null checks are assertions and are skipped when assertions are disabled.
    assert module != null;
    this.module = module;
    assert crashlyticsExceptionLoggerProvider != null;
    this.crashlyticsExceptionLoggerProvider = crashlyticsExceptionLoggerProvider;
  }

  @Override
  public final GenericExceptionLogger get() {
    // The provider is read on each get(), so whether the same logger comes back depends on that
    // provider's scope.
    GenericExceptionLogger provided =
        module.providesExceptionLogger(crashlyticsExceptionLoggerProvider.get());
    // The binding is non-nullable; a null from the module is turned into an immediate
    // NullPointerException here.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GenericExceptionLogger> create(
      ApplicationModule module,
      Provider<CrashlyticsExceptionLogger> crashlyticsExceptionLoggerProvider) {
    return new ApplicationModule_ProvidesExceptionLoggerFactory(
        module, crashlyticsExceptionLoggerProvider);
  }
}
