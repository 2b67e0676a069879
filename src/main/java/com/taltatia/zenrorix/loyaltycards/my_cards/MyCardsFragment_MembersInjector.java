/*
 * Fills a MyCardsFragment's presenter and adapter fields for Dagger by taking a value from each
 * provider when injectMembers runs. The fragment must be injected before either field is read.
 */
package com.taltatia.zenrorix.loyaltycards.my_cards;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCardsFragment_MembersInjector implements MembersInjector<MyCardsFragment> {
  private final Provider<MyCardsContract.Presenter> presenterProvider;

  private final Provider<MyLoyaltyCardsAdapter> myLoyaltyCardsAdapterProvider;

  public MyCardsFragment_MembersInjector(
      Provider<MyCardsContract.Presenter> presenterProvider,
      Provider<MyLoyaltyCardsAdapter> myLoyaltyCardsAdapterProvider) {  
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // accepted here and fails later, when get() is called on it.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert myLoyaltyCardsAdapterProvider != null;
    this.myLoyaltyCardsAdapterProvider = myLoyaltyCardsAdapterProvider;
  }

  public static MembersInjector<MyCardsFragment> create(
      Provider<MyCardsContract.Presenter> presenterProvider,
      Provider<MyLoyaltyCardsAdapter> myLoyaltyCardsAdapterProvider) {  
      return new MyCardsFragment_MembersInjector(presenterProvider, myLoyaltyCardsAdapterProvider);
  }

  @Override
  public void injectMembers(MyCardsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call to injectMembers calls get() again and reassigns both fields.
    instance.presenter = presenterProvider.get();
    instance.myLoyaltyCardsAdapter = myLoyaltyCardsAdapterProvider.get();
  }

  /**
   * These static helpers each set one field. Unlike injectMembers they skip the null check, so a
   * null instance fails on the field write.
   */
  public static void injectPresenter(MyCardsFragment instance, Provider<MyCardsContract.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectMyLoyaltyCardsAdapter(MyCardsFragment instance, Provider<MyLoyaltyCardsAdapter> myLoyaltyCardsAdapterProvider) {
    instance.myLoyaltyCardsAdapter = myLoyaltyCardsAdapterProvider.get();
  }
}
