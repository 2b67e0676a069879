/*
 * Dagger members injector for the three @Inject fields of WatcherGcmListenerService. injectMembers
 * null-checks the target, then assigns all three fields from their providers in one pass. The
 * static methods each set one field from a provider passed in. The constructor keeps the providers
 * and asserts each is non-null, a check that runs only when assertions are enabled.
 */
package com.taltatia.zenrorix.gcm;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WatcherGcmListenerService_MembersInjector implements MembersInjector<WatcherGcmListenerService> {
  private final Provider<StatefulNotificationGenerator> notificationGeneratorProvider;

  private final Provider<InstallationManager> installationManagerProvider;

  private final Provider<ApptimizeWrapper> apptimizeWrapperProvider;

  /**
   * Providers are held rather than values, so every injectMembers call fetches the dependencies
   * again.
   */
  public WatcherGcmListenerService_MembersInjector(
      Provider<StatefulNotificationGenerator> notificationGeneratorProvider,
      Provider<InstallationManager> installationManagerProvider,
      Provider<ApptimizeWrapper> apptimizeWrapperProvider) {  
    assert notificationGeneratorProvider != null;
    this.notificationGeneratorProvider = notificationGeneratorProvider;
    assert installationManagerProvider != null;
    this.installationManagerProvider = installationManagerProvider;
    assert apptimizeWrapperProvider != null;
    this.apptimizeWrapperProvider = apptimizeWrapperProvider;
  }

  public static MembersInjector<WatcherGcmListenerService> create(Provider<StatefulNotificationGenerator> notificationGeneratorProvider, Provider<InstallationManager> installationManagerProvider, Provider<ApptimizeWrapper> apptimizeWrapperProvider) {  
      return new WatcherGcmListenerService_MembersInjector(notificationGeneratorProvider, installationManagerProvider, apptimizeWrapperProvider);
  }

  @Override public final void injectMembers(WatcherGcmListenerService instance) {
    // Fails fast with a message before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If a provider throws, the fields assigned before it keep their new values and the rest keep
    // their old ones.
    instance.notificationGenerator = notificationGeneratorProvider.get();
    instance.installationManager = installationManagerProvider.get();
    instance.apptimizeWrapper = apptimizeWrapperProvider.get();
  }

  /**
   * These static setters skip the null check that injectMembers makes, so a null instance throws
   * NullPointerException at the assignment.
   */
  public static void injectNotificationGenerator(WatcherGcmListenerService instance, Provider<StatefulNotificationGenerator> notificationGeneratorProvider) {
    instance.notificationGenerator = notificationGeneratorProvider.get();
  }

  public static void injectInstallationManager(WatcherGcmListenerService instance, Provider<InstallationManager> installationManagerProvider) {
    instance.installationManager = installationManagerProvider.get();
  }

  public static void injectApptimizeWrapper(WatcherGcmListenerService instance, Provider<ApptimizeWrapper> apptimizeWrapperProvider) {
    instance.apptimizeWrapper = apptimizeWrapperProvider.get();
  }
}
