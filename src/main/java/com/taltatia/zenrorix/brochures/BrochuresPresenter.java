/*
 * Presents a list of brochures and refreshes it when favorites change. onCreate must run first,
 * because it stores the view and the source that the observer and click handlers use. onResume
 * subscribes to the favorite manager's change stream and onPause ends that subscription, so every
 * onPause needs a preceding onResume.
 */
package com.taltatia.zenrorix.brochures;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.taltatia.zenrorix.favorites.FavoriteManager;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;

public class BrochuresPresenter implements Brochures.Presenter {

    @NonNull
    private final FavoriteManager favoriteManager;

    private Brochures.View view;

    private String source;

    private Subscription favoriteChangeSubscription;

    @Inject
    BrochuresPresenter(@NonNull FavoriteManager favoriteManager) {
        this.favoriteManager = favoriteManager;
    }

    /**
     * Each emitted change only asks the view to refresh. The emitted string, completion and errors
     * are all ignored.
     */
    private Observer<? super String> favoriteChangeObserver = new Observer<String>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(String s) {
            view.notifyUpdate();
        }
    };

    @Override
    public void onCreate(Brochures.View view, String preferredTitle, String source, List<BrochureViewModel> brochures) {
        this.view = view;
        this.source = source;
        view.setToolbarTitle(preferredTitle);
        view.displayBrochures(brochures);
    }

    @Override
    public void onResume() {
        // Replaces the stored subscription on every resume; onPause unsubscribes only the one
        // stored last.
        favoriteChangeSubscription = favoriteManager.getFavoriteChangeObservable().subscribe(favoriteChangeObserver);
    }

    @Override
    public void onPause() {
        favoriteChangeSubscription.unsubscribe();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onFavoriteClick(BrochureViewModel brochureViewModel, Activity activity) {
        // Passes along the source stored in onCreate, so favorite toggles are attributed to that
        // source.
        favoriteManager.privacyAwareToggleFavorite(source, brochureViewModel, activity);
    }

    @Override
    public void onDistanceClick(BrochureViewModel brochureViewModel) {
        // Publisher type "MALL" opens the mall page by publisher id. Any other type opens retailer
        // details with the brochure id and publisher name.
        if (brochureViewModel.getPublisherType().equals("MALL")) {
            view.openMallDetailFragment(brochureViewModel.getPublisherId());
        } else {
            view.openBrochureRetailerDetails(brochureViewModel.getId(), brochureViewModel.getPublisherName());
        }
    }
}
