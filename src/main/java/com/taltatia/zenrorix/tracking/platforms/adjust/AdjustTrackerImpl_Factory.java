/*
 * Dagger factory that builds AdjustTrackerImpl from four providers, and it asks each provider for
 * a fresh value on every get call. create wraps the providers in a new factory, while
 * newAdjustTrackerImpl calls the constructor directly with values that are already resolved. Every
 * construction runs initAdjust, so SDK setup is attempted whenever an instance is built.
 */
package com.taltatia.zenrorix.tracking.platforms.adjust;

import android.content.Context;

import com.taltatia.common.FlavorFeatureResolver;
import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.settings.SettingsStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdjustTrackerImpl_Factory implements Factory<AdjustTrackerImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<SettingsStorage> settingsStorageProvider;
  private final Provider<InstallationManager> installationManagerProvider;
  private final Provider<FlavorFeatureResolver> flavorFeatureResolverProvider;

  public AdjustTrackerImpl_Factory(
      Provider<Context> contextProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<InstallationManager> installationManagerProvider,
      Provider<FlavorFeatureResolver> flavorFeatureResolverProvider) {
    // These null checks run only when Java assertions are enabled at runtime.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
    assert installationManagerProvider != null;
    this.installationManagerProvider = installationManagerProvider;
    assert flavorFeatureResolverProvider != null;
    this.flavorFeatureResolverProvider = flavorFeatureResolverProvider;
  }

  @Override
  public final AdjustTrackerImpl get() {
    // Returns a new instance on every call; the providers are asked in constructor argument order,
    // left to right.
    return new AdjustTrackerImpl(
        contextProvider.get(),
        settingsStorageProvider.get(),
        installationManagerProvider.get(),
        flavorFeatureResolverProvider.get());
  }

  public static Factory<AdjustTrackerImpl> create(
      Provider<Context> contextProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<InstallationManager> installationManagerProvider,
      Provider<FlavorFeatureResolver> flavorFeatureResolverProvider) {
    // Static entry point that returns the new factory typed as its Factory interface.
    return new AdjustTrackerImpl_Factory(
        contextProvider,
        settingsStorageProvider,
        installationManagerProvider,
        flavorFeatureResolverProvider);
  }

  /** Proxies {@link AdjustTrackerImpl#AdjustTrackerImpl(Context, SettingsStorage, InstallationManager, FlavorFeatureResolver)}. */
  public static AdjustTrackerImpl newAdjustTrackerImpl(
      Context context,
      SettingsStorage settingsStorage,
      InstallationManager installationManager,
      FlavorFeatureResolver flavorFeatureResolver) {
    return new AdjustTrackerImpl(
        context, settingsStorage, installationManager, flavorFeatureResolver);
  }
}
