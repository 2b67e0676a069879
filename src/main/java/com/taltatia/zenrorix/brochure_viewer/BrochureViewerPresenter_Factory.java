/*
 * Creates BrochureViewerPresenter instances for Dagger from nine providers, one per constructor
 * argument. The constructor stores the providers, and get() asks each one for a value and passes
 * the values to the presenter constructor in its argument order. create wraps the providers in a
 * new factory, while newBrochureViewerPresenter skips providers and calls the constructor with
 * ready objects. Nothing is cached, so each get() builds a new presenter; whether its dependencies
 * are shared depends on the providers passed in.
 */
package com.taltatia.zenrorix.brochure_viewer;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.utils.DaysValidityFormatter;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.shelf.BrochureViewerNextBrochureManager;
import com.taltatia.zenrorix.shelf.BrochureViewerNotificationManager;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManager;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrochureViewerPresenter_Factory implements Factory<BrochureViewerPresenter> {
  /**
   * Providers are stored and queried only inside get(), so nothing is resolved when the factory
   * itself is created.
   */
  private final Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider;

  private final Provider<FavoriteManager> favoriteManagerProvider;

  private final Provider<AgofManager> agofManagerProvider;

  private final Provider<BrochureViewer.Interactor> brochureViewerInteractorProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  private final Provider<DaysValidityFormatter> daysValidityFormatterProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<BrochureViewerNextBrochureManager> nextBrochureManagerProvider;

  private final Provider<BrochureViewerNotificationManager>
      brochureViewerNotificationManagerProvider;

  public BrochureViewerPresenter_Factory(
      Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider,
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<AgofManager> agofManagerProvider,
      Provider<BrochureViewer.Interactor> brochureViewerInteractorProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<DaysValidityFormatter> daysValidityFormatterProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<BrochureViewerNextBrochureManager> nextBrochureManagerProvider,
      Provider<BrochureViewerNotificationManager> brochureViewerNotificationManagerProvider) {
    // These asserts check only when the JVM runs with assertions enabled; otherwise a null
    // provider is stored, and its first use in get() throws a NullPointerException.
    assert googleAnalyticsManagerProvider != null;
    this.googleAnalyticsManagerProvider = googleAnalyticsManagerProvider;
    assert favoriteManagerProvider != null;
    this.favoriteManagerProvider = favoriteManagerProvider;
    assert agofManagerProvider != null;
    this.agofManagerProvider = agofManagerProvider;
    assert brochureViewerInteractorProvider != null;
    this.brochureViewerInteractorProvider = brochureViewerInteractorProvider;
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;
    assert daysValidityFormatterProvider != null;
    this.daysValidityFormatterProvider = daysValidityFormatterProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert nextBrochureManagerProvider != null;
    this.nextBrochureManagerProvider = nextBrochureManagerProvider;
    assert brochureViewerNotificationManagerProvider != null;
    this.brochureViewerNotificationManagerProvider = brochureViewerNotificationManagerProvider;
  }

  @Override
  public BrochureViewerPresenter get() {
    // Every argument has a distinct type, so an order that differs from the presenter constructor
    // would fail to compile rather than pass the wrong objects.
    return new BrochureViewerPresenter(
        googleAnalyticsManagerProvider.get(),
        favoriteManagerProvider.get(),
        agofManagerProvider.get(),
        brochureViewerInteractorProvider.get(),
        locationHelperProvider.get(),
        daysValidityFormatterProvider.get(),
        schedulersProvider.get(),
        nextBrochureManagerProvider.get(),
        brochureViewerNotificationManagerProvider.get());
  }

  /**
   * Static entry point that returns the new factory typed as Factory, so callers depend only on
   * that interface.
   */
  public static Factory<BrochureViewerPresenter> create(
      Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider,
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<AgofManager> agofManagerProvider,
      Provider<BrochureViewer.Interactor> brochureViewerInteractorProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<DaysValidityFormatter> daysValidityFormatterProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<BrochureViewerNextBrochureManager> nextBrochureManagerProvider,
      Provider<BrochureViewerNotificationManager> brochureViewerNotificationManagerProvider) {
    return new BrochureViewerPresenter_Factory(
        googleAnalyticsManagerProvider,
        favoriteManagerProvider,
        agofManagerProvider,
        brochureViewerInteractorProvider,
        locationHelperProvider,
        daysValidityFormatterProvider,
        schedulersProvider,
        nextBrochureManagerProvider,
        brochureViewerNotificationManagerProvider);
  }

  /**
   * Builds a presenter directly from already resolved objects, bypassing providers and the
   * asserts. Because the presenter constructor is package-private, this public method is the way
   * code outside the package can call it.
   */
  public static BrochureViewerPresenter newBrochureViewerPresenter(
      GoogleAnalyticsManager googleAnalyticsManager,
      FavoriteManager favoriteManager,
      AgofManager agofManager,
      BrochureViewer.Interactor brochureViewerInteractor,
      LocationHelper locationHelper,
      DaysValidityFormatter daysValidityFormatter,
      SchedulersProvider schedulersProvider,
      BrochureViewerNextBrochureManager nextBrochureManager,
      BrochureViewerNotificationManager brochureViewerNotificationManager) {
    return new BrochureViewerPresenter(
        googleAnalyticsManager,
        favoriteManager,
        agofManager,
        brochureViewerInteractor,
        locationHelper,
        daysValidityFormatter,
        schedulersProvider,
        nextBrochureManager,
        brochureViewerNotificationManager);
  }
}
