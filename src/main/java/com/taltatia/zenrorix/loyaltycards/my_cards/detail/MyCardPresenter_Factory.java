/*
 * Dagger factory for MyCardPresenter that holds one provider per constructor argument. On each get
 * it asks both providers and builds a new presenter, so no presenter is kept between calls.
 */
package com.taltatia.zenrorix.loyaltycards.my_cards.detail;

import com.taltatia.zenrorix.rx.SchedulersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCardPresenter_Factory implements Factory<MyCardPresenter> {
  private final Provider<MyCardContract.Interactor> interactorProvider;
  private final Provider<SchedulersProvider> schedulersProvider;

  public MyCardPresenter_Factory(
      Provider<MyCardContract.Interactor> interactorProvider,
      Provider<SchedulersProvider> schedulersProvider) {  
    // Null providers are rejected only when Java assertions are enabled. Otherwise a null is
    // stored and only fails when get calls it.
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public final MyCardPresenter get() {  
    return new MyCardPresenter(interactorProvider.get(), schedulersProvider.get());
  }

  public static Factory<MyCardPresenter> create(
      Provider<MyCardContract.Interactor> interactorProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new MyCardPresenter_Factory(interactorProvider, schedulersProvider);
  }

  /** Proxies {@link MyCardPresenter#MyCardPresenter} */
  public static MyCardPresenter newMyCardPresenter(
      MyCardContract.Interactor interactor, SchedulersProvider schedulersProvider) {
    return new MyCardPresenter(interactor, schedulersProvider);
  }
}
