package co.cydaza.sdk.internal.services.wifi;

import co.cydaza.sdk.internal.services.ServiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the two injected fields of a WifiScanningReceiver that Dagger did not construct itself.
 */
public final class WifiScanningReceiverMembersInjector implements MembersInjector {
  private static boolean assertionsDisabled;

  @Override public final void injectMembers(Object instance) {
    // An instance of another type fails here with ClassCastException, before the null check is
    // reached.
    WifiScanningReceiver injectee = (WifiScanningReceiver)instance;
    if (injectee == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // The providers are asked again on every call. Whether the same objects come back depends on
      // their scope.
      injectee.scanService = scanServiceProvider.get();
      injectee.servicesProvider = servicesProvider.get();
    }
  }
  private final Provider<WifiManagerWrapper> scanServiceProvider;
  private final Provider<ServiceManager> servicesProvider;
private WifiScanningReceiverMembersInjector(Provider<WifiManagerWrapper> scanServiceProvider, Provider<ServiceManager> servicesProvider) {     if (!assertionsDisabled && scanServiceProvider == null) {throw new AssertionError();}
    this.scanServiceProvider = scanServiceProvider;
    if (!assertionsDisabled && servicesProvider == null) {throw new AssertionError();}
    this.servicesProvider = servicesProvider;
  }
static {
       // The provider null checks in the constructor run only when assertions are enabled for this
       // class.
       assertionsDisabled = !WifiScanningReceiverMembersInjector.class.desiredAssertionStatus();
 }
public static MembersInjector<WifiScanningReceiver> create(Provider<WifiManagerWrapper> scanServiceProvider, Provider<ServiceManager> servicesProvider) {
    return new WifiScanningReceiverMembersInjector(scanServiceProvider, servicesProvider); }}
