/*
 * Presents the categories screen as one flat list of header and brochure rows. Each onResume opens
 * a fresh subscription group, registers for the local "FavoriteIntentServiceFinished" broadcast
 * and asks the interactor to load. The interactor calls back showCategories with an Observable,
 * which is subscribed on the io scheduler, delivered on the main thread and tracked so onPause can
 * cancel it. Favorite clicks go through the interactor, which may answer with showOptedOutMessage
 * instead of toggling. onCreate must set the view before any other call, and onPause relies on the
 * group and receiver created earlier.
 */
package com.taltatia.zenrorix.categories;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.taltatia.common.R;
import com.taltatia.common.location.LocationFormatter;
import com.taltatia.common.location.UserLocation;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.api.categories.response.BrochureApiResponse;
import com.taltatia.zenrorix.api.categories.response.CategoriesApiResponse;
import com.taltatia.zenrorix.api.categories.response.SectorApiResponse;
import com.taltatia.zenrorix.brochures.BrochureViewModel;
import com.taltatia.zenrorix.favorites.Favorable;
import com.taltatia.zenrorix.tracking.events.CategoriesViewCreated;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class CategoriesPresenterImpl implements CategoriesPresenter, CategoriesInteractor.LoadPresenter {

  private final CategoriesInteractor interactor;
  private final TrackingEventNotifier trackingEventNotifier;
  private final LocationFormatter locationFormatter;
  private final Context context;
  private CompositeSubscription subscriptions;
  private BroadcastReceiver messageReceiver;
  private CategoriesView view;

  public CategoriesPresenterImpl(CategoriesInteractor interactor, TrackingEventNotifier trackingEventNotifier, Context context) {
    this.interactor = interactor;
    this.trackingEventNotifier = trackingEventNotifier;
    this.context = context;
    this.locationFormatter = new LocationFormatter(context);
  }

  @Override
  public void onCreate(CategoriesView categoriesView, Bundle savedInstanceState) {
    this.view = categoriesView;
    messageReceiver = new CategoriesBroadcastReceiver(view);
    trackingEventNotifier.notifyEvent(new CategoriesViewCreated(savedInstanceState));
  }

  @Override
  public void onResume() {
    // Once onPause unsubscribes a CompositeSubscription it stays unsubscribed and immediately
    // unsubscribes anything added later, so each resume needs a new one before loading.
    subscriptions = new CompositeSubscription();
    // While resumed, every finished favorite operation makes the view refresh through
    // CategoriesBroadcastReceiver.
    LocalBroadcastManager.getInstance(context).registerReceiver(messageReceiver, new IntentFilter("FavoriteIntentServiceFinished"));
    interactor.loadCategories(this);
  }

  @Override
  public void onPause() {
    subscriptions.unsubscribe();
    LocalBroadcastManager.getInstance(context).unregisterReceiver(messageReceiver);
  }

  @Override
  public void onFavoriteButtonClicked(Favorable brochure) {
    interactor.toggleFavorite(this, brochure, view.getActivity());
  }

  @Override
  public void onCardLocationClicked(CategoryBrochureViewModel brochure) {
    if (brochure.getPublisherType().equals("MALL")) {
      view.showMallLocation(brochure.getPublisherId());
    } else {
      view.showRetailerLocation(brochure.getId(), brochure.getPublisherName());
    }
  }

  @Override
  public void onSwipeToRefresh() {
    interactor.loadCategories(this);
  }

  @Override
  public void onReloadClicked() {
    interactor.loadCategories(this);
  }

  @Override
  public void onLocationChanged(UserLocation userLocation) {
    // The new location is not passed on; loadCategories reads the current location from the
    // location helper itself.
    interactor.loadCategories(this);
  }

  @Override
  public void onCategoryMoreClicked(CategoryHeaderViewModel category) {
    ArrayList<BrochureViewModel> brochureViewModels = getBrochureViewModels(category);
    view.showOverflowBrochures(category.getName(), brochureViewModels);
  }

  @Override
  public void onOptInClicked(Favorable favorable) {
    // Opting in first makes the interactor's opt-out check read false, so the repeated click now
    // toggles the favorite.
    interactor.optInTracking();
    onFavoriteButtonClicked(favorable);
  }

  @Override
  public void showCategories(Observable<CategoriesApiResponse> categoriesApiResponseObservable) {
    // Must run after onResume, because the subscription joins the group created there and is
    // cancelled with it in onPause. The io and main-thread schedulers keep the request off the
    // main thread while view calls stay on it.
    subscriptions.add(
        categoriesApiResponseObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<CategoriesApiResponse>() {
              @Override
              public void onCompleted() {
                Timber.d("onCompleted");
              }

              @Override
              public void onError(Throwable e) {
                // Any error, including an IOException wrapped by the interactor, leaves the user
                // with the empty view.
                view.showEmptyView();
              }

              @Override
              public void onNext(CategoriesApiResponse categories) {
                // A response with zero sectors is shown as the empty view rather than as an empty
                // list.
                if (categories.getSectors().size() > 0) {
                  final List<CategoriesViewModel> categoriesViewModels = convertToCategoriesListViewModel(categories);
                  view.showCategories(categoriesViewModels);
                } else {
                  view.showEmptyView();
                }
              }
            }));
  }

  @Override
  public void showOptedOutMessage(Favorable favorable) {
    view.showOptedOutMessage(favorable);
  }

  private List<CategoriesViewModel> convertToCategoriesListViewModel(CategoriesApiResponse categories) {
    List<CategoriesViewModel> viewModel = new ArrayList<>();
    // Each sector shows at most one row's worth of brochures, as many as the grid has columns.
    final int columns = context.getResources().getInteger(R.integer.grid_columns);
    boolean isTablet = context.getResources().getBoolean(com.velmenix.android.R.bool.isTablet);
    for (SectorApiResponse sector : categories.getSectors()) {
      // For example, with 3 columns a sector of 5 brochures shows 3 and sets hasOverflow, while a
      // sector of 2 shows both and leaves hasOverflow false.
      int itemsToShow = Math.min(sector.getBrochures().size(), columns);
      boolean hasOverflow;
      if (sector.getBrochures().size() > itemsToShow)
        hasOverflow = true;
      else
        hasOverflow = false;
      CategoryHeaderViewModel categoryHeaderViewModel = new CategoryHeaderViewModel(sector, hasOverflow);
      // The header row comes first, followed by its brochure rows, each of which is also built
      // with that same header object.
      viewModel.add(new CategoriesViewModel(categoryHeaderViewModel));
      for (int i = 0; i < itemsToShow; i++) {
        BrochureApiResponse brochure = sector.getBrochures().get(i);
        String locationString = locationFormatter.getPrettyDistance(brochure.getMinDistance());
        // Tablets get the iPad preview URL and other devices the iPhone one, as chosen by the
        // isTablet resource.
        CategoryBrochureViewModel brochureViewModel = new CategoryBrochureViewModel(
            brochure.getId(),
            brochure.getPublisherId(),
            brochure.getPublisherName(),
            brochure.getPublisherType(),
            brochure.getPublishedFrom(),
            brochure.getValidFrom(),
            brochure.getValidUntil(),
            brochure.isHasCoupons(),
            locationString,
            isTablet ? brochure.getPreviewUrls().getIpadPreview() : brochure.getPreviewUrls().getIphonePreview());
        viewModel.add(new CategoriesViewModel(brochureViewModel, categoryHeaderViewModel));
      }
    }
    return viewModel;
  }

  private ArrayList<BrochureViewModel> getBrochureViewModels(CategoryHeaderViewModel category) {
    // Unlike the grid rows, the overflow list holds every brochure of the category, each with a
    // zero numeric argument and an empty tag list.
    final ArrayList<BrochureViewModel> brochureViewModels = new ArrayList<>(category.getBrochures().size());
    boolean isTablet = context.getResources().getBoolean(com.velmenix.android.R.bool.isTablet);
    for (BrochureApiResponse brochure : category.getBrochures()) {
      BrochureViewModel brochureViewModel = new BrochureViewModel(
          brochure.getId(),
          brochure.getPublisherId(),
          brochure.getPublisherName(),
          brochure.getPublisherType(),
          isTablet ? brochure.getPreviewUrls().getIpadPreview() : brochure.getPreviewUrls().getIphonePreview(),
          brochure.getPublishedFrom(),
          brochure.getValidFrom(),
          brochure.getValidUntil(),
          locationFormatter.getPrettyDistance(brochure.getMinDistance()),
          0,
          Collections.<BrochureApiResponse.Tag>emptyList()
      );
      brochureViewModels.add(brochureViewModel);
    }
    return brochureViewModels;
  }

  /**
   * Static nested class, so it holds only the view and no reference to the presenter; any
   * broadcast it receives, whatever its content, triggers a view refresh.
   */
  private static class CategoriesBroadcastReceiver extends BroadcastReceiver {

    private final CategoriesView view;

    public CategoriesBroadcastReceiver(CategoriesView view) {
      this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      view.notifyUpdate();
    }
  }
}
