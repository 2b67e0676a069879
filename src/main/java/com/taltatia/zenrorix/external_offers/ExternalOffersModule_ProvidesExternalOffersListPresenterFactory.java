/*
 * Binds ExternalOffersListContract.Presenter to ExternalOffersListPresenter for Dagger. Each get()
 * obtains the concrete presenter from implProvider, runs it through the module's
 * providesExternalOffersListPresenter and fails fast on null. The static create() builds this
 * factory, and the proxy method invokes the same module method without any null check.
 */
package com.taltatia.zenrorix.external_offers;

import com.taltatia.zenrorix.external_offers.list.ExternalOffersListContract;
import com.taltatia.zenrorix.external_offers.list.ExternalOffersListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExternalOffersModule_ProvidesExternalOffersListPresenterFactory 
implements Factory<ExternalOffersListContract.Presenter> {
  private final ExternalOffersModule module;
  private final Provider<ExternalOffersListPresenter> implProvider;

  public ExternalOffersModule_ProvidesExternalOffersListPresenterFactory(ExternalOffersModule module,
      Provider<ExternalOffersListPresenter> implProvider) {  
    // With assertions disabled a null module or provider is accepted here and only breaks when
    // get() dereferences it.
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public ExternalOffersListContract.Presenter get() {  
    // Order matters: the provider is asked first, then the module, then the null check, which
    // throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesExternalOffersListPresenter(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
   
  }

  public static Factory<ExternalOffersListContract.Presenter> create(ExternalOffersModule module, 
                   Provider<ExternalOffersListPresenter> implProvider) {  
    return new ExternalOffersModule_ProvidesExternalOffersListPresenterFactory(module, implProvider);
  }

  /** Proxies {@link ExternalOffersModule#providesExternalOffersListPresenter( ExternalOffersListPresenter)}. */
  public static ExternalOffersListContract.Presenter proxyProvidesExternalOffersListPresenter( 
      ExternalOffersModule instance, ExternalOffersListPresenter impl) {
    // No null guard here; callers receive the module's result unchanged.
    return instance.providesExternalOffersListPresenter(impl);
  }
}
