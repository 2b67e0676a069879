/*
 * Sets the InstallationManager field of a MamUrlBuilder from a Provider. MamUrlBuilder reaches
 * this injector through the app component in initAppValues, which then reads installationManager
 * at once.
 */
package com.taltatia.zenrorix.tracking.platforms.mam;

import com.taltatia.common.installation.InstallationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MamTrackingService_MamUrlBuilder_MembersInjector
    implements MembersInjector<MamTrackingService.MamUrlBuilder> {
  private final Provider<InstallationManager> installationManagerProvider;

  public MamTrackingService_MamUrlBuilder_MembersInjector(
      Provider<InstallationManager> installationManagerProvider) {
    assert installationManagerProvider != null;
    this.installationManagerProvider = installationManagerProvider;
  }

  public static MembersInjector<MamTrackingService.MamUrlBuilder> create(
      Provider<InstallationManager> installationManagerProvider) {
    return new MamTrackingService_MamUrlBuilder_MembersInjector(installationManagerProvider);
  }

  @Override
  public final void injectMembers(MamTrackingService.MamUrlBuilder instance) {
    // A null builder is rejected with NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider on each injection; whether that yields a shared or a new manager depends
    // on the provider's binding.
    instance.installationManager = installationManagerProvider.get();
  }

  public static void injectInstallationManager(
      MamTrackingService.MamUrlBuilder instance, Provider<InstallationManager> installationManagerProvider) {
    instance.installationManager = installationManagerProvider.get();
  }
}
