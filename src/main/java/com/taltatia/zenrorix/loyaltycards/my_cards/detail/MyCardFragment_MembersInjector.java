/*
 * Fills the fragment's two @Inject fields, presenter and picasso, by calling get() on one Provider
 * for each. The fields are package-visible, so this class, in the same package, assigns them
 * directly. Whether each get() returns a shared or a new object depends on how the providers are
 * bound.
 */
package com.taltatia.zenrorix.loyaltycards.my_cards.detail;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCardFragment_MembersInjector implements MembersInjector<MyCardFragment> {
  private final Provider<MyCardDetailContract.Presenter> presenterProvider;
  private final Provider<Picasso> picassoProvider;

  public MyCardFragment_MembersInjector(
      Provider<MyCardDetailContract.Presenter> presenterProvider,
      Provider<Picasso> picassoProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is accepted
    // and fails later in get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<MyCardFragment> create(
      Provider<MyCardDetailContract.Presenter> presenterProvider,
      Provider<Picasso> picassoProvider) {
    return new MyCardFragment_MembersInjector(presenterProvider, picassoProvider);
  }

  @Override
  public void injectMembers(MyCardFragment instance) {
    // A null target is rejected before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.picasso = picassoProvider.get();
  }

  /**
   * The static helpers set a single field and skip the null check on the instance.
   */
  public static void injectPresenter(
      MyCardFragment instance, Provider<MyCardDetailContract.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectPicasso(MyCardFragment instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }
}
