/*
 * Builds AppRatingPresenter instances for injection. get draws a RatingDialogManager and an
 * analytics manager from their providers and calls the package-private constructor, which this
 * class can reach because it shares the package. create wraps the providers in a new factory, and
 * newAppRatingPresenter builds a presenter directly from ready-made dependencies.
 */
package com.taltatia.zenrorix.app_rating;

import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppRatingPresenter_Factory implements Factory<AppRatingPresenter> {
  private final Provider<RatingDialogManager> ratingDialogManagerProvider;

  private final Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider;

  public AppRatingPresenter_Factory(
      Provider<RatingDialogManager> ratingDialogManagerProvider,
      Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider) {
    // These null checks run only when Java assertions are enabled.
    assert ratingDialogManagerProvider != null;
    this.ratingDialogManagerProvider = ratingDialogManagerProvider;
    assert googleAnalyticsManagerProvider != null;
    this.googleAnalyticsManagerProvider = googleAnalyticsManagerProvider;
  }

  @Override
  public final AppRatingPresenter get() {
    return new AppRatingPresenter(
        ratingDialogManagerProvider.get(), googleAnalyticsManagerProvider.get());
  }

  public static Factory<AppRatingPresenter> create(
      Provider<RatingDialogManager> ratingDialogManagerProvider,
      Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider) {
    return new AppRatingPresenter_Factory(ratingDialogManagerProvider, googleAnalyticsManagerProvider);
  }

  public static AppRatingPresenter newAppRatingPresenter(
      RatingDialogManager ratingDialogManager,
      GoogleAnalyticsManager googleAnalyticsManager) {
    return new AppRatingPresenter(ratingDialogManager, googleAnalyticsManager);
  }
}
