package com.taltatia.zenrorix.search;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  /**
   * Fields hold Providers rather than dependencies, so each dependency is fetched per get() call,
   * not when the factory is constructed.
   */
  private final Provider<SearchInteractor> interactorProvider;

  private final Provider<FavoriteManager> favoriteManagerProvider;

  private final Provider<SearchHistoryManager> searchHistoryManagerProvider;

  private final Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider;

  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  public SearchPresenter_Factory(
      Provider<SearchInteractor> interactorProvider,
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<SearchHistoryManager> searchHistoryManagerProvider,
      Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    // These checks run only when assertions are enabled; with assertions off, a null provider is
    // kept and fails only when get() calls it.
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert favoriteManagerProvider != null;
    this.favoriteManagerProvider = favoriteManagerProvider;
    assert searchHistoryManagerProvider != null;
    this.searchHistoryManagerProvider = searchHistoryManagerProvider;
    assert googleAnalyticsManagerProvider != null;
    this.googleAnalyticsManagerProvider = googleAnalyticsManagerProvider;
    assert trackingEventNotifierProvider != null;
    this.trackingEventNotifierProvider = trackingEventNotifierProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public SearchPresenter get() {
    // Each get() call asks every Provider again, so whether presenters share dependencies depends
    // on how those Providers return instances.
    return new SearchPresenter(
        interactorProvider.get(),
        favoriteManagerProvider.get(),
        searchHistoryManagerProvider.get(),
        googleAnalyticsManagerProvider.get(),
        trackingEventNotifierProvider.get(),
        schedulersProvider.get());
  }

  /**
   * Does the same as the public constructor, but returns the result typed as the Factory
   * interface.
   */
  public static Factory<SearchPresenter> create(
      Provider<SearchInteractor> interactorProvider,
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<SearchHistoryManager> searchHistoryManagerProvider,
      Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new SearchPresenter_Factory(
        interactorProvider,
        favoriteManagerProvider,
        searchHistoryManagerProvider,
        googleAnalyticsManagerProvider,
        trackingEventNotifierProvider,
        schedulersProvider);
  }

  /**
   * The interactor parameter is typed as Object, so any value compiles; a value that is not a
   * SearchInteractor fails with ClassCastException at the cast below.
   */
  public static SearchPresenter newSearchPresenter(
      Object interactor,
      FavoriteManager favoriteManager,
      SearchHistoryManager searchHistoryManager,
      GoogleAnalyticsManager googleAnalyticsManager,
      TrackingEventNotifier trackingEventNotifier,
      SchedulersProvider schedulersProvider) {
    return new SearchPresenter(
        (SearchInteractor) interactor,
        favoriteManager,
        searchHistoryManager,
        googleAnalyticsManager,
        trackingEventNotifier,
        schedulersProvider);
  }
}
