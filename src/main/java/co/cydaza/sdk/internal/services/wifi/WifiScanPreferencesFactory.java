package co.cydaza.sdk.internal.services.wifi;

import co.cydaza.sdk.internal.config.PrefsStore;
import co.cydaza.sdk.internal.config.ProfileManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new WifiScanPreferences on every get call. Any singleton behaviour
 * comes from whatever wraps this factory.
 */
public final class WifiScanPreferencesFactory implements Factory {
  private static boolean assertionsDisabled;

  @Override public final Object get() {
    return new WifiScanPreferences(preferencesProvider.get(), settingsStoreProvider.get());  }
  private final Provider<PrefsStore> preferencesProvider;
  private final Provider<ProfileManager> settingsStoreProvider;
private WifiScanPreferencesFactory(Provider<PrefsStore> preferencesProvider, Provider<ProfileManager> settingsStoreProvider) {     if (!assertionsDisabled && preferencesProvider == null) {throw new AssertionError();}
    this.preferencesProvider = preferencesProvider;
    if (!assertionsDisabled && settingsStoreProvider == null) {throw new AssertionError();}
    this.settingsStoreProvider = settingsStoreProvider;
  }
static {
       // The null checks on the providers run only when assertions are enabled for this class.
       // Otherwise a null provider only fails later, inside get.
       assertionsDisabled = !WifiScanPreferencesFactory.class.desiredAssertionStatus();
 }
public static Factory<WifiScanPreferences> create(Provider<PrefsStore> preferencesProvider, Provider<ProfileManager> settingsStoreProvider) {
    return new WifiScanPreferencesFactory(preferencesProvider, settingsStoreProvider); }}
