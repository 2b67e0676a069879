/*
 * Dagger factory for the ValidityFormatter binding. get() takes a DaysValidityFormatter from its
 * provider, passes it through the module's provides method and returns the result, or throws if
 * that result is null. The static proxy calls the same module method with an instance supplied by
 * the caller.
 */
package com.taltatia.common.utils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilsModule_ProvidesDaysValidityFormatterFactory implements Factory<ValidityFormatter> {
  private final UtilsModule module;
  private final Provider<DaysValidityFormatter> implProvider;

  public UtilsModule_ProvidesDaysValidityFormatterFactory(
      UtilsModule module, Provider<DaysValidityFormatter> implProvider) {
    // These asserts only run when assertions are enabled, so otherwise a null argument is stored
    // and fails later, in get().
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public final ValidityFormatter get() {
    // checkNotNull throws with this message when the module returns null, because the binding is
    // not marked @Nullable.
    return Preconditions.checkNotNull(
        module.providesDaysValidityFormatter(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ValidityFormatter> create(
      UtilsModule module, Provider<DaysValidityFormatter> implProvider) {
    return new UtilsModule_ProvidesDaysValidityFormatterFactory(module, implProvider);
  }

  /** Proxies {@link UtilsModule#providesDaysValidityFormatter(DaysValidityFormatter)}. */
  public static ValidityFormatter proxyProvidesDaysValidityFormatter(
      UtilsModule instance, DaysValidityFormatter impl) {
    return instance.providesDaysValidityFormatter(impl);
  }
}
