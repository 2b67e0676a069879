/*
 * Creates ViewTrackingManager instances for the dependency graph in two steps. First the
 * constructor receives the context, the analytics manager, the repository and the schedulers from
 * their providers. Then the members injector fills the field-injected LocationHelper and
 * InstallationManager. Every get() call builds a new instance, since nothing is cached here. The
 * create method only forwards its arguments to the constructor.
 */
package com.taltatia.zenrorix.tracking.internal;

import android.content.Context;

import com.taltatia.zenrorix.repository.tracking.ViewTrackingRepository;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ViewTrackingManager_Factory implements Factory<ViewTrackingManager> {
  private final MembersInjector<ViewTrackingManager> viewTrackingManagerMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider;

  private final Provider<ViewTrackingRepository> viewTrackingRepositoryProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  public ViewTrackingManager_Factory(
      MembersInjector<ViewTrackingManager> viewTrackingManagerMembersInjector,
      Provider<Context> contextProvider,
      Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider,
      Provider<ViewTrackingRepository> viewTrackingRepositoryProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    // The asserts check the arguments only when the JVM runs with assertions enabled; otherwise a
    // null argument is stored as given.
    assert viewTrackingManagerMembersInjector != null;
    this.viewTrackingManagerMembersInjector = viewTrackingManagerMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert googleAnalyticsManagerProvider != null;
    this.googleAnalyticsManagerProvider = googleAnalyticsManagerProvider;
    assert viewTrackingRepositoryProvider != null;
    this.viewTrackingRepositoryProvider = viewTrackingRepositoryProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public ViewTrackingManager get() {
    // The providers are read on every call, and injectMembers runs the injector on the new object
    // and returns that same object.
    return MembersInjectors.injectMembers(
        viewTrackingManagerMembersInjector,
        new ViewTrackingManager(
            contextProvider.get(),
            googleAnalyticsManagerProvider.get(),
            viewTrackingRepositoryProvider.get(),
            schedulersProvider.get()));
  }

  /**
   * Static entry point that builds the factory from the same five arguments as the constructor.
   */
  public static Factory<ViewTrackingManager> create(
      MembersInjector<ViewTrackingManager> viewTrackingManagerMembersInjector,
      Provider<Context> contextProvider,
      Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider,
      Provider<ViewTrackingRepository> viewTrackingRepositoryProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new ViewTrackingManager_Factory(
        viewTrackingManagerMembersInjector,
        contextProvider,
        googleAnalyticsManagerProvider,
        viewTrackingRepositoryProvider,
        schedulersProvider);
  }
}
