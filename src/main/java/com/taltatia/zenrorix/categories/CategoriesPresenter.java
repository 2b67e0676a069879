/*
 * Drives the categories screen. It loads category data through the interactor and turns each
 * sector into a header row followed by at most one grid row of brochure rows. It hands that list
 * to the view, or shows the empty view when there are no sectors or the load fails. Loading runs
 * again on swipe, on reload and on each emitted location change, and every load shares one
 * subscription container that lives from onCreateView to onDestroyView. Favorite clicks go to the
 * interactor, which may call back showOptedOutMessage; opting in clears the flag and repeats the
 * click.
 */
package com.taltatia.zenrorix.categories;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.support.v4.content.LocalBroadcastManager;

import com.taltatia.common.location.LocationFormatter;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.UserLocation;
import com.taltatia.zenrorix.api.categories.response.BrochureApiResponse;
import com.taltatia.zenrorix.api.categories.response.CategoriesApiResponse;
import com.taltatia.zenrorix.api.categories.response.SectorApiResponse;
import com.taltatia.zenrorix.brochures.BrochureViewModel;
import com.taltatia.zenrorix.favorites.Favorable;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.velmenix.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

public class CategoriesPresenter implements Categories.Interactor.LoadPresenter, Categories.Presenter {

    private final Context context;
    private final LocationFormatter locationFormatter;
    private final Categories.Interactor interactor;
    private final LocationHelper locationHelper;
    private final SchedulersProvider schedulersProvider;
    /**
     * Set in onCreate. Every other callback dereferences it, so onCreate must run first.
     */
    private Categories.View view;
    /**
     * Created anew in each onCreateView and unsubscribed in onDestroyView. loadCategories adds to
     * it, so a load before onCreateView throws a NullPointerException. In RxJava 1 a subscription
     * added after unsubscribe is unsubscribed at once, so its result never reaches the view.
     */
    private CompositeSubscription subscriptions;
    private BroadcastReceiver messageReceiver;

    @Inject
    public CategoriesPresenter(Categories.Interactor interactor,
                               Context context,
                               LocationHelper locationHelper,
                               SchedulersProvider schedulersProvider) {
        this.interactor = interactor;
        this.context = context;
        locationFormatter = new LocationFormatter(context);
        this.locationHelper = locationHelper;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public void onCreate(Categories.View categoriesView, Bundle savedInstanceState) {
        this.view = categoriesView;
        // The receiver keeps the view given here, so the registration in onResume and onPause
        // relies on onCreate having run.
        messageReceiver = new CategoriesBroadcastReceiver(view);
    }

    @Override
    public void onCreateView() {
        // A fresh container is needed because the previous one, once unsubscribed in
        // onDestroyView, would cancel anything added to it.
        subscriptions = new CompositeSubscription();

        loadCategories();

        // Each emitted location triggers a reload, and the location value itself is not used
        // because the shown interactor reads the location on its own. Errors are swallowed, which
        // leaves the screen as it is.
        subscriptions.add(locationHelper.getUserLocationChangeObservable().subscribe(
                this::onLocationChanged,
                throwable -> {
                    // location update errors are ignored
                }));
    }

    @Override
    public void onResume() {
        // Favorite updates reach the view only while it is resumed, and only broadcasts with
        // exactly this action string are received.
        LocalBroadcastManager.getInstance(context).registerReceiver(messageReceiver,
                new IntentFilter("FavoriteIntentServiceFinished"));
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(messageReceiver);
    }

    @Override
    public void onDestroyView() {
        // The null check covers onDestroyView being called without a prior onCreateView.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onFavoriteButtonClicked(Favorable favorable) {
        // Passes itself as the LoadPresenter so that an opted-out user is routed back to
        // showOptedOutMessage.
        interactor.toggleFavorite(this, favorable, view.getActivity());
    }

    @Override
    public void onCardLocationClicked(CategoryBrochureViewModel brochure) {
        // Only the exact, case-sensitive type "MALL" opens the mall location by publisher id.
        // Every other type opens the retailer location by brochure id and publisher name.
        if (brochure.getPublisherType().equals("MALL")) {
            view.showMallLocation(brochure.getPublisherId());
        } else {
            view.showRetailerLocation(brochure.getId(), brochure.getPublisherName());
        }
    }

    @Override
    public void onSwipeToRefresh() {
        loadCategories();
    }

    @Override
    public void onReloadClicked() {
        loadCategories();
    }

    @Override
    public void onLocationChanged(UserLocation location) {
        loadCategories();
    }

    @Override
    public void onCategoryMoreClicked(@NonNull CategoryHeaderViewModel category) {
        ArrayList<BrochureViewModel> brochureViewModels = getBrochureViewModels(category);
        view.showOverflowBrochures(category.getName(), brochureViewModels);
    }

    @Override
    public void onOptInClicked(Favorable favorable) {
        // The flag is cleared before the click is repeated. With the shown interactor, the
        // repeated toggle then passes the opt-out check instead of showing the message again.
        interactor.optInTracking();
        onFavoriteButtonClicked(favorable);
    }

    @Override
    public void showOptedOutMessage(Favorable favorable) {
        view.showOptedOutMessage(favorable);
    }

    @VisibleForTesting
    final void showCategories(CategoriesApiResponse categories) {
        // An empty sector list shows the empty view rather than an empty grid. Normal calls come
        // from loadCategories on the ui scheduler.
        if (!categories.getSectors().isEmpty()) {
            List<CategoriesViewModel> categoriesViewModels = convertToCategoriesListViewModel(categories);
            view.showCategories(categoriesViewModels);
        } else {
            view.showEmptyView();
        }
    }

    /**
     * The request runs on the io scheduler and the result comes back on the ui scheduler. Any
     * error, including the interactor's null-location error, shows the empty view. Loads that
     * overlap are not cancelled, so each one that completes updates the view.
     */
    private void loadCategories() {
        subscriptions.add(interactor.getCategories()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .subscribe(
                        this::showCategories,
                        throwable -> view.showEmptyView()));
    }

    private List<CategoriesViewModel> convertToCategoriesListViewModel(CategoriesApiResponse categories) {
        List<CategoriesViewModel> viewModel = new ArrayList<>();

        // The list is flat: each header item is followed by brochure items that carry a reference
        // to that header.
        int columns = context.getResources().getInteger(R.integer.grid_columns);
        String previewSize = context.getString(R.string.preview_size);

        for (final SectorApiResponse sector : categories.getSectors()) {
            // Example: with grid_columns 3, a sector of 5 brochures gives itemsToShow 3 and
            // hasOverflow true, and a sector of 2 gives 2 and false. An empty sector adds only its
            // header.
            int itemsToShow = Math.min(sector.getBrochures().size(), columns);
            boolean hasOverflow = sector.getBrochures().size() > itemsToShow;
            CategoryHeaderViewModel categoryHeaderViewModel = new CategoryHeaderViewModel(sector, hasOverflow);
            viewModel.add(new CategoriesViewModel(categoryHeaderViewModel));
            for (int i = 0; i < itemsToShow; i++) {
                BrochureApiResponse brochure = sector.getBrochures().get(i);
                String locationString = locationFormatter.getPrettyDistance(brochure.getMinDistance());

                // The dynamic flag is null-safe and ignores case. The preview URL is looked up
                // with the preview_size string resource as its key.
                CategoryBrochureViewModel brochureViewModel = new CategoryBrochureViewModel(brochure.getId(),
                        brochure.getPageCount(),
                        brochure.getPublisherId(),
                        brochure.getPublisherName(),
                        brochure.getPublisherType(),
                        brochure.getPublishedFrom(),
                        brochure.getType() != null && brochure.getType().equalsIgnoreCase("DYNAMIC"),
                        brochure.getValidFrom(),
                        brochure.getValidUntil(),
                        brochure.isHasCoupons(),
                        locationString,
                        brochure.getPreviewUrls().get(previewSize),
                        brochure.isHideValidity());
                viewModel.add(new CategoriesViewModel(brochureViewModel, categoryHeaderViewModel));
            }
        }
        return viewModel;
    }

    private ArrayList<BrochureViewModel> getBrochureViewModels(CategoryHeaderViewModel category) {
        // Unlike the grid rows, the overflow sheet gets every brochure of the category, not just
        // the first columns' worth.
        ArrayList<BrochureViewModel> brochureViewModels = new ArrayList<>(category.getBrochures().size());
        String previewSize = context.getString(R.string.preview_size);
        for (BrochureApiResponse brochure : category.getBrochures()) {
            final BrochureViewModel brochureViewModel = new BrochureViewModel(
                    brochure.getId(),
                    brochure.getPageCount(),
                    brochure.getPublisherId(),
                    brochure.getPublisherName(),
                    brochure.getPublisherType(),
                    brochure.getPreviewUrls().get(previewSize),
                    brochure.getPublishedFrom(),
                    brochure.getValidFrom(),
                    brochure.getValidUntil(),
                    locationFormatter.getPrettyDistance(brochure.getMinDistance()),
                    0, // like count - we don't need it here.
                    Collections.emptyList(), // share images - we don't need it here.
                    brochure.isHideValidity(),
                    brochure.isHasCoupons(),
                    brochure.getType() != null && brochure.getType().equalsIgnoreCase("DYNAMIC")
            );
            brochureViewModels.add(brochureViewModel);
        }
        return brochureViewModels;
    }

    /**
     * Static, so it holds the view but no reference to the presenter. Any received broadcast,
     * whatever its extras, just asks the view to refresh.
     */
    private static class CategoriesBroadcastReceiver extends BroadcastReceiver {

        private final Categories.View view;

        public CategoriesBroadcastReceiver(Categories.View view) {
            this.view = view;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            view.notifyUpdate();
        }
    }
}
