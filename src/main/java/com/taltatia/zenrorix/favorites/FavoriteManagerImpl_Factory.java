package com.taltatia.zenrorix.favorites;

import android.content.Context;

import com.taltatia.common.network.UrlBuilderFactory;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.utils.BrochureViewStatsSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteManagerImpl_Factory implements Factory<FavoriteManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<SettingsStorage> settingsStorageProvider;

  private final Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider;

  private final Provider<DisableProfileObservableGenerator> disableProfileObservableGeneratorProvider;

  private final Provider<FavoriteDbManager> favoriteDbManagerProvider;

  private final Provider<UrlBuilderFactory> urlBuilderFactoryProvider;

  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  public FavoriteManagerImpl_Factory(
      Provider<Context> contextProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider,
      Provider<DisableProfileObservableGenerator> disableProfileObservableGeneratorProvider,
      Provider<FavoriteDbManager> favoriteDbManagerProvider,
      Provider<UrlBuilderFactory> urlBuilderFactoryProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
    assert brochureViewStatsSettingsProvider != null;
    this.brochureViewStatsSettingsProvider = brochureViewStatsSettingsProvider;
    assert disableProfileObservableGeneratorProvider != null;
    this.disableProfileObservableGeneratorProvider = disableProfileObservableGeneratorProvider;
    assert favoriteDbManagerProvider != null;
    this.favoriteDbManagerProvider = favoriteDbManagerProvider;
    assert urlBuilderFactoryProvider != null;
    this.urlBuilderFactoryProvider = urlBuilderFactoryProvider;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
  }

  @Override
  public FavoriteManagerImpl get() {
    return new FavoriteManagerImpl(
        contextProvider.get(),
        settingsStorageProvider.get(),
        brochureViewStatsSettingsProvider.get(),
        disableProfileObservableGeneratorProvider.get(),
        favoriteDbManagerProvider.get(),
        urlBuilderFactoryProvider.get(),
        trackingEventNotifierProvider.get());
  }

  public static Factory<FavoriteManagerImpl> create(
      Provider<Context> contextProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<BrochureViewStatsSettings> brochureViewStatsSettingsProvider,
      Provider<DisableProfileObservableGenerator> disableProfileObservableGeneratorProvider,
      Provider<FavoriteDbManager> favoriteDbManagerProvider,
      Provider<UrlBuilderFactory> urlBuilderFactoryProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    return new FavoriteManagerImpl_Factory(
        contextProvider,
        settingsStorageProvider,
        brochureViewStatsSettingsProvider,
        disableProfileObservableGeneratorProvider,
        favoriteDbManagerProvider,
        urlBuilderFactoryProvider,
        trackingEventNotifierProvider);
  }

  /** Proxies {@link FavoriteManagerImpl#FavoriteManagerImpl} */
  public static FavoriteManagerImpl newFavoriteManagerImpl(
      Context context,
      SettingsStorage settingsStorage,
      BrochureViewStatsSettings brochureViewStatsSettings,
      DisableProfileObservableGenerator disableProfileObservableGenerator,
      FavoriteDbManager favoriteDbManager,
      UrlBuilderFactory urlBuilderFactory,
      TrackingEventNotifier trackingEventNotifier) {
    return new FavoriteManagerImpl(
        context,
        settingsStorage,
        brochureViewStatsSettings,
        disableProfileObservableGenerator,
        favoriteDbManager,
        urlBuilderFactory,
        trackingEventNotifier);
  }
}
