/*
 * Records a brochure view on the IO scheduler and returns to the caller at once without waiting. A
 * favourite view is reported only if the brochure is not yet marked as read. After that, the
 * publisher is stored and the brochure is marked read, whether or not anything was reported.
 * Nothing is emitted, so callers get no result.
 */
package com.taltatia.zenrorix.brochure_viewer;

import com.taltatia.common.utils.BrochureViewEntry;
import com.taltatia.common.utils.BrochureViewStatsSettings;
import com.taltatia.zenrorix.favorites.FavoriteManager;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class BrochureViewerInteractor implements BrochureViewer.Interactor {

    private final FavoriteManager favoriteManager;

    private final BrochureViewStatsSettings brochureViewStatsSettings;

    @Inject
    BrochureViewerInteractor(FavoriteManager favoriteManager, BrochureViewStatsSettings brochureViewStatsSettings) {
        this.favoriteManager = favoriteManager;
        this.brochureViewStatsSettings = brochureViewStatsSettings;
    }

    @Override
    public void trackFavoriteViewAndIncreaseViewStats(final String pageType, final long brochureId, final long publisherId) {

        // defer runs the body only on subscription, so the settings and favourite calls happen on
        // the IO thread rather than on the caller's thread.
        Observable.defer(new Func0<Observable<Void>>() {
            @Override
            public Observable<Void> call() {
                if (!brochureViewStatsSettings.isReadBrochure(brochureId)) {
                    // Openings from a notification or the ticker count as explicit views for any
                    // brochure; any other screen reports an implicit view only for a brochure in
                    // the favourites. A null pageType throws a NullPointerException from this
                    // string switch.
                    switch (pageType) {
                        // Opened from a push notification or ticker: explicit view
                        case "SingleNotification":
                        case "MultiNotification":
                        case "Ticker":
                            favoriteManager.sendFavoriteBrochureView(brochureId, "EXPLICIT");
                            break;
                        default:
                            if (favoriteManager.isBrochureInFavorite(brochureId)) {
                                favoriteManager.sendFavoriteBrochureView(brochureId, "IMPLICIT");
                            }
                            break;
                    }
                }

                // These writes run on every call, including for brochures already marked as read.
                brochureViewStatsSettings.insertPublisher(publisherId);
                brochureViewStatsSettings.insertReadBrochure(
                        new BrochureViewEntry(brochureId, publisherId)
                );

                // Returns an empty observable, so the stream completes without items.
                return Observable.empty();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }
}
