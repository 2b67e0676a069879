/*
 * Fills the eight dependency fields of a FavoriteService from Dagger providers. The providers
 * arrive through the constructor or create, and are only read when injection runs. injectMembers
 * sets all eight in one pass, while each static inject method sets one field from a provider the
 * caller passes. Several types here, such as the network connector, the db manager and the URL
 * generator, are also injected into FavoriteService.FavoriteReloader by its own injector. Whether
 * both objects receive the same instances depends on how those bindings are scoped, not on this
 * class. Fields are written directly, so they must remain visible from this package.
 */
package com.taltatia.zenrorix.favorites;

import com.taltatia.common.network.NetworkConnector;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.utils.BrochureViewStatsSettings;
import com.taltatia.zenrorix.geofences.GeofenceRepository;
import com.taltatia.zenrorix.tracking.platforms.mam.MamTrackingStarter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoriteService_MembersInjector implements MembersInjector<FavoriteService> {
  private final Provider<GeofenceRepository> geofenceRepositoryProvider;

  private final Provider<SettingsStorage> settingsStorageProvider;

  private final Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider;

  private final Provider<NetworkConnector> webConnectorProvider;

  private final Provider<MamTrackingStarter> mamTrackingStarterProvider;

  private final Provider<FavoriteManager> favoriteManagerProvider;

  private final Provider<FavoriteDbManager> favoriteDbManagerProvider;

  private final Provider<FavoriteServiceUrlGenerator> favoriteServiceUrlGeneratorProvider;

  public FavoriteService_MembersInjector(
      Provider<GeofenceRepository> geofenceRepositoryProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider,
      Provider<NetworkConnector> webConnectorProvider,
      Provider<MamTrackingStarter> mamTrackingStarterProvider,
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<FavoriteDbManager> favoriteDbManagerProvider,
      Provider<FavoriteServiceUrlGenerator> favoriteServiceUrlGeneratorProvider) {
    // Each assert guards one provider, but only when assertions are enabled. Without them a null
    // provider is stored as is, and fails with a NullPointerException at the first injection.
    assert geofenceRepositoryProvider != null;
    this.geofenceRepositoryProvider = geofenceRepositoryProvider;
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
    assert brochureViewStatsSettingsProvider != null;
    this.brochureViewStatsSettingsProvider = brochureViewStatsSettingsProvider;
    assert webConnectorProvider != null;
    this.webConnectorProvider = webConnectorProvider;
    assert mamTrackingStarterProvider != null;
    this.mamTrackingStarterProvider = mamTrackingStarterProvider;
    assert favoriteManagerProvider != null;
    this.favoriteManagerProvider = favoriteManagerProvider;
    assert favoriteDbManagerProvider != null;
    this.favoriteDbManagerProvider = favoriteDbManagerProvider;
    assert favoriteServiceUrlGeneratorProvider != null;
    this.favoriteServiceUrlGeneratorProvider = favoriteServiceUrlGeneratorProvider;
  }

  /**
   * Static factory that simply forwards all eight providers, in the same order, to the
   * constructor. Callers must keep that order, because several parameters share the Provider type
   * only in erasure, and swapping two of them would still compile.
   */
  public static MembersInjector<FavoriteService> create(
      Provider<GeofenceRepository> geofenceRepositoryProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider,
      Provider<NetworkConnector> webConnectorProvider,
      Provider<MamTrackingStarter> mamTrackingStarterProvider,
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<FavoriteDbManager> favoriteDbManagerProvider,
      Provider<FavoriteServiceUrlGenerator> favoriteServiceUrlGeneratorProvider) {
    return new FavoriteService_MembersInjector(
        geofenceRepositoryProvider,
        settingsStorageProvider,
        brochureViewStatsSettingsProvider,
        webConnectorProvider,
        mamTrackingStarterProvider,
        favoriteManagerProvider,
        favoriteDbManagerProvider,
        favoriteServiceUrlGeneratorProvider);
  }

  @Override
  public void injectMembers(FavoriteService instance) {
    if (instance == null) {
      // Fails fast with an explicit message, so no provider is read and no field is set for a null
      // instance.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A provider that throws stops injection at that point, and the fields after it keep their
    // previous values.
    instance.geofenceRepository = geofenceRepositoryProvider.get();
    instance.settingsStorage = settingsStorageProvider.get();
    instance.brochureViewStatsSettings = brochureViewStatsSettingsProvider.get();
    instance.webConnector = webConnectorProvider.get();
    instance.mamTrackingStarter = mamTrackingStarterProvider.get();
    instance.favoriteManager = favoriteManagerProvider.get();
    instance.favoriteDbManager = favoriteDbManagerProvider.get();
    instance.favoriteServiceUrlGenerator = favoriteServiceUrlGeneratorProvider.get();
  }

  /**
   * The single-field injectors let a caller fill or replace one dependency, for instance in a
   * test, without touching the other seven fields.
   */
  public static void injectGeofenceRepository(
      FavoriteService instance, Provider<GeofenceRepository> geofenceRepositoryProvider) {
    instance.geofenceRepository = geofenceRepositoryProvider.get();
  }

  public static void injectSettingsStorage(
      FavoriteService instance, Provider<SettingsStorage> settingsStorageProvider) {
    instance.settingsStorage = settingsStorageProvider.get();
  }

  public static void injectBrochureViewStatsSettings(
      FavoriteService instance,
      Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider) {
    instance.brochureViewStatsSettings = brochureViewStatsSettingsProvider.get();
  }

  public static void injectWebConnector(
      FavoriteService instance, Provider<NetworkConnector> webConnectorProvider) {
    instance.webConnector = webConnectorProvider.get();
  }

  public static void injectMamTrackingStarter(
      FavoriteService instance, Provider<MamTrackingStarter> mamTrackingStarterProvider) {
    instance.mamTrackingStarter = mamTrackingStarterProvider.get();
  }

  public static void injectFavoriteManager(
      FavoriteService instance, Provider<FavoriteManager> favoriteManagerProvider) {
    instance.favoriteManager = favoriteManagerProvider.get();
  }

  public static void injectFavoriteDbManager(
      FavoriteService instance, Provider<FavoriteDbManager> favoriteDbManagerProvider) {
    instance.favoriteDbManager = favoriteDbManagerProvider.get();
  }

  public static void injectFavoriteServiceUrlGenerator(
      FavoriteService instance,
      Provider<FavoriteServiceUrlGenerator> favoriteServiceUrlGeneratorProvider) {
    instance.favoriteServiceUrlGenerator = favoriteServiceUrlGeneratorProvider.get();
  }
}
