/*
 * Holds three providers from construction and calls each of them on every injectMembers, so each
 * fragment gets whatever the providers hand out at that moment. The static methods each set one
 * field from a provider passed in as a parameter, and they use none of this object's state.
 */
package com.taltatia.zenrorix.navigation.fragment;

import com.squareup.picasso.Picasso;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.categories.CategoriesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter, tracking notifier and Picasso fields of a CategoryGridFragment.
 */
public final class CategoryGridFragment_MembersInjector implements MembersInjector<CategoryGridFragment> {
  private final Provider<CategoriesPresenter> presenterProvider;

  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  private final Provider<Picasso> picassoProvider;

  public CategoryGridFragment_MembersInjector(
      Provider<CategoriesPresenter> presenterProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<Picasso> picassoProvider) {
    // Asserts are active only when assertions are enabled, so a null provider may otherwise be
    // stored and fail at injection time.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<CategoryGridFragment> create(
      Provider<CategoriesPresenter> presenterProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<Picasso> picassoProvider) {
    return new CategoryGridFragment_MembersInjector(presenterProvider, trackingEventNotifierProvider, picassoProvider);
  }

  @Override
  public void injectMembers(CategoryGridFragment instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.trackingEventNotifier = trackingEventNotifierProvider.get();
    instance.picasso = picassoProvider.get();
  }

  /**
   * These static setters skip the null check that injectMembers makes; a null instance fails on
   * the field write.
   */
  public static void injectPresenter(CategoryGridFragment instance, Provider<CategoriesPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectTrackingEventNotifier(CategoryGridFragment instance, Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    instance.trackingEventNotifier = trackingEventNotifierProvider.get();
  }

  public static void injectPicasso(CategoryGridFragment instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }
}
