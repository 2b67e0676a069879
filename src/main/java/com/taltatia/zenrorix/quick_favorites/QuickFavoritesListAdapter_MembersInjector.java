/*
 * A Dagger members injector that fills QuickFavoritesListAdapter's category-config and
 * tracking-notifier fields from their providers. The adapter must keep both fields non-private for
 * these direct assignments to compile. injectMembers sets both fields at once, while the two
 * static helpers each set a single field.
 */
package com.taltatia.zenrorix.quick_favorites;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuickFavoritesListAdapter_MembersInjector implements MembersInjector<QuickFavoritesListAdapter> {
  private final Provider<QuickFavoritesCategoryConfig> quickFavoritesCategoryConfigProvider;
  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  public QuickFavoritesListAdapter_MembersInjector(Provider<QuickFavoritesCategoryConfig> quickFavoritesCategoryConfigProvider, Provider<TrackingEventNotifier> trackingEventNotifierProvider) {  
    assert quickFavoritesCategoryConfigProvider != null;
    this.quickFavoritesCategoryConfigProvider = quickFavoritesCategoryConfigProvider;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
  }

  public static MembersInjector<QuickFavoritesListAdapter> create(Provider<QuickFavoritesCategoryConfig> quickFavoritesCategoryConfigProvider, Provider<TrackingEventNotifier> trackingEventNotifierProvider) {  
    return new QuickFavoritesListAdapter_MembersInjector(quickFavoritesCategoryConfigProvider, trackingEventNotifierProvider);
  }

  @Override
  public void injectMembers(QuickFavoritesListAdapter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.quickFavoritesCategoryConfig = quickFavoritesCategoryConfigProvider.get();
    instance.trackingEventNotifier = trackingEventNotifierProvider.get();
  }

  /**
   * Unlike injectMembers, this helper has no null check, so a null instance fails with a plain
   * NullPointerException when the field is assigned.
   */
  public static void injectQuickFavoritesCategoryConfig(QuickFavoritesListAdapter instance, Provider<QuickFavoritesCategoryConfig> quickFavoritesCategoryConfigProvider) {  
    instance.quickFavoritesCategoryConfig = quickFavoritesCategoryConfigProvider.get();
  }

  /**
   * Sets only the tracking notifier and leaves the category config as it was, so callers using the
   * single-field helpers must call both to fully inject the adapter.
   */
  public static void injectTrackingEventNotifier(QuickFavoritesListAdapter instance, Provider<TrackingEventNotifier> trackingEventNotifierProvider) {  
    instance.trackingEventNotifier = trackingEventNotifierProvider.get();
  }
}
