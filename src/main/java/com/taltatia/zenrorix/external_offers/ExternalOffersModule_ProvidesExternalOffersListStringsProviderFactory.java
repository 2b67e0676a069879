/*
 * Makes the list screen's StringsProvider contract injectable. Each get() pulls an
 * ExternalOffersListStringsProvider from implProvider, passes it through the module's
 * providesExternalOffersListStringsProvider and throws if the module returns null. create() is the
 * static way to build the factory, and the proxy reaches the module method directly, skipping that
 * check.
 */
package com.taltatia.zenrorix.external_offers;

import com.taltatia.zenrorix.external_offers.list.ExternalOffersListContract;
import com.taltatia.zenrorix.external_offers.list.ExternalOffersListStringsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExternalOffersModule_ProvidesExternalOffersListStringsProviderFactory 
implements Factory<ExternalOffersListContract.StringsProvider> {
  private final ExternalOffersModule module;
  private final Provider<ExternalOffersListStringsProvider> implProvider;

  public ExternalOffersModule_ProvidesExternalOffersListStringsProviderFactory(ExternalOffersModule module,
      Provider<ExternalOffersListStringsProvider> implProvider) {  
    // Assertions are off unless the JVM enables them, so these lines do not stop a null argument
    // in normal runs.
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public ExternalOffersListContract.StringsProvider get() {  
    // checkNotNull turns a null from the module into an immediate NullPointerException carrying
    // this message, rather than a later failure at the injection point.
    return Preconditions.checkNotNull(
        module.providesExternalOffersListStringsProvider(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
   
  }

  public static Factory<ExternalOffersListContract.StringsProvider> create(ExternalOffersModule module, 
                   Provider<ExternalOffersListStringsProvider> implProvider) {  
    return new ExternalOffersModule_ProvidesExternalOffersListStringsProviderFactory(module, implProvider);
  }

  /** Proxies {@link ExternalOffersModule#providesExternalOffersListStringsProvider( ExternalOffersListStringsProvider)}. */
  public static ExternalOffersListContract.StringsProvider proxyProvidesExternalOffersListStringsProvider( 
      ExternalOffersModule instance, ExternalOffersListStringsProvider impl) {
    // Bypasses the null check that get() applies, so a null from the module passes straight
    // through.
    return instance.providesExternalOffersListStringsProvider(impl);
  }
}
