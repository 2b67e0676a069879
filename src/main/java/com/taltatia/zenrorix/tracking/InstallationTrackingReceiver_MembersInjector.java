/*
 * Dagger members injector that fills the four @Inject fields of InstallationTrackingReceiver from
 * stored providers. injectMembers sets all four at once, while each static inject method sets a
 * single field from a given provider. Values are pulled from the providers on every call, so
 * whether the receiver gets shared or new instances depends on each provider's scope.
 */
package com.taltatia.zenrorix.tracking;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.tracking.platforms.mam.MamTrackingStarter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstallationTrackingReceiver_MembersInjector
    implements MembersInjector<InstallationTrackingReceiver> {
  private final Provider<InstallationManager> installationManagerProvider;

  private final Provider<MamTrackingStarter> mamTrackingStarterProvider;

  private final Provider<TrackingEventNotifier> eventNotifierProvider;

  private final Provider<TrackingPreferences> trackingPreferencesProvider;

  public InstallationTrackingReceiver_MembersInjector(
      Provider<InstallationManager> installationManagerProvider,
      Provider<MamTrackingStarter> mamTrackingStarterProvider,
      Provider<TrackingEventNotifier> eventNotifierProvider,
      Provider<TrackingPreferences> trackingPreferencesProvider) {
    // The asserts check only when assertions are enabled; without them a null provider is stored
    // and fails on the first injection.
    assert installationManagerProvider != null;
    this.installationManagerProvider = installationManagerProvider;
    assert mamTrackingStarterProvider != null;
    this.mamTrackingStarterProvider = mamTrackingStarterProvider;
    assert eventNotifierProvider != null;
    this.eventNotifierProvider = eventNotifierProvider;
    assert trackingPreferencesProvider != null;
    this.trackingPreferencesProvider = trackingPreferencesProvider;
  }

  /**
   * Static form of the constructor that returns the injector typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<InstallationTrackingReceiver> create(
      Provider<InstallationManager> installationManagerProvider,
      Provider<MamTrackingStarter> mamTrackingStarterProvider,
      Provider<TrackingEventNotifier> eventNotifierProvider,
      Provider<TrackingPreferences> trackingPreferencesProvider) {
    return new InstallationTrackingReceiver_MembersInjector(
        installationManagerProvider,
        mamTrackingStarterProvider,
        eventNotifierProvider,
        trackingPreferencesProvider);
  }

  @Override
  public void injectMembers(InstallationTrackingReceiver instance) {
    // A null instance is rejected with an explicit NullPointerException before any provider is
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order. If a provider throws, the fields before it are already
    // assigned and the later ones keep their previous values.
    instance.installationManager = installationManagerProvider.get();
    instance.mamTrackingStarter = mamTrackingStarterProvider.get();
    instance.eventNotifier = eventNotifierProvider.get();
    instance.trackingPreferences = trackingPreferencesProvider.get();
  }

  /**
   * Unlike injectMembers, these static setters do no null check, so a null instance or provider
   * fails with a plain NullPointerException.
   */
  public static void injectInstallationManager(
      InstallationTrackingReceiver instance,
      Provider<InstallationManager> installationManagerProvider) {
    instance.installationManager = installationManagerProvider.get();
  }

  public static void injectMamTrackingStarter(
      InstallationTrackingReceiver instance,
      Provider<MamTrackingStarter> mamTrackingStarterProvider) {
    instance.mamTrackingStarter = mamTrackingStarterProvider.get();
  }

  public static void injectEventNotifier(
      InstallationTrackingReceiver instance,
      Provider<TrackingEventNotifier> eventNotifierProvider) {
    instance.eventNotifier = eventNotifierProvider.get();
  }

  public static void injectTrackingPreferences(
      InstallationTrackingReceiver instance,
      Provider<TrackingPreferences> trackingPreferencesProvider) {
    instance.trackingPreferences = trackingPreferencesProvider.get();
  }
}
