/*
 * Fills the presenter and schedulers-provider fields of a ShoppinglistItemListFragment from Dagger
 * Provider instances that are held from construction onward. injectMembers sets both fields in one
 * call, and each static inject method sets one field from a provider the caller passes in.
 */
package com.taltatia.shoppinglist.item_list;

import com.taltatia.zenrorix.rx.SchedulersProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShoppinglistItemListFragment_MembersInjector implements MembersInjector<ShoppinglistItemListFragment> {
  private final Provider<ShoppinglistItemList.Presenter> mPresenterProvider;
  private final Provider<SchedulersProvider> schedulersProvider;

  public ShoppinglistItemListFragment_MembersInjector(Provider<ShoppinglistItemList.Presenter> mPresenterProvider, Provider<SchedulersProvider> schedulersProvider) {
    // These checks run only when the JVM has assertions enabled; with them off, a null provider is
    // stored and only throws NullPointerException once injectMembers calls get() on it.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
  }

  public static MembersInjector<ShoppinglistItemListFragment> create(Provider<ShoppinglistItemList.Presenter> mPresenterProvider, Provider<SchedulersProvider> schedulersProvider) {
    return new ShoppinglistItemListFragment_MembersInjector(mPresenterProvider, schedulersProvider);
  }

  @Override
  public void injectMembers(ShoppinglistItemListFragment instance) {
    // A null fragment is rejected with an explicit message before either provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again, so whether fragments share one presenter or each get a new
    // one depends on how the provider is scoped.
    instance.mPresenter = mPresenterProvider.get();
    instance.schedulersProvider = schedulersProvider.get();
  }

  /**
   * Unlike injectMembers, this does not check instance for null, so a null fragment fails with a
   * plain NullPointerException at the field write.
   */
  public static void injectMPresenter(ShoppinglistItemListFragment instance, Provider<ShoppinglistItemList.Presenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectSchedulersProvider(ShoppinglistItemListFragment instance, Provider<SchedulersProvider> schedulersProvider) {
    instance.schedulersProvider = schedulersProvider.get();
  }
}
