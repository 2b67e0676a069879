/*
 * Dagger Factory that builds a new AppRatingPresenterImpl on each get call. It pulls one
 * RatingDialogManager and one GoogleAnalyticsManager from the stored providers at that moment, not
 * at construction.
 */
package com.taltatia.zenrorix.app_rating;

import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppRatingPresenterImpl_Factory implements Factory<AppRatingPresenterImpl> {

    private final Provider<RatingDialogManager> ratingDialogManagerProvider;

    private final Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider;

    public AppRatingPresenterImpl_Factory(
        Provider<RatingDialogManager> ratingDialogManagerProvider,
        Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider) {
        // The asserts run only when assertions are enabled; otherwise a null provider is stored
        // and fails later in get.
        assert ratingDialogManagerProvider != null;
        this.ratingDialogManagerProvider = ratingDialogManagerProvider;
        assert googleAnalyticsManagerProvider != null;
        this.googleAnalyticsManagerProvider = googleAnalyticsManagerProvider;
    }

    @Override
    public final AppRatingPresenterImpl get() {
        // Whether the dependencies are shared or fresh depends on the providers' own scoping.
        return new AppRatingPresenterImpl(ratingDialogManagerProvider.get(), googleAnalyticsManagerProvider.get());
    }

    public static Factory<AppRatingPresenterImpl> create(
        Provider<RatingDialogManager> ratingDialogManagerProvider,
        Provider<GoogleAnalyticsManager> googleAnalyticsManagerProvider) {
        return new AppRatingPresenterImpl_Factory(ratingDialogManagerProvider, googleAnalyticsManagerProvider);
    }
}
