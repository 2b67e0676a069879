package co.cydaza.sdk.internal.services.wifi;

import co.cydaza.sdk.internal.services.ServiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the two injected fields of a WifiScansService that Dagger did not construct itself.
 */
public final class WifiScansServiceMembersInjector implements MembersInjector {
  private static boolean assertionsDisabled;

  @Override public final void injectMembers(Object instance) {
    // An instance of another type fails here with ClassCastException, before the null check is
    // reached.
    WifiScansService injectee = (WifiScansService)instance;
    if (injectee == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // The providers are asked again on every call. Whether the same objects come back depends on
      // their scope.
      injectee.scanner = scanHandlerProvider.get();
      injectee.servicesProvider = servicesProvider.get();
    }
  }
  private final Provider<WifiMonitor> scanHandlerProvider;
  private final Provider<ServiceManager> servicesProvider;
private WifiScansServiceMembersInjector(Provider<WifiMonitor> scanHandlerProvider, Provider<ServiceManager> servicesProvider) {     if (!assertionsDisabled && scanHandlerProvider == null) {throw new AssertionError();}
    this.scanHandlerProvider = scanHandlerProvider;
    if (!assertionsDisabled && servicesProvider == null) {throw new AssertionError();}
    this.servicesProvider = servicesProvider;
  }
static {
       // The provider null checks in the constructor run only when assertions are enabled for this
       // class.
       assertionsDisabled = !WifiScansServiceMembersInjector.class.desiredAssertionStatus();
 }
public static MembersInjector<WifiScansService> create(Provider<WifiMonitor> scanHandlerProvider, Provider<ServiceManager> servicesProvider) {
    return new WifiScansServiceMembersInjector(scanHandlerProvider, servicesProvider); }}
