/*
 * Drives a brochure list screen. onCreate stores the view and source and fills the screen once.
 * Between onResume and onPause a subscription to favorite changes asks the view to refresh on each
 * change. Clicks go either to the view's navigation methods or to the favorite manager along with
 * the stored source.
 */
package com.taltatia.zenrorix.brochures;

import android.app.Activity;

import com.taltatia.zenrorix.favorites.FavoriteManager;

import java.util.List;

import rx.Observer;
import rx.Subscription;

public class BrochuresPresenterImpl implements BrochuresPresenter {

  private final FavoriteManager favoriteManager;
  private Subscription favoriteChangeSubscription;
  private BrochuresView view;
  /**
   * Each emitted value triggers a full view refresh without reading the event id; completion and
   * errors are ignored.
   */
  private Observer<? super String> favoriteChangeObserver = new Observer<String>() {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(String eventId) {
      view.notifyUpdate();
    }
  };

  private String source;

  BrochuresPresenterImpl(FavoriteManager favoriteManager) {
    this.favoriteManager = favoriteManager;
  }

  @Override
  public void onCreate(BrochuresView view, String toolbarTitle, String source, List<BrochureViewModel> mallBrochures) {
    this.view = view;
    this.source = source;
    view.setToolbarTitle(toolbarTitle);
    view.displayBrochures(mallBrochures);
  }

  @Override
  public void onResume() {
    // A new subscription is taken on every resume, and onPause needs a prior onResume because the
    // field is only set here.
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
  public void onBrochureClick(BrochureViewModel brochure) {
    view.startBrochureViewer(brochure.getId(), brochure.getPage());
  }

  @Override
  public void onFavoriteClick(BrochureViewModel brochure, Activity activity) {
    favoriteManager.privacyAwareToggleFavorite(source, brochure, activity);
  }

  @Override
  public void onDistanceClick(BrochureViewModel brochure) {
    String brochureType = brochure.getPublisherType();
    // Mall publishers open the mall detail by publisher id; any other type opens retailer details
    // keyed by brochure id.
    if (brochureType.equals("MALL")) {
      view.openMallDetailFragment(brochure.getPublisherId());
    } else {
      view.openBrochureRetailerDetails(brochure.getId(), brochure.getPublisherName());
    }
  }
}
