/*
 * Dependency injection factory that builds a new ExternalTrackerImpl on each get call by pulling
 * every constructor dependency from its provider, then passing the instance through the members
 * injector before returning it. The static create method wraps the same six arguments. The factory
 * keeps no instance itself, so any single-instance behaviour has to come from whatever holds the
 * factory.
 */
package com.taltatia.zenrorix.tracking.external;

import android.content.Context;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.tracking.SystemWrapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ExternalTrackerImpl_Factory implements Factory<ExternalTrackerImpl> {
  private final MembersInjector<ExternalTrackerImpl> externalTrackerImplMembersInjector;

  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<SystemWrapper> systemWrapperProvider;

  private final Provider<Context> contextProvider;

  private final Provider<InstallationManager> installationManagerProvider;

  public ExternalTrackerImpl_Factory(
      MembersInjector<ExternalTrackerImpl> externalTrackerImplMembersInjector,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<SystemWrapper> systemWrapperProvider,
      Provider<Context> contextProvider,
      Provider<InstallationManager> installationManagerProvider) {
    // These checks only run when the JVM has assertions enabled; otherwise a null provider
    // surfaces later as a NullPointerException inside get.
    assert externalTrackerImplMembersInjector != null;
    this.externalTrackerImplMembersInjector = externalTrackerImplMembersInjector;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert systemWrapperProvider != null;
    this.systemWrapperProvider = systemWrapperProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert installationManagerProvider != null;
    this.installationManagerProvider = installationManagerProvider;
  }

  @Override
  public ExternalTrackerImpl get() {
    // Providers are queried in constructor argument order, and the constructor already subscribes
    // its handlers to events before member injection takes place.
    return MembersInjectors.injectMembers(
        externalTrackerImplMembersInjector,
        new ExternalTrackerImpl(
            trackingEventNotifierProvider.get(),
            schedulersProvider.get(),
            systemWrapperProvider.get(),
            contextProvider.get(),
            installationManagerProvider.get()));
  }

  /**
   * Static shortcut equal to calling the constructor with the same six arguments.
   */
  public static Factory<ExternalTrackerImpl> create(
      MembersInjector<ExternalTrackerImpl> externalTrackerImplMembersInjector,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<SystemWrapper> systemWrapperProvider,
      Provider<Context> contextProvider,
      Provider<InstallationManager> installationManagerProvider) {
    return new ExternalTrackerImpl_Factory(
        externalTrackerImplMembersInjector,
        trackingEventNotifierProvider,
        schedulersProvider,
        systemWrapperProvider,
        contextProvider,
        installationManagerProvider);
  }
}
