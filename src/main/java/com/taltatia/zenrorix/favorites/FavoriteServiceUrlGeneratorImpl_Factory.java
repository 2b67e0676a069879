/*
 * Creates FavoriteServiceUrlGeneratorImpl instances for Dagger from four providers, one for each
 * constructor argument. The providers are only stored at construction. Each get call asks every
 * provider again and builds a new generator, so any sharing of instances comes from the providers
 * or the binding's scope, not from this class.
 */
package com.taltatia.zenrorix.favorites;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.network.BasicConfigWrapper;
import com.taltatia.zenrorix.gcm.GcmManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteServiceUrlGeneratorImpl_Factory implements Factory<FavoriteServiceUrlGeneratorImpl> {
  private final Provider<InstallationManager> installationManagerProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  private final Provider<GcmManager> gcmManagerProvider;

  private final Provider<BasicConfigWrapper> basicConfigWrapperProvider;

  public FavoriteServiceUrlGeneratorImpl_Factory(
      Provider<InstallationManager> installationManagerProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<GcmManager> gcmManagerProvider,
      Provider<BasicConfigWrapper> basicConfigWrapperProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider shows up
    // later as a NullPointerException inside get.
    assert installationManagerProvider != null;
    this.installationManagerProvider = installationManagerProvider;
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;
    assert gcmManagerProvider != null;
    this.gcmManagerProvider = gcmManagerProvider;
    assert basicConfigWrapperProvider != null;
    this.basicConfigWrapperProvider = basicConfigWrapperProvider;
  }

  @Override
  public FavoriteServiceUrlGeneratorImpl get() {
    return new FavoriteServiceUrlGeneratorImpl(
        installationManagerProvider.get(),
        locationHelperProvider.get(),
        gcmManagerProvider.get(),
        basicConfigWrapperProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor, typed as the Factory interface.
   */
  public static Factory<FavoriteServiceUrlGeneratorImpl> create(
      Provider<InstallationManager> installationManagerProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<GcmManager> gcmManagerProvider,
      Provider<BasicConfigWrapper> basicConfigWrapperProvider) {
    return new FavoriteServiceUrlGeneratorImpl_Factory(
        installationManagerProvider,
        locationHelperProvider,
        gcmManagerProvider,
        basicConfigWrapperProvider);
  }
}
