/*
 * Fills the settings storage, Google Analytics manager and favorites database manager fields of a
 * BrochuresWidgetProvider from their Dagger providers. create and the constructor only store the
 * providers. injectMembers asks each provider for a value at call time and assigns all three. The
 * widget provider's onUpdate depends on this, since it reads settingsStorage and favoriteDbManager
 * right after injecting itself.
 */
package com.taltatia.zenrorix.widget;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.favorites.FavoriteDbManager;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrochuresWidgetProvider_MembersInjector implements MembersInjector<BrochuresWidgetProvider> {
  private final Provider<SettingsStorage> settingsStorageProvider;

  private final Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider;

  private final Provider<FavoriteDbManager> favoriteDbManagerProvider;

  public BrochuresWidgetProvider_MembersInjector(
      Provider<SettingsStorage> settingsStorageProvider, 
      Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider, 
      Provider<FavoriteDbManager> favoriteDbManagerProvider) {
    // assert checks for null only when assertions are enabled, so without them a null provider is
    // kept and fails later at get().
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
    assert googleAnalyticsManagerProvider != null;
    this.googleAnalyticsManagerProvider = googleAnalyticsManagerProvider;
    assert favoriteDbManagerProvider != null;
    this.favoriteDbManagerProvider = favoriteDbManagerProvider;
  }

  public static MembersInjector<BrochuresWidgetProvider> create(
      Provider<SettingsStorage> settingsStorageProvider, 
      Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider, 
      Provider<FavoriteDbManager> favoriteDbManagerProvider) {  
    return new BrochuresWidgetProvider_MembersInjector(settingsStorageProvider, googleAnalyticsManagerProvider, favoriteDbManagerProvider);
  }

  @Override
  public final void injectMembers(BrochuresWidgetProvider instance) {
    // A null target is rejected with a clear message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.settingsStorage = settingsStorageProvider.get();
    instance.googleAnalyticsManager = googleAnalyticsManagerProvider.get();
    instance.favoriteDbManager = favoriteDbManagerProvider.get();
  }

  /**
   * Sets one field from a single get() call and skips the null check that injectMembers makes, so
   * a null instance throws on the assignment.
   */
  public static void injectSettingsStorage(BrochuresWidgetProvider instance, Provider<SettingsStorage> settingsStorageProvider) {
    instance.settingsStorage = settingsStorageProvider.get();
  }

  public static void injectGoogleAnalyticsManager(BrochuresWidgetProvider instance, Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider) {
    instance.googleAnalyticsManager = googleAnalyticsManagerProvider.get();
  }

  public static void injectFavoriteDbManager(BrochuresWidgetProvider instance, Provider<FavoriteDbManager> favoriteDbManagerProvider) {
    instance.favoriteDbManager = favoriteDbManagerProvider.get();
  }
}
