/*
 * Builds OnboardingProvider instances for Dagger from one Provider per constructor dependency.
 * create or the constructor stores the seven providers. Each get call then pulls one value from
 * every provider in constructor order and passes them to a new OnboardingProvider.
 */
package com.taltatia.zenrorix.onboarding;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.api.suggested_publishers.SuggestedPublishersApi;
import com.taltatia.zenrorix.favorites.FavoriteManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingProvider_Factory implements Factory<OnboardingProvider> {
  /**
   * One provider per OnboardingProvider constructor parameter, held for the factory's lifetime and
   * read on every get.
   */
  private final Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider;

  private final Provider<SettingsStorage> settingsStorageProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  private final Provider<FavoriteManager> favoriteManagerProvider;

  private final Provider<SuggestedPublishersApi> suggestedPublishersApiProvider;

  private final Provider<InstallationManager> installationManagerProvider;

  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  /**
   * Takes the same providers as create, in the same order.
   */
  public OnboardingProvider_Factory(
      Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<SuggestedPublishersApi> suggestedPublishersApiProvider,
      Provider<InstallationManager> installationManagerProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    // Java assert statements run only when assertions are enabled; otherwise a null provider is
    // stored and fails later with a NullPointerException in get.
    assert zenrorixApptimizeProvider != null;
    this.zenrorixApptimizeProvider = zenrorixApptimizeProvider;
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;
    assert favoriteManagerProvider != null;
    this.favoriteManagerProvider = favoriteManagerProvider;
    assert suggestedPublishersApiProvider != null;
    this.suggestedPublishersApiProvider = suggestedPublishersApiProvider;
    assert installationManagerProvider != null;
    this.installationManagerProvider = installationManagerProvider;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
  }

  /**
   * Returns a new OnboardingProvider on every call; whether its dependencies are shared between
   * calls depends on what each Provider returns.
   */
  @Override
  public final OnboardingProvider get() {
    // Arguments follow the OnboardingProvider constructor's parameter order; all seven types
    // differ, so a mismatch fails to compile.
    return new OnboardingProvider(
        zenrorixApptimizeProvider.get(),
        settingsStorageProvider.get(),
        locationHelperProvider.get(),
        favoriteManagerProvider.get(),
        suggestedPublishersApiProvider.get(),
        installationManagerProvider.get(),
        trackingEventNotifierProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, returning the factory typed as Factory.
   */
  public static Factory<OnboardingProvider> create(
      Provider<ZenrorixApptimizeProvider> zenrorixApptimizeProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<SuggestedPublishersApi> suggestedPublishersApiProvider,
      Provider<InstallationManager> installationManagerProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    return new OnboardingProvider_Factory(
        zenrorixApptimizeProvider,
        settingsStorageProvider,
        locationHelperProvider,
        favoriteManagerProvider,
        suggestedPublishersApiProvider,
        installationManagerProvider,
        trackingEventNotifierProvider);
  }
}
