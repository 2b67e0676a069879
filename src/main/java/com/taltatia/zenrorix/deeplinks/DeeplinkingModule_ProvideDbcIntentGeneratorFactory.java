/*
 * Supplies the DbcIntentGenerator binding by passing an implementation from its provider through
 * DeeplinkingModule.provideDbcIntentGenerator and rejecting a null result.
 */
package com.taltatia.zenrorix.deeplinks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DeeplinkingModule_ProvideDbcIntentGeneratorFactory implements Factory<DbcIntentGenerator> {
  private final DeeplinkingModule module;

  private final Provider<DbcIntentGeneratorImpl> dbcIntentGeneratorProvider;

  public DeeplinkingModule_ProvideDbcIntentGeneratorFactory(
      DeeplinkingModule module, Provider<DbcIntentGeneratorImpl> dbcIntentGeneratorProvider) {  
    // Skipped unless assertions are enabled, so a null argument is otherwise only noticed when get
    // runs.
    assert module != null;
    this.module = module;
    assert dbcIntentGeneratorProvider != null;
    this.dbcIntentGeneratorProvider = dbcIntentGeneratorProvider;
  }

  @Override
  public final DbcIntentGenerator get() {  
    // Nothing is stored here, so every get call asks the implementation provider again and reruns
    // the module method. checkNotNull throws a NullPointerException with the message shown if the
    // module returns null.
    return Preconditions.checkNotNull(
        module.provideDbcIntentGenerator(dbcIntentGeneratorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DbcIntentGenerator> create(
      DeeplinkingModule module, Provider<DbcIntentGeneratorImpl> dbcIntentGeneratorProvider) {  
    return new DeeplinkingModule_ProvideDbcIntentGeneratorFactory(module, dbcIntentGeneratorProvider);
  }

  /** Proxies {@link DeeplinkingModule#provideDbcIntentGenerator(DbcIntentGeneratorImpl)}. */
  public static DbcIntentGenerator proxyProvideDbcIntentGenerator(
      DeeplinkingModule instance, DbcIntentGeneratorImpl dbcIntentGenerator) {
    // Calls the module method directly, with no provider and no null check on the result.
    return instance.provideDbcIntentGenerator(dbcIntentGenerator);
  }
}
