/*
 * Builds the fixed list of seven SDK components that ServiceManager iterates: heartbeat, doze,
 * Wi-Fi scan, location, activity, ads and log sending. Every get() calls all seven providers, so
 * whether the components are shared instances depends on how those providers are scoped. The list
 * keeps the given order, which is also the order in which ServiceManager delivers regime changes
 * and start and stop calls.
 */
package co.cydaza.sdk.internal.services;

import co.cydaza.sdk.BaseComponent;
import co.cydaza.sdk.internal.services.activity.ActivityService;
import co.cydaza.sdk.internal.services.doze.DozeMonitor;
import co.cydaza.sdk.internal.services.geofence.AdsService;
import co.cydaza.sdk.internal.services.heartbeats.HeartbeatService;
import co.cydaza.sdk.internal.services.location.LocationService;
import co.cydaza.sdk.internal.services.logs.LogsSenderService;
import co.cydaza.sdk.internal.services.wifi.WifiScanController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Arrays;
import java.util.Collection;

import javax.inject.Provider;

public final class ServiceListFactory implements Factory<Collection<BaseComponent>> {
  private final AppModule module;
  private final Provider<HeartbeatService> heartbeatProvider;
  private final Provider<DozeMonitor> dozeProvider;
  private final Provider<WifiScanController> wifiProvider;
  private final Provider<LocationService> locationProvider;
  private final Provider<ActivityService> activityProvider;
  private final Provider<AdsService> adsProvider;
  private final Provider<LogsSenderService> logProvider;

  @Override
  public final Collection<BaseComponent> get() {
    // Arrays.asList never returns null, so this check cannot trip; a null element coming from a
    // provider would still be kept in the list.
    return Preconditions.checkNotNull(
        Arrays.<BaseComponent>asList(
            heartbeatProvider.get(),
            dozeProvider.get(),
            wifiProvider.get(),
            locationProvider.get(),
            activityProvider.get(),
            adsProvider.get(),
            logProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private ServiceListFactory(
      AppModule module,
      Provider<HeartbeatService> heartbeatProvider,
      Provider<DozeMonitor> dozeProvider,
      Provider<WifiScanController> wifiProvider,
      Provider<LocationService> locationProvider,
      Provider<ActivityService> activityProvider,
      Provider<AdsService> adsProvider,
      Provider<LogsSenderService> logProvider) {
    // These asserts only run when assertions are enabled; without them, a null provider fails
    // later, on the first get().
    assert module != null;
    this.module = module;
    assert heartbeatProvider != null;
    this.heartbeatProvider = heartbeatProvider;
    assert dozeProvider != null;
    this.dozeProvider = dozeProvider;
    assert wifiProvider != null;
    this.wifiProvider = wifiProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert adsProvider != null;
    this.adsProvider = adsProvider;
    assert logProvider != null;
    this.logProvider = logProvider;
  }

  /**
   * Sole way to obtain an instance; each argument is passed through in the constructor's order.
   */
  public static Factory<Collection<BaseComponent>> create(
      AppModule module,
      Provider<HeartbeatService> heartbeatProvider,
      Provider<DozeMonitor> dozeProvider,
      Provider<WifiScanController> wifiProvider,
      Provider<LocationService> locationProvider,
      Provider<ActivityService> activityProvider,
      Provider<AdsService> adsProvider,
      Provider<LogsSenderService> logProvider) {
    return new ServiceListFactory(
        module,
        heartbeatProvider,
        dozeProvider,
        wifiProvider,
        locationProvider,
        activityProvider,
        adsProvider,
        logProvider);
  }
}
