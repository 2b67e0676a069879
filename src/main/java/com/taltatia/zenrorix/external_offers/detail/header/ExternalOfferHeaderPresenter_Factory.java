/*
 * Lets Dagger build ExternalOfferHeaderPresenter instances, creating a new presenter on every get
 * call from whatever the interactor and schedulers providers return at that moment. Presenter
 * state such as the view, offer id and subscription therefore belongs to each instance and is not
 * shared across get calls.
 */
package com.taltatia.zenrorix.external_offers.detail.header;

import com.taltatia.zenrorix.rx.SchedulersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalOfferHeaderPresenter_Factory implements Factory<ExternalOfferHeaderPresenter> {
  private final Provider<ExternalOfferHeaderContract.Interactor> interactorProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  public ExternalOfferHeaderPresenter_Factory(Provider<ExternalOfferHeaderContract.Interactor> interactorProvider, Provider<SchedulersProvider> schedulersProvider) {  
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    // Like the first check, this assert is skipped unless assertions are enabled.
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public final ExternalOfferHeaderPresenter get() {  
    return new ExternalOfferHeaderPresenter(
        interactorProvider.get(), schedulersProvider.get()    );
  }

  public static Factory<ExternalOfferHeaderPresenter> create(Provider<ExternalOfferHeaderContract.Interactor> interactorProvider, Provider<SchedulersProvider> schedulersProvider) {  
    return new ExternalOfferHeaderPresenter_Factory(interactorProvider, schedulersProvider);
  }
}
