/*
 * Builds MyCardDetailPresenter instances for Dagger from providers of a Context, the interactor
 * and the schedulers. Each get call pulls one value from every provider and builds a new
 * presenter, so the screen width is read again for each instance. create wraps the constructor,
 * and newMyCardDetailPresenter takes the dependencies directly.
 */
package com.taltatia.zenrorix.loyaltycards.my_cards.detail;

import android.content.Context;

import com.taltatia.zenrorix.rx.SchedulersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCardDetailPresenter_Factory implements Factory<MyCardDetailPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<MyCardDetailContract.Interactor> interactorProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  public MyCardDetailPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<MyCardDetailContract.Interactor> interactorProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails at get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public MyCardDetailPresenter get() {
    // The Context must return a WindowManager for WINDOW_SERVICE, since the presenter constructor
    // reads the display width from it.
    return new MyCardDetailPresenter(
        contextProvider.get(), interactorProvider.get(), schedulersProvider.get());
  }

  public static Factory<MyCardDetailPresenter> create(
      Provider<Context> contextProvider,
      Provider<MyCardDetailContract.Interactor> interactorProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new MyCardDetailPresenter_Factory(contextProvider, interactorProvider, schedulersProvider);
  }

  public static MyCardDetailPresenter newMyCardDetailPresenter(
      Context context,
      MyCardDetailContract.Interactor interactor,
      SchedulersProvider schedulersProvider) {
    return new MyCardDetailPresenter(context, interactor, schedulersProvider);
  }
}
