/*
 * Fills the five dependency fields of a FavoriteService.FavoriteReloader from Dagger providers.
 * injectMembers sets all five in one pass, reading each provider at the moment of the call. The
 * static inject methods each set a single field from a provider the caller passes in. Fields are
 * assigned directly rather than through setters, so they must stay visible from this package or
 * these assignments stop compiling.
 */
package com.taltatia.zenrorix.favorites;

import com.taltatia.common.installation.in_app_message.InAppMessagesManager;
import com.taltatia.common.network.NetworkConnector;
import com.taltatia.zenrorix.gcm.GcmManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoriteService_FavoriteReloader_MembersInjector
    implements MembersInjector<FavoriteService.FavoriteReloader> {
  private final Provider<NetworkConnector> webConnectorProvider;

  private final Provider<FavoriteDbManager> favoriteDbManagerProvider;

  private final Provider<FavoriteServiceUrlGenerator> favoriteServiceUrlGeneratorProvider;

  private final Provider<GcmManager> gcmManagerProvider;

  private final Provider<InAppMessagesManager> inAppMessagesManagerProvider;

  public FavoriteService_FavoriteReloader_MembersInjector(
      Provider<NetworkConnector> webConnectorProvider,
      Provider<FavoriteDbManager> favoriteDbManagerProvider,
      Provider<FavoriteServiceUrlGenerator> favoriteServiceUrlGeneratorProvider,
      Provider<GcmManager> gcmManagerProvider,
      Provider<InAppMessagesManager> inAppMessagesManagerProvider) {
    // Null checks apply only with assertions enabled; a null provider otherwise fails later, when
    // injectMembers calls get on it.
    assert webConnectorProvider != null;
    this.webConnectorProvider = webConnectorProvider;
    assert favoriteDbManagerProvider != null;
    this.favoriteDbManagerProvider = favoriteDbManagerProvider;
    assert favoriteServiceUrlGeneratorProvider != null;
    this.favoriteServiceUrlGeneratorProvider = favoriteServiceUrlGeneratorProvider;
    assert gcmManagerProvider != null;
    this.gcmManagerProvider = gcmManagerProvider;
    assert inAppMessagesManagerProvider != null;
    this.inAppMessagesManagerProvider = inAppMessagesManagerProvider;
  }

  public static MembersInjector<FavoriteService.FavoriteReloader> create(
      Provider<NetworkConnector> webConnectorProvider,
      Provider<FavoriteDbManager> favoriteDbManagerProvider,
      Provider<FavoriteServiceUrlGenerator> favoriteServiceUrlGeneratorProvider,
      Provider<GcmManager> gcmManagerProvider,
      Provider<InAppMessagesManager> inAppMessagesManagerProvider) {
    return new FavoriteService_FavoriteReloader_MembersInjector(
        webConnectorProvider,
        favoriteDbManagerProvider,
        favoriteServiceUrlGeneratorProvider,
        gcmManagerProvider,
        inAppMessagesManagerProvider);
  }

  @Override
  public void injectMembers(FavoriteService.FavoriteReloader instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.webConnector = webConnectorProvider.get();
    instance.favoriteDbManager = favoriteDbManagerProvider.get();
    instance.favoriteServiceUrlGenerator = favoriteServiceUrlGeneratorProvider.get();
    instance.gcmManager = gcmManagerProvider.get();
    instance.inAppMessagesManager = inAppMessagesManagerProvider.get();
  }

  /**
   * Each static inject method writes exactly one field and leaves the other four untouched, so
   * fields can be injected one by one in any order.
   */
  public static void injectWebConnector(
      FavoriteService.FavoriteReloader instance, Provider<NetworkConnector> webConnectorProvider) {
    instance.webConnector = webConnectorProvider.get();
  }

  public static void injectFavoriteDbManager(
      FavoriteService.FavoriteReloader instance,
      Provider<FavoriteDbManager> favoriteDbManagerProvider) {
    instance.favoriteDbManager = favoriteDbManagerProvider.get();
  }

  public static void injectFavoriteServiceUrlGenerator(
      FavoriteService.FavoriteReloader instance,
      Provider<FavoriteServiceUrlGenerator> favoriteServiceUrlGeneratorProvider) {
    instance.favoriteServiceUrlGenerator = favoriteServiceUrlGeneratorProvider.get();
  }

  public static void injectGcmManager(
      FavoriteService.FavoriteReloader instance, Provider<GcmManager> gcmManagerProvider) {
    instance.gcmManager = gcmManagerProvider.get();
  }

  public static void injectInAppMessagesManager(
      FavoriteService.FavoriteReloader instance,
      Provider<InAppMessagesManager> inAppMessagesManagerProvider) {
    instance.inAppMessagesManager = inAppMessagesManagerProvider.get();
  }
}
