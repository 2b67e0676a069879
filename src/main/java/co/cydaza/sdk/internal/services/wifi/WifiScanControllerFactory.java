package co.cydaza.sdk.internal.services.wifi;

import android.content.Context;

import co.cydaza.sdk.internal.config.ConnectionState;
import co.cydaza.sdk.internal.config.ProfileManager;
import co.cydaza.sdk.internal.config.SdkConfig;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new WifiScanController on every get, then applies the members injector before returning
 * it.
 */
public final class WifiScanControllerFactory implements Factory {
  private static boolean assertionsDisabled;

  @Override public final Object get() {
    // Arguments must follow the constructor order: context, wrapper, scheduler, preferences,
    // ConnectionState, ProfileManager, SdkConfig. The types are all distinct, so a swap fails to
    // compile.
    return MembersInjectors.injectMembers(membersInjector, new WifiScanController(contextProvider.get(), scannerProvider.get(), activityHandlerProvider.get(), wifiScanPreferencesProvider.get(), settingsProvider.get(), configStoreProvider.get(), serviceConfigProvider.get()));  }
  private final MembersInjector<WifiScanController> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<WifiManagerWrapper> scannerProvider;
  private final Provider<WifiScanScheduler> activityHandlerProvider;
  private final Provider<WifiScanPreferences> wifiScanPreferencesProvider;
  private final Provider<ConnectionState> settingsProvider;
  private final Provider<ProfileManager> configStoreProvider;
  private final Provider<SdkConfig> serviceConfigProvider;
/**
 * Every argument, including the members injector, is checked for null only when assertions are
 * enabled.
 */
private WifiScanControllerFactory(MembersInjector<WifiScanController> membersInjector, Provider<Context> contextProvider, Provider<WifiManagerWrapper> scannerProvider, Provider<WifiScanScheduler> activityHandlerProvider, Provider<WifiScanPreferences> wifiScanPreferencesProvider, Provider<ConnectionState> settingsProvider, Provider<ProfileManager> configStoreProvider, Provider<SdkConfig> serviceConfigProvider) {     if (!assertionsDisabled && membersInjector == null) {throw new AssertionError();}
    this.membersInjector = membersInjector;
    if (!assertionsDisabled && contextProvider == null) {throw new AssertionError();}
    this.contextProvider = contextProvider;
    if (!assertionsDisabled && scannerProvider == null) {throw new AssertionError();}
    this.scannerProvider = scannerProvider;
    if (!assertionsDisabled && activityHandlerProvider == null) {throw new AssertionError();}
    this.activityHandlerProvider = activityHandlerProvider;
    if (!assertionsDisabled && wifiScanPreferencesProvider == null) {throw new AssertionError();}
    this.wifiScanPreferencesProvider = wifiScanPreferencesProvider;
    if (!assertionsDisabled && settingsProvider == null) {throw new AssertionError();}
    this.settingsProvider = settingsProvider;
    if (!assertionsDisabled && configStoreProvider == null) {throw new AssertionError();}
    this.configStoreProvider = configStoreProvider;
    if (!assertionsDisabled && serviceConfigProvider == null) {throw new AssertionError();}
    this.serviceConfigProvider = serviceConfigProvider;
  }
static {
       // Read once, when the class is loaded. Enabling assertions later has no effect on this
       // factory.
       assertionsDisabled = !WifiScanControllerFactory.class.desiredAssertionStatus();
 }
/**
 * The only way to obtain this factory, since the constructor is private. No provider is called
 * until get.
 */
public static Factory<WifiScanController> create(MembersInjector<WifiScanController> membersInjector, Provider<Context> contextProvider, Provider<WifiManagerWrapper> scannerProvider, Provider<WifiScanScheduler> activityHandlerProvider, Provider<WifiScanPreferences> wifiScanPreferencesProvider, Provider<ConnectionState> settingsProvider, Provider<ProfileManager> configStoreProvider, Provider<SdkConfig> serviceConfigProvider) {
    return new WifiScanControllerFactory(membersInjector, contextProvider, scannerProvider, activityHandlerProvider, wifiScanPreferencesProvider, settingsProvider, configStoreProvider, serviceConfigProvider); }}
