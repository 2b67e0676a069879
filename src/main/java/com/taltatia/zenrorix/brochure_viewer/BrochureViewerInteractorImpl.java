/*
 * Records a brochure view in the background. It may report a favorite view through
 * FavoriteManager, then marks the publisher and the brochure as read in the local view stats. The
 * work is wrapped in Observable.defer and subscribed on the io scheduler, so the caller returns at
 * once.
 */
package com.taltatia.zenrorix.brochure_viewer;

import com.taltatia.common.utils.BrochureViewEntry;
import com.taltatia.common.utils.BrochureViewStatsSettings;
import com.taltatia.zenrorix.favorites.FavoriteManager;

import rx.Observable;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class BrochureViewerInteractorImpl implements BrochureViewerInteractor {

    private final FavoriteManager favoriteManager;
    private final BrochureViewStatsSettings brochureViewStatsSettings;

    BrochureViewerInteractorImpl(FavoriteManager favoriteManager, BrochureViewStatsSettings brochureViewStatsSettings) {
        this.favoriteManager = favoriteManager;
        this.brochureViewStatsSettings = brochureViewStatsSettings;
    }

    @Override
    public void trackFavoriteViewAndIncreaseViewStats(final String pageType, final long brochureId, final long publisherId) {
        Observable.defer(new Func0<rx.Observable<Void>>() {
            @Override
            public rx.Observable<Void> call() {
                // A favorite view is sent only for a brochure not yet read. Notification and
                // ticker page types send EXPLICIT for any brochure; other types send IMPLICIT only
                // if the brochure is a favorite.
                if (!brochureViewStatsSettings.isReadBrochure(brochureId)) {
                    switch (pageType) {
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
                // These inserts run on every call, whether or not a favorite view was sent.
                brochureViewStatsSettings.insertPublisher(publisherId);
                brochureViewStatsSettings.insertReadBrochure(new BrochureViewEntry(brochureId, publisherId));
                // The empty observable completes at once; it exists only to carry the side effects
                // above.
                return rx.Observable.empty();
            }
        })
        .subscribeOn(Schedulers.io())
        .subscribe();
    }

}
