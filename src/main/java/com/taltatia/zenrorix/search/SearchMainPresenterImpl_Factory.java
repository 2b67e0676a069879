/*
 * Dependency-injection factory for SearchMainPresenterImpl: the constructor keeps five providers,
 * get() pulls one value from each at call time and builds a new presenter, and create is a static
 * shorthand for the constructor. Because the presenter takes the concrete SearchInteractorImpl,
 * the interactor provider is typed with that class rather than the SearchInteractor interface.
 */
package com.taltatia.zenrorix.search;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link SearchMainPresenterImpl} instances from the providers of its dependencies.
 */
public final class SearchMainPresenterImpl_Factory implements Factory<SearchMainPresenterImpl> {
  /**
   * Each dependency is resolved through its provider at get() time, never when the factory is
   * constructed.
   */
  private final Provider<SearchInteractorImpl> interactorProvider;
  private final Provider<FavoriteManager> favoriteManagerProvider;
  private final Provider<SearchHistoryManager> searchHistoryManagerProvider;
  private final Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider;
  private final Provider<TrackingEventNotifier> trackingEventNotifierProvider;

  public SearchMainPresenterImpl_Factory(Provider<SearchInteractorImpl> interactorProvider,
                                         Provider<FavoriteManager> favoriteManagerProvider,
                                         Provider<SearchHistoryManager> searchHistoryManagerProvider,
                                         Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider,
                                         Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    // Assert statements only take effect with assertions enabled, so in a normal run a null
    // provider is accepted here and fails only when get() calls it.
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
  }

  @Override
  public final SearchMainPresenterImpl get() {
    // Providers are asked in constructor order: interactor, favorite manager, search history,
    // analytics, tracking notifier; each call builds a new presenter.
    return new SearchMainPresenterImpl(
        interactorProvider.get(),
        favoriteManagerProvider.get(),
        searchHistoryManagerProvider.get(),
        googleAnalyticsManagerProvider.get(),
        trackingEventNotifierProvider.get());
  }

  /**
   * Typed as Factory so callers see only get().
   */
  public static Factory<SearchMainPresenterImpl> create(
      Provider<SearchInteractorImpl> interactorProvider,
      Provider<FavoriteManager> favoriteManagerProvider,
      Provider<SearchHistoryManager> searchHistoryManagerProvider,
      Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider,
      Provider<TrackingEventNotifier> trackingEventNotifierProvider) {
    return new SearchMainPresenterImpl_Factory(
        interactorProvider,
        favoriteManagerProvider,
        searchHistoryManagerProvider,
        googleAnalyticsManagerProvider,
        trackingEventNotifierProvider);
  }
}
