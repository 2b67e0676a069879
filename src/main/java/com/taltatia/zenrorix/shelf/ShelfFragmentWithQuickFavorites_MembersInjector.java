/*
 * Fills the injectable fields of ShelfFragmentWithQuickFavorites from eight javax.inject Providers
 * held by a Dagger MembersInjector. create builds the injector once, and each injectMembers call
 * then asks every provider for a value and writes it into the matching field in a fixed order. The
 * static inject methods do the same for a single field using a provider passed in. Fields are
 * assigned directly, so they must be visible from this package.
 */
package com.taltatia.zenrorix.shelf;

import com.taltatia.common.installation.in_app_message.InAppMessagesManager;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.deeplinks.LinkHandler;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShelfFragmentWithQuickFavorites_MembersInjector implements MembersInjector<ShelfFragmentWithQuickFavorites> {
  /**
   * Providers are kept rather than their values, so each injection asks again, and whether it gets
   * a new or shared object depends on how the provider is bound.
   */
  private final Provider<SettingsStorage> settingsStorageProvider;
  private final Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider;
  private final Provider<FavoriteManager> favoriteManagerProvider;
  private final Provider<InAppMessagesManager> inAppMessagesManagerProvider;
  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;
  private final Provider<ShelfPresenterWithQuickFavorites> shelfPresenterWithQuickFavoritesProvider;
  private final Provider<LinkHandler> linkHandlerProvider;
  private final Provider<Picasso> picassoProvider;

  public ShelfFragmentWithQuickFavorites_MembersInjector(
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider,
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<InAppMessagesManager> inAppMessagesManagerProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<ShelfPresenterWithQuickFavorites> shelfPresenterWithQuickFavoritesProvider,
      Provider<LinkHandler> linkHandlerProvider,
      Provider<Picasso> picassoProvider) {  
    // An assert only checks when assertions are enabled; otherwise a null provider is stored
    // silently and fails with NullPointerException at its first get() call.
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
    assert googleAnalyticsManagerProvider != null;
    this.googleAnalyticsManagerProvider = googleAnalyticsManagerProvider;
    assert favoriteManagerProvider != null;
    this.favoriteManagerProvider = favoriteManagerProvider;
    assert inAppMessagesManagerProvider != null;
    this.inAppMessagesManagerProvider = inAppMessagesManagerProvider;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
    assert shelfPresenterWithQuickFavoritesProvider != null;
    this.shelfPresenterWithQuickFavoritesProvider = shelfPresenterWithQuickFavoritesProvider;
    assert linkHandlerProvider != null;
    this.linkHandlerProvider = linkHandlerProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  /**
   * Static factory that returns the same thing the constructor builds, typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<ShelfFragmentWithQuickFavorites> create(Provider<SettingsStorage> settingsStorageProvider, Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider, Provider<FavoriteManager> favoriteManagerProvider, Provider<InAppMessagesManager> inAppMessagesManagerProvider, Provider<TrackingEventNotifier> trackingEventNotifierProvider, Provider<ShelfPresenterWithQuickFavorites> shelfPresenterWithQuickFavoritesProvider, Provider<LinkHandler> linkHandlerProvider, Provider<Picasso> picassoProvider) {  
      return new ShelfFragmentWithQuickFavorites_MembersInjector(settingsStorageProvider, googleAnalyticsManagerProvider, favoriteManagerProvider, inAppMessagesManagerProvider, trackingEventNotifierProvider, shelfPresenterWithQuickFavoritesProvider, linkHandlerProvider, picassoProvider);
  }

  @Override
  public final void injectMembers(ShelfFragmentWithQuickFavorites instance) {  
    // Rejects a null target before any provider is touched, so no dependency is created for a call
    // that cannot succeed.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs in this order; if one throws, the fields above it are already set and the
    // ones below stay unassigned.
    instance.settingsStorage = settingsStorageProvider.get();
    instance.googleAnalyticsManager = googleAnalyticsManagerProvider.get();
    instance.favoriteManager = favoriteManagerProvider.get();
    instance.inAppMessagesManager = inAppMessagesManagerProvider.get();
    instance.trackingEventNotifier = trackingEventNotifierProvider.get();
    // The presenter type here is ShelfPresenterWithQuickFavorites, whereas
    // ShelfFragment_MembersInjector supplies a plain ShelfPresenter.
    instance.shelfPresenterWithQuickFavorites = shelfPresenterWithQuickFavoritesProvider.get();
    instance.linkHandler = linkHandlerProvider.get();
    instance.picasso = picassoProvider.get();
  }

  /**
   * Unlike injectMembers there is no null check on instance, so a null instance fails with
   * NullPointerException at the assignment, after get() has already run.
   */
  public static void injectSettingsStorage(
      ShelfFragmentWithQuickFavorites instance, Provider<SettingsStorage> settingsStorageProvider) {
    instance.settingsStorage = settingsStorageProvider.get();
  }

  public static void injectGoogleAnalyticsManager(
      ShelfFragmentWithQuickFavorites instance,
      Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider) {
    instance.googleAnalyticsManager = googleAnalyticsManagerProvider.get();
  }

  public static void injectFavoriteManager(
      ShelfFragmentWithQuickFavorites instance, Provider<FavoriteManager> favoriteManagerProvider) {
    instance.favoriteManager = favoriteManagerProvider.get();
  }

  public static void injectInAppMessagesManager(
      ShelfFragmentWithQuickFavorites instance,
      Provider<InAppMessagesManager> inAppMessagesManagerProvider) {
    instance.inAppMessagesManager = inAppMessagesManagerProvider.get();
  }

  public static void injectTrackingEventNotifier(
      ShelfFragmentWithQuickFavorites instance,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    instance.trackingEventNotifier = trackingEventNotifierProvider.get();
  }

  public static void injectShelfPresenterWithQuickFavorites(
      ShelfFragmentWithQuickFavorites instance,
      Provider<ShelfPresenterWithQuickFavorites> shelfPresenterWithQuickFavoritesProvider) {
    instance.shelfPresenterWithQuickFavorites = shelfPresenterWithQuickFavoritesProvider.get();
  }

  public static void injectLinkHandler(
      ShelfFragmentWithQuickFavorites instance, Provider<LinkHandler> linkHandlerProvider) {
    instance.linkHandler = linkHandlerProvider.get();
  }

  /**
   * Uses only the provider given as an argument, never the one stored in this injector.
   */
  public static void injectPicasso(
      ShelfFragmentWithQuickFavorites instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }
}
