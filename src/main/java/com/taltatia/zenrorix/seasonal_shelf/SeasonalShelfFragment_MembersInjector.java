/*
 * Fills the seven @Inject fields of SeasonalShelfFragment, each from its own Provider kept since
 * construction. injectMembers rejects a null fragment, then assigns every field in declaration
 * order, calling get() on each provider at that moment. The static inject methods each set a
 * single field from a given provider. The fragment's fields are package-private, which is what
 * lets this class, in the same package, write them directly.
 */
package com.taltatia.zenrorix.seasonal_shelf;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.deeplinks.LinkHandler;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SeasonalShelfFragment_MembersInjector implements MembersInjector<SeasonalShelfFragment> {
  private final Provider<SettingsStorage> settingsStorageProvider;

  private final Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider;

  private final Provider<FavoriteManager> favoriteManagerProvider;

  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  private final Provider<SeasonalShelfPresenter> seasonalShelfPresenterProvider;

  private final Provider<LinkHandler> linkHandlerProvider;

  private final Provider<Picasso> picassoProvider;

  public SeasonalShelfFragment_MembersInjector(
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider,
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<SeasonalShelfPresenter> seasonalShelfPresenterProvider,
      Provider<LinkHandler> linkHandlerProvider,
      Provider<Picasso> picassoProvider) {  
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // accepted here and fails on its first get().
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;  
    assert googleAnalyticsManagerProvider != null;
    this.googleAnalyticsManagerProvider = googleAnalyticsManagerProvider;  
    assert favoriteManagerProvider != null;
    this.favoriteManagerProvider = favoriteManagerProvider;  
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;  
    assert seasonalShelfPresenterProvider != null;
    this.seasonalShelfPresenterProvider = seasonalShelfPresenterProvider;  
    assert linkHandlerProvider != null;
    this.linkHandlerProvider = linkHandlerProvider;  
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  /**
   * Static factory with the same effect as the constructor, returned as the MembersInjector
   * interface.
   */
  public static MembersInjector<SeasonalShelfFragment> create(
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider,
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<SeasonalShelfPresenter> seasonalShelfPresenterProvider,
      Provider<LinkHandler> linkHandlerProvider,
      Provider<Picasso> picassoProvider) { 
    return new SeasonalShelfFragment_MembersInjector(
        settingsStorageProvider, googleAnalyticsManagerProvider, favoriteManagerProvider, trackingEventNotifierProvider, seasonalShelfPresenterProvider, linkHandlerProvider, picassoProvider);
  }

  @Override
  public final void injectMembers(SeasonalShelfFragment instance) {  
    // Fails fast with an explicit message instead of a plain null dereference on the first field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Each value is taken from its provider at this moment, so whether the fragment shares an
    // instance with other objects depends on how that provider was bound.
    instance.settingsStorage = settingsStorageProvider.get();  
    instance.googleAnalyticsManager = googleAnalyticsManagerProvider.get();  
    instance.favoriteManager = favoriteManagerProvider.get();  
    instance.trackingEventNotifier = trackingEventNotifierProvider.get();  
    instance.seasonalShelfPresenter = seasonalShelfPresenterProvider.get();  
    instance.linkHandler = linkHandlerProvider.get();  
    instance.picasso = picassoProvider.get();
  }

  /**
   * Single-field variants that let a caller set one dependency without building the whole
   * injector; each reads its provider once.
   */
  public static void injectSettingsStorage(
      SeasonalShelfFragment instance, Provider<SettingsStorage> settingsStorageProvider) {
    instance.settingsStorage = settingsStorageProvider.get();
  }

  public static void injectGoogleAnalyticsManager(
      SeasonalShelfFragment instance, Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider) {
    instance.googleAnalyticsManager = googleAnalyticsManagerProvider.get();
  }

  public static void injectFavoriteManager(
      SeasonalShelfFragment instance, Provider<FavoriteManager> favoriteManagerProvider) {
    instance.favoriteManager = favoriteManagerProvider.get();
  }

  public static void injectTrackingEventNotifier(
      SeasonalShelfFragment instance, Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    instance.trackingEventNotifier = trackingEventNotifierProvider.get();
  }

  public static void injectSeasonalShelfPresenter(
      SeasonalShelfFragment instance, Provider<SeasonalShelfPresenter> seasonalShelfPresenterProvider) {
    instance.seasonalShelfPresenter = seasonalShelfPresenterProvider.get();
  }

  public static void injectLinkHandler(
      SeasonalShelfFragment instance, Provider<LinkHandler> linkHandlerProvider) {
    instance.linkHandler = linkHandlerProvider.get();
  }

  public static void injectPicasso(
      SeasonalShelfFragment instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }
}
