/*
 * Builds SideNavigationPresenter instances from six providers: context, location helper, login
 * interactor, schedulers, tracking notifier and the wrapper in the last position. The constructor
 * stores the providers. get() pulls one value from each provider and calls the presenter
 * constructor, so every call yields a new presenter. create() is the static way to wire the
 * factory, and newSideNavigationPresenter() builds a presenter from ready instances without
 * touching any provider.
 */
package com.taltatia.zenrorix.navigation_drawer;

import android.content.Context;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.login.Login;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SideNavigationPresenter_Factory implements Factory<SideNavigationPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  private final Provider<Login.Interactor> loginInteractorProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  private final Provider<ApptimizeWrapper> apptimizeWrapperProvider;

  public SideNavigationPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<Login.Interactor> loginInteractorProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<ApptimizeWrapper> apptimizeWrapperProvider) {
    // These asserts check only when Java assertions are enabled. When they are off, a null
    // provider is stored and fails with a NullPointerException only once get() dereferences it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;
    assert loginInteractorProvider != null;
    this.loginInteractorProvider = loginInteractorProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
    assert apptimizeWrapperProvider != null;
    this.apptimizeWrapperProvider = apptimizeWrapperProvider;
  }

  @Override
  public SideNavigationPresenter get() {
    // Java evaluates arguments left to right, so the providers are queried in
    // constructor-parameter order. Nothing is cached here, so any reuse of a presenter depends on
    // how the providers or the callers scope it.
    return new SideNavigationPresenter(
        contextProvider.get(),
        locationHelperProvider.get(),
        loginInteractorProvider.get(),
        schedulersProvider.get(),
        trackingEventNotifierProvider.get(),
        apptimizeWrapperProvider.get());
  }

  /**
   * Returns the new factory typed as Factory, so callers depend only on get().
   */
  public static Factory<SideNavigationPresenter> create(
      Provider<Context> contextProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<Login.Interactor> loginInteractorProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<ApptimizeWrapper> apptimizeWrapperProvider) {
    return new SideNavigationPresenter_Factory(
        contextProvider,
        locationHelperProvider,
        loginInteractorProvider,
        schedulersProvider,
        trackingEventNotifierProvider,
        apptimizeWrapperProvider);
  }

  /**
   * Takes finished instances rather than providers, so it does no lookup and no null check of its
   * own.
   */
  public static SideNavigationPresenter newSideNavigationPresenter(
      Context context,
      LocationHelper locationHelper,
      Login.Interactor loginInteractor,
      SchedulersProvider schedulersProvider,
      TrackingEventNotifier trackingEventNotifier,
      ApptimizeWrapper apptimizeWrapper) {
    return new SideNavigationPresenter(
        context,
        locationHelper,
        loginInteractor,
        schedulersProvider,
        trackingEventNotifier,
        apptimizeWrapper);
  }
}
