/*
 * Dagger factory that builds ApptimizeHandlerRegisterer from four providers. get asks each
 * provider for a value on every call and hands the values to the package-private constructor. The
 * result is a new registerer per call unless a caller holds on to one. create gives the same
 * construction from providers, while the static proxy takes already resolved values.
 */
package com.taltatia.zenrorix.tracking.platforms.apptimize;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.TrackingHandlerRegistry;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApptimizeHandlerRegisterer_Factory implements Factory<ApptimizeHandlerRegisterer> {
  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;
  private final Provider<ApptimizeWrapper> apptimizeWrapperProvider;
  private final Provider<TrackingHandlerRegistry<ApptimizeEventHandler>> registryProvider;
  private final Provider<SettingsStorage> settingsStorageProvider;

  public ApptimizeHandlerRegisterer_Factory(Provider<TrackingEventNotifier> trackingEventNotifierProvider, Provider<ApptimizeWrapper> apptimizeWrapperProvider, Provider<TrackingHandlerRegistry<ApptimizeEventHandler>> registryProvider, Provider<SettingsStorage> settingsStorageProvider) {  
    // These null checks run only when Java assertions are enabled. Otherwise a null provider is
    // stored and fails with a NullPointerException at its first get.
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
    assert apptimizeWrapperProvider != null;
    this.apptimizeWrapperProvider = apptimizeWrapperProvider;
    assert registryProvider != null;
    this.registryProvider = registryProvider;
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
  }

  @Override
  public final ApptimizeHandlerRegisterer get() {  
    // Values are passed in constructor order: notifier, wrapper, registry, settings. The registry
    // is passed third even though the registerer assigns it last.
    return new ApptimizeHandlerRegisterer(trackingEventNotifierProvider.get(), apptimizeWrapperProvider.get(), registryProvider.get(), settingsStorageProvider.get());
  }

  public static Factory<ApptimizeHandlerRegisterer> create(Provider<TrackingEventNotifier> trackingEventNotifierProvider, Provider<ApptimizeWrapper> apptimizeWrapperProvider, Provider<TrackingHandlerRegistry<ApptimizeEventHandler>> registryProvider, Provider<SettingsStorage> settingsStorageProvider) {  
    return new ApptimizeHandlerRegisterer_Factory(trackingEventNotifierProvider, apptimizeWrapperProvider, registryProvider, settingsStorageProvider);
  }
  
  /** Proxies {@link ApptimizeHandlerRegisterer#ApptimizeHandlerRegisterer} */
  public static ApptimizeHandlerRegisterer newApptimizeHandlerRegisterer(TrackingEventNotifier trackingEventNotifier, ApptimizeWrapper apptimizeWrapper, TrackingHandlerRegistry<ApptimizeEventHandler> registry, SettingsStorage settingsStorage) {
    // Bypasses providers entirely, so the caller is responsible for supplying every dependency.
    return new ApptimizeHandlerRegisterer(trackingEventNotifier, apptimizeWrapper, registry, settingsStorage);
  }
}
