/*
 * Fills the fragment's five injected fields from providers that are passed in at construction.
 * injectMembers sets all five in one pass and rejects a null instance. Each static inject method
 * sets a single field from the provider it is given and leaves the others unchanged.
 */
package com.taltatia.zenrorix.debug;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.gcm.GcmManager;
import com.taltatia.zenrorix.tracking.platforms.apptimize.Apptimize;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DebugInfoFragment_MembersInjector implements MembersInjector<DebugInfoFragment> {
  private final Provider<SettingsStorage> settingsStorageProvider;

  private final Provider<InstallationManager> installationManagerProvider;

  private final Provider<GcmManager> tokenProvider;

  private final Provider<DebugInfoAdapter> debugInfoAdapterProvider;

  private final Provider<Apptimize> apptimizeProvider;

  public DebugInfoFragment_MembersInjector(Provider<SettingsStorage> settingsStorageProvider,
      Provider<InstallationManager> installationManagerProvider,
      Provider<GcmManager> tokenProvider,
      Provider<DebugInfoAdapter> debugInfoAdapterProvider,
      Provider<Apptimize> apptimizeProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // fails with a NullPointerException once get() is called on it.
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
    assert installationManagerProvider != null;
    this.installationManagerProvider = installationManagerProvider;
    assert tokenProvider != null;
    this.tokenProvider = tokenProvider;
    assert debugInfoAdapterProvider != null;
    this.debugInfoAdapterProvider = debugInfoAdapterProvider;
    assert apptimizeProvider != null;
    this.apptimizeProvider = apptimizeProvider;
  }

  /**
   * Factory with the same argument order as the constructor, returned as the MembersInjector
   * interface.
   */
  public static MembersInjector<DebugInfoFragment> create(
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<InstallationManager> installationManagerProvider,
      Provider<GcmManager> tokenProvider,
      Provider<DebugInfoAdapter> debugInfoAdapterProvider,
      Provider<Apptimize> apptimizeProvider) {
    return new DebugInfoFragment_MembersInjector(
        settingsStorageProvider,
        installationManagerProvider,
        tokenProvider,
        debugInfoAdapterProvider,
        apptimizeProvider);
  }

  @Override
  public final void injectMembers(DebugInfoFragment instance) {
    // The explicit check fails with a clear message before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() asks its provider for a value, and the provider decides whether that is a new or
    // a shared instance; fields are filled in the order settings, installation, token, adapter,
    // A/B wrapper.
    instance.settingsStorage = settingsStorageProvider.get();
    instance.installationManager = installationManagerProvider.get();
    instance.tokenProvider = tokenProvider.get();
    instance.debugInfoAdapter = debugInfoAdapterProvider.get();
    instance.apptimize = apptimizeProvider.get();
  }

  /**
   * Unlike injectMembers, these setters have no null check on instance, so passing null throws on
   * the field write.
   */
  public static void injectSettingsStorage(
      DebugInfoFragment instance, Provider<SettingsStorage> settingsStorageProvider) {
    instance.settingsStorage = settingsStorageProvider.get();
  }

  public static void injectInstallationManager(
      DebugInfoFragment instance, Provider<InstallationManager> installationManagerProvider) {
    instance.installationManager = installationManagerProvider.get();
  }

  public static void injectTokenProvider(
      DebugInfoFragment instance, Provider<GcmManager> tokenProvider) {
    instance.tokenProvider = tokenProvider.get();
  }

  public static void injectDebugInfoAdapter(
      DebugInfoFragment instance, Provider<DebugInfoAdapter> debugInfoAdapterProvider) {
    instance.debugInfoAdapter = debugInfoAdapterProvider.get();
  }

  public static void injectApptimize(
      DebugInfoFragment instance, Provider<Apptimize> apptimizeProvider) {
    instance.apptimize = apptimizeProvider.get();
  }
}
