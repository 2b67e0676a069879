/*
 * Lets Dagger resolve ExternalOffersListContract.Interactor to the concrete
 * ExternalOffersListInteractor. get() takes an instance from implProvider, passes it through the
 * module's providesExternalOffersListInteractor and rejects a null return. create() and the static
 * proxy give two further entry points: one builds the factory, the other calls the module method
 * without the check.
 */
package com.taltatia.zenrorix.external_offers;

import com.taltatia.zenrorix.external_offers.list.ExternalOffersListContract;
import com.taltatia.zenrorix.external_offers.list.ExternalOffersListInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExternalOffersModule_ProvidesExternalOffersListInteractorFactory 
implements Factory<ExternalOffersListContract.Interactor> {
  private final ExternalOffersModule module;
  private final Provider<ExternalOffersListInteractor> implProvider;

  public ExternalOffersModule_ProvidesExternalOffersListInteractorFactory(ExternalOffersModule module,
      Provider<ExternalOffersListInteractor> implProvider) {  
    // These asserts guard nothing unless the JVM runs with assertions on; a null module then
    // surfaces only when get() calls it.
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public ExternalOffersListContract.Interactor get() {  
    // implProvider.get() is called on every get(), so whether the same impl is reused depends only
    // on that provider's scope.
    return Preconditions.checkNotNull(
        module.providesExternalOffersListInteractor(implProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
   
  }

  public static Factory<ExternalOffersListContract.Interactor> create(ExternalOffersModule module, 
                   Provider<ExternalOffersListInteractor> implProvider) {  
    return new ExternalOffersModule_ProvidesExternalOffersListInteractorFactory(module, implProvider);
  }

  /** Proxies {@link ExternalOffersModule#providesExternalOffersListInteractor( ExternalOffersListInteractor)}. */
  public static ExternalOffersListContract.Interactor proxyProvidesExternalOffersListInteractor( 
      ExternalOffersModule instance, ExternalOffersListInteractor impl) {
    // Returns whatever the module gives back, null included, since no Preconditions check wraps
    // this call.
    return instance.providesExternalOffersListInteractor(impl);
  }
}
