/*
 * Builds a LocalyticsTrackingHandlerRegisterer from seven dependencies, each reached through its
 * own Provider held in a final field. Callers get a factory either from the constructor or from
 * the static create method, which does the same thing. Each get() call then pulls a value from
 * every provider and constructs a new registerer. The factory keeps no other state and caches no
 * instance, so whether registerers share objects depends only on what the providers return.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.TrackingHandlerRegistry;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.AggregatedLocalyticsEventHandler;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsScreenHandler;
import com.taltatia.zenrorix.tracking.SystemWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalyticsTrackingHandlerRegisterer_Factory implements Factory<LocalyticsTrackingHandlerRegisterer> {
  private final Provider<LocalyticsWrapper> localyticsWrapperProvider;

  private final Provider<SettingsStorage> settingsStorageProvider;

  private final Provider<SystemWrapper> systemWrapperProvider;

  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  /**
   * The three registry providers are told apart only by the handler type in their generic
   * argument.
   */
  private final Provider<TrackingHandlerRegistry<LocalyticsEventHandler>> localyticsEventRegistryProvider;

  private final Provider<TrackingHandlerRegistry<AggregatedLocalyticsEventHandler>> aggregatedLocalyticsEventRegistryProvider;

  private final Provider<TrackingHandlerRegistry<LocalyticsScreenHandler>> localyticsScreenHandlerRegistryProvider;

  /**
   * Each provider is stored as given and nothing is fetched here, so no dependency is built until
   * get() runs.
   */
  public LocalyticsTrackingHandlerRegisterer_Factory(Provider<LocalyticsWrapper> localyticsWrapperProvider, Provider<SettingsStorage> settingsStorageProvider, Provider<SystemWrapper> systemWrapperProvider, Provider<TrackingEventNotifier> trackingEventNotifierProvider, Provider<TrackingHandlerRegistry<LocalyticsEventHandler>> localyticsEventRegistryProvider, Provider<TrackingHandlerRegistry<AggregatedLocalyticsEventHandler>> aggregatedLocalyticsEventRegistryProvider, Provider<TrackingHandlerRegistry<LocalyticsScreenHandler>> localyticsScreenHandlerRegistryProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and surfaces as a NullPointerException on the first get().
    assert localyticsWrapperProvider != null;
    this.localyticsWrapperProvider = localyticsWrapperProvider;
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
    assert systemWrapperProvider != null;
    this.systemWrapperProvider = systemWrapperProvider;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
    assert localyticsEventRegistryProvider != null;
    this.localyticsEventRegistryProvider = localyticsEventRegistryProvider;
    assert aggregatedLocalyticsEventRegistryProvider != null;
    this.aggregatedLocalyticsEventRegistryProvider = aggregatedLocalyticsEventRegistryProvider;
    assert localyticsScreenHandlerRegistryProvider != null;
    this.localyticsScreenHandlerRegistryProvider = localyticsScreenHandlerRegistryProvider;
  }

  @Override
  public final LocalyticsTrackingHandlerRegisterer get() {  
    // Providers are queried left to right in this argument order on every call, so a provider that
    // builds a fresh object gives each registerer its own.
    return new LocalyticsTrackingHandlerRegisterer(localyticsWrapperProvider.get(), settingsStorageProvider.get(), systemWrapperProvider.get(), trackingEventNotifierProvider.get(), localyticsEventRegistryProvider.get(), aggregatedLocalyticsEventRegistryProvider.get(), localyticsScreenHandlerRegistryProvider.get());
  }

  /**
   * Static entry point that only wraps the constructor and hands back a Factory-typed reference.
   */
  public static Factory<LocalyticsTrackingHandlerRegisterer> create(Provider<LocalyticsWrapper> localyticsWrapperProvider, Provider<SettingsStorage> settingsStorageProvider, Provider<SystemWrapper> systemWrapperProvider, Provider<TrackingEventNotifier> trackingEventNotifierProvider, Provider<TrackingHandlerRegistry<LocalyticsEventHandler>> localyticsEventRegistryProvider, Provider<TrackingHandlerRegistry<AggregatedLocalyticsEventHandler>> aggregatedLocalyticsEventRegistryProvider, Provider<TrackingHandlerRegistry<LocalyticsScreenHandler>> localyticsScreenHandlerRegistryProvider) {  
    return new LocalyticsTrackingHandlerRegisterer_Factory(localyticsWrapperProvider, settingsStorageProvider, systemWrapperProvider, trackingEventNotifierProvider, localyticsEventRegistryProvider, aggregatedLocalyticsEventRegistryProvider, localyticsScreenHandlerRegistryProvider);
  }
}
