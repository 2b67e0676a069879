/*
 * Sets the fragment's two @Inject fields, mPresenter and mTrackingEventNotifier, from the held
 * providers. injectMembers asks each provider for a value on every call, while the static helpers
 * each set one field from a provider they are given. Because the fields are written directly, they
 * must stay non-private and keep these names.
 */
package com.taltatia.shoppinglist.item_detail;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShoppinglistItemDetailFragment_MembersInjector implements MembersInjector<ShoppinglistItemDetailFragment> {
  private final Provider<ShoppingListItemDetail.Presenter> mPresenterProvider;

  private final Provider<TrackingEventNotifier> mTrackingEventNotifierProvider;

  public ShoppinglistItemDetailFragment_MembersInjector(
      Provider<ShoppingListItemDetail.Presenter> mPresenterProvider,
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mTrackingEventNotifierProvider != null;
    this.mTrackingEventNotifierProvider = mTrackingEventNotifierProvider;
  }

  public static MembersInjector<ShoppinglistItemDetailFragment> create(
      Provider<ShoppingListItemDetail.Presenter> mPresenterProvider,
      Provider<TrackingEventNotifier> mTrackingEventNotifierProvider) {
    return new ShoppinglistItemDetailFragment_MembersInjector(mPresenterProvider, mTrackingEventNotifierProvider);
  }

  @Override
  public void injectMembers(ShoppinglistItemDetailFragment instance) {
    // A null target fails at once with a clear message, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
    instance.mTrackingEventNotifier = mTrackingEventNotifierProvider.get();
  }

  /**
   * Sets only mPresenter and does not check instance for null, so a null instance throws
   * NullPointerException on the field write.
   */
  public static void injectMPresenter(
      ShoppinglistItemDetailFragment instance, Provider<ShoppingListItemDetail.Presenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMTrackingEventNotifier(
      ShoppinglistItemDetailFragment instance, Provider<TrackingEventNotifier> mTrackingEventNotifierProvider) {
    instance.mTrackingEventNotifier = mTrackingEventNotifierProvider.get();
  }
}
