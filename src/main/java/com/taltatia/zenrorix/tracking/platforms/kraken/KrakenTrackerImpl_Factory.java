/*
 * Builds KrakenTrackerImpl instances for Dagger. It keeps one Provider for each constructor
 * argument plus a MembersInjector. Each get call pulls a fresh value from every provider,
 * constructs the tracker and then lets the injector fill its injectable members. Nothing is
 * cached, so every get produces a new tracker with its own HTTP client and its own handler
 * subscriptions; keeping a single instance is up to whoever calls get.
 */
package com.taltatia.zenrorix.tracking.platforms.kraken;

import android.content.Context;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.network.HeadersInterceptor;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.repository.login.CognitoRepository;
import com.taltatia.zenrorix.rx.SchedulersProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class KrakenTrackerImpl_Factory implements Factory<KrakenTrackerImpl> {
  /**
   * Applied to the tracker after construction to perform field and method injection.
   */
  private final MembersInjector<KrakenTrackerImpl> krakenTrackerImplMembersInjector;
  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;
  private final Provider<SchedulersProvider> schedulersProvider;
  private final Provider<HeadersInterceptor> headersInterceptorProvider;
  private final Provider<Context> contextProvider;
  private final Provider<InstallationManager> installationManagerProvider;
  private final Provider<CognitoRepository> cognitoRepositoryProvider;
  public KrakenTrackerImpl_Factory(
      MembersInjector<KrakenTrackerImpl> krakenTrackerImplMembersInjector,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<HeadersInterceptor> headersInterceptorProvider,
      Provider<Context> contextProvider,
      Provider<InstallationManager> installationManagerProvider,
      Provider<CognitoRepository> cognitoRepositoryProvider) {  
    // These null checks are assert statements, so they run only when the JVM has assertions
    // enabled; otherwise a null provider fails later, inside get.
    assert krakenTrackerImplMembersInjector != null;
    this.krakenTrackerImplMembersInjector = krakenTrackerImplMembersInjector;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert headersInterceptorProvider != null;
    this.headersInterceptorProvider = headersInterceptorProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert installationManagerProvider != null;
    this.installationManagerProvider = installationManagerProvider;
    assert cognitoRepositoryProvider != null;
    this.cognitoRepositoryProvider = cognitoRepositoryProvider;
  }

  @Override
  public final KrakenTrackerImpl get() {
    // The providers are read in the same order as KrakenTrackerImpl's constructor parameters, so a
    // change to that signature needs this argument list changed to match, or the class no longer
    // compiles.
    return MembersInjectors.injectMembers(krakenTrackerImplMembersInjector, new KrakenTrackerImpl(
        trackingEventNotifierProvider.get(), 
        schedulersProvider.get(), 
        headersInterceptorProvider.get(), 
        contextProvider.get(), 
        installationManagerProvider.get(), 
        cognitoRepositoryProvider.get()));
  }

  public static Factory<KrakenTrackerImpl> create(
      MembersInjector<KrakenTrackerImpl> krakenTrackerImplMembersInjector,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<HeadersInterceptor> headersInterceptorProvider,
      Provider<Context> contextProvider,
      Provider<InstallationManager> installationManagerProvider,
      Provider<CognitoRepository> cognitoRepositoryProvider) {  
    // Static entry point that forwards its arguments unchanged to the constructor and returns the
    // instance under the Factory interface.
    return new KrakenTrackerImpl_Factory(krakenTrackerImplMembersInjector, trackingEventNotifierProvider, schedulersProvider, headersInterceptorProvider, contextProvider, installationManagerProvider, cognitoRepositoryProvider);
  }
}
