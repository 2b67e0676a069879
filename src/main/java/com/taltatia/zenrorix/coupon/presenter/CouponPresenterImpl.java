/*
 * Drives two coupon screens, a grouped list and a per-publisher overflow list, by asking the
 * interactor for data and receiving Observables back through the requester callbacks it
 * implements. Each stream is subscribed on the io scheduler, delivered on the view's UI scheduler
 * and held in a CompositeSubscription. The required call order is onCreate (sets view and
 * receiver), then onResume (creates the subscription set and registers the receiver), then onPause
 * (tears both down). A local broadcast named CouponIntentServiceFinished reloads whichever screen
 * is active. Results are mapped from SavedCoupon groups into CouponWrapperViewModel rows of
 * headers and coupons.
 */
package com.taltatia.zenrorix.coupon.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.taltatia.common.R;
import com.taltatia.zenrorix.coupon.CouponHeaderViewModel;
import com.taltatia.zenrorix.coupon.CouponManager;
import com.taltatia.zenrorix.coupon.CouponViewModel;
import com.taltatia.zenrorix.coupon.CouponWrapperViewModel;
import com.taltatia.zenrorix.coupon.SavedCoupon;
import com.taltatia.zenrorix.coupon.SavedCouponsList;
import com.taltatia.zenrorix.coupon.interactor.CouponInteractor;
import com.taltatia.zenrorix.coupon.view.CouponView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class CouponPresenterImpl implements CouponInteractor.LoadPresenter, CouponInteractor.OptInPresenter, CouponInteractor.OverflowCouponsPresenter, CouponInteractor.SingleCouponPresenter, CouponPresenter {

    private final CouponInteractor couponInteractor;
    private final Context context;
    private final CouponManager couponManager;

    /**
     * Recreated on every resume: in RxJava 1 a CompositeSubscription that has been unsubscribed
     * immediately unsubscribes anything added to it later.
     */
    private CompositeSubscription subscriptions;
    /**
     * Built by the matching onCreate method, registered on resume and unregistered on pause; it is
     * null until onCreate runs.
     */
    private BroadcastReceiver messageReceiver;
    private CouponView couponView;
    /**
     * Null on a first launch; onResumeGroupedCoupons uses it to choose between a live load and the
     * cached coupons.
     */
    private Bundle savedInstanceState;

    public CouponPresenterImpl(CouponInteractor couponInteractor, Context context, CouponManager couponManager) {
        this.couponInteractor = couponInteractor;
        this.context = context;
        this.couponManager = couponManager;
    }

    @Override
    public void onCreateGroupedCoupons(CouponView view, Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        this.couponView = view;
        // Requests a non-forced refresh plus an expired-coupon purge; the receiver built next
        // reloads the list whenever the finished broadcast arrives.
        couponInteractor.updateCoupons(false, true);
        messageReceiver = new GroupedCouponsBroadcastReceiver(couponInteractor, this);
    }

    @Override
    public void onCreateOverflowCoupons(CouponView view, CouponHeaderViewModel header) {
        this.couponView = view;
        messageReceiver = new OverflowCouponsBroadcastReceiver(couponInteractor, this, header);
    }

    @Override
    public void onResumeGroupedCoupons() {
        // Must exist before the interactor calls back into showCoupons, which adds its
        // subscription to this set.
        subscriptions = new CompositeSubscription();
        registerCouponsBroadcastReceiver();
        // A restored instance shows cached coupons instead of triggering a full load.
        if (savedInstanceState == null) {
            couponInteractor.loadCoupons(this);
        } else {
            couponInteractor.getCachedCoupons(this);
        }
    }

    @Override
    public void onResumeOverflowCoupons(CouponHeaderViewModel header) {
        subscriptions = new CompositeSubscription();
        registerCouponsBroadcastReceiver();
        couponInteractor.loadOverflowItems(this, header);
        // showOverflowCoupons does not set the loading view itself, so it is set here after the
        // load is started.
        couponView.showLoading();

    }

    @Override
    public void onPause() {
        // Cancels pending streams so no result reaches the view after pause; onResume must have
        // run first, otherwise subscriptions is still null.
        subscriptions.unsubscribe();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(messageReceiver);
    }

    @Override
    public void onOptIn() {
        couponInteractor.optInToTracking(this);
    }

    @Override
    public void onCouponClicked(CouponViewModel coupon) {
        // The clicked coupon is looked up by id in the cached groups; the result comes back
        // through showCoupon.
        couponInteractor.loadCoupon(this, coupon);
    }

    @Override
    public void onMoreButtonClicked(CouponHeaderViewModel header) {
        // Only asks the view to open the overflow screen for this publisher; no data is loaded
        // here.
        couponView.showCouponsOverflow(header);
    }

    @Override
    public void handleDeeplink(Bundle arguments) {

        // Both keys are required; if either is missing the bundle stays untouched and nothing
        // happens.
        if (arguments != null && arguments.containsKey("couponAction") && arguments.containsKey("couponOrRetailerId")) {
            final String action = arguments.getString("couponAction");
            final long couponOrPublisherId = arguments.getLong("couponOrRetailerId");

            // consume the deeplink arguments
            arguments.remove("couponAction");
            // With both keys removed, calling handleDeeplink again with the same bundle does
            // nothing, so the link acts only once.
            arguments.remove("couponOrRetailerId");

            Timber.d("has arguments: %s/%d", action, couponOrPublisherId);
            // Example: action "couponId" with couponOrRetailerId 42 loads coupon 42 into the
            // viewer; action "publisherId" with 42 scrolls the list to publisher 42.
            if ("couponId".equals(action)) {
                couponInteractor.loadCoupon(this, couponOrPublisherId);
            } else if ("publisherId".equals(action)) {
                couponView.scrollToItem(couponOrPublisherId);
            } else {
                Timber.w("the deeplink contains an unknown action: %s", action);
            }
        }
    }

    @Override
    public void onCouponDeletedClicked(CouponViewModel coupon) {
        deleteCoupon(coupon);
    }

    @Override
    public void showCoupon(Observable<SavedCoupon> showCouponObservable) {
        // Needs onResume to have created subscriptions; the lookup runs on io and the coupon
        // viewer opens on the UI scheduler.
        subscriptions.add(showCouponObservable.
                subscribeOn(Schedulers.io()).
                observeOn(couponView.getUiScheduler()).
                subscribe(getShowCouponObserver()));
    }

    @Override
    public void showOptedOutMessage() {
        couponView.showOptoutView();
    }

    @Override
    public void showCoupons(Observable<List<SavedCouponsList>> couponsObservable) {
        // The loading view is set right after subscribing; because results are delivered on the UI
        // scheduler, the observer replaces it when a result or error arrives.
        subscriptions.add(couponsObservable.subscribeOn(Schedulers.io()).observeOn(couponView.getUiScheduler()).subscribe(getShowCouponsObserver()));
        couponView.showLoading();
    }

    @Override
    public void showOverflowCoupons(Observable<SavedCouponsList> overflowCoupons, CouponHeaderViewModel header) {
        subscriptions.add(overflowCoupons.subscribeOn(Schedulers.io()).observeOn(couponView.getUiScheduler()).subscribe(getShowOverflowCouponsObserver(header)));
    }

    private void registerCouponsBroadcastReceiver() {
        // Only local broadcasts with exactly this action reach the receiver; onPause unregisters
        // it again.
        LocalBroadcastManager.getInstance(context).registerReceiver(messageReceiver, new IntentFilter("CouponIntentServiceFinished"));
    }

    private Observer<List<SavedCouponsList>> getShowCouponsObserver() {
        return new Observer<List<SavedCouponsList>>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Any stream failure shows the same view as a result with no publisher groups.
                couponView.showCouponNotAvailableEmptyView();
            }

            @Override
            public void onNext(List<SavedCouponsList> savedCouponList) {

                // A non-null list with zero groups shows the not-available view, a null list shows
                // the empty-list view, and anything else is converted into header and coupon rows.
                if (isCouponsUnavailable(savedCouponList)) {
                    couponView.showCouponNotAvailableEmptyView();
                } else if (isCouponListEmpty(savedCouponList)) {
                    couponView.showEmptyList();
                } else {
                    couponView.showCouponList(convertToCouponsListViewModel(savedCouponList));
                }
            }
        };
    }

    private Observer<SavedCouponsList> getShowOverflowCouponsObserver(final CouponHeaderViewModel header) {
        return new Observer<SavedCouponsList>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                couponView.showCouponNotAvailableEmptyView();
            }

            @Override
            public void onNext(SavedCouponsList savedCouponsList) {
                // An empty group closes the overflow screen; this includes the default empty list
                // the interactor emits when no publisher matches.
                if (savedCouponsList.size() == 0) {
                    couponView.finish();
                } else {
                    // Every coupon of the group is shown, unlike the grouped screen, which caps
                    // each group at the grid column count.
                    final ArrayList<CouponWrapperViewModel> couponWrapperViewModels = new ArrayList<>(savedCouponsList.size());

                    for (SavedCoupon savedCoupon : savedCouponsList) {
                        couponWrapperViewModels.add(CouponWrapperViewModel.coupon(convertToCouponViewModel(savedCoupon, header)));
                    }
                    couponView.showCouponList(couponWrapperViewModels);
                }
            }
        };
    }

    private Observer<SavedCoupon> getShowCouponObserver() {
        return new Observer<SavedCoupon>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(SavedCoupon coupon) {
                couponView.showCouponViewer(coupon);
            }
        };
    }

    /**
     * Flattens the groups into one row list: a header row for each publisher, followed by at most
     * grid_columns coupon rows. Example: with 3 columns and a group of 5 coupons, one header and
     * the first 3 coupons are added. The header's last argument is true because 5 > 2.
     */
    private List<CouponWrapperViewModel> convertToCouponsListViewModel(List<SavedCouponsList> savedCouponList) {

        List<CouponWrapperViewModel> viewModel = new ArrayList<>();

        // The column count comes from an integer resource, so it can differ between device
        // configurations.
        int columns = context.getResources().getInteger(R.integer.grid_columns);

        for (SavedCouponsList i : savedCouponList) {

            CouponWrapperViewModel header = CouponWrapperViewModel.header(i.getPublisherName(), i.getPublisherLogoUrl(), i.getPublisherId(), i.size() > 2);
            viewModel.add(header);
            final int itemsToShow = Math.min(i.size(), columns);
            for (int j = 0; j < itemsToShow; j++) {
                SavedCoupon savedCoupon = i.get(j);
                final CouponWrapperViewModel couponsViewModels = CouponWrapperViewModel
                        .coupon(convertToCouponViewModel(savedCoupon, header.header));
                viewModel.add(couponsViewModels);
            }
        }

        return viewModel;
    }

    /**
     * Copies the saved coupon's fields in constructor order; the argument before the header is
     * always passed as null.
     */
    private CouponViewModel convertToCouponViewModel(SavedCoupon savedCoupon, CouponHeaderViewModel header) {
        return new CouponViewModel(savedCoupon.getId(),
                savedCoupon.getBrochureId(),
                savedCoupon.getTitle(),
                savedCoupon.getDescription(),
                savedCoupon.getSavingText(),
                savedCoupon.getValidFrom(),
                savedCoupon.getValidUntil(),
                savedCoupon.getValidityString(),
                savedCoupon.getBarcodeUrl(),
                savedCoupon.getImagePreviewUrl(),
                null,
                header);
    }

    private void deleteCoupon(CouponViewModel coupon) {
        // The manager takes a list of ids, so the single id is wrapped in a one-element list; the
        // view is not refreshed here.
        ArrayList<Long> couponsIdToDelete = new ArrayList<>();
        couponsIdToDelete.add(coupon.getId());
        couponManager.deleteCoupons(couponsIdToDelete);
    }

    private boolean isCouponListEmpty(List<SavedCouponsList> savedCoupons) {
        return savedCoupons == null;
    }

    private boolean isCouponsUnavailable(List<SavedCouponsList> savedCouponList) {
        return savedCouponList != null && savedCouponList.size() == 0;
    }

    /**
     * Static receiver that reloads the grouped list on each finished broadcast; it reaches the
     * presenter only through the requester field.
     */
    private static class GroupedCouponsBroadcastReceiver extends BroadcastReceiver {

        private final CouponInteractor interactor;
        private final CouponInteractor.LoadPresenter requester;

        public GroupedCouponsBroadcastReceiver(CouponInteractor interactor, CouponInteractor.LoadPresenter requester) {
            this.interactor = interactor;
            this.requester = requester;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            interactor.loadCoupons(requester);
        }
    }

    /**
     * Works like the grouped receiver but reloads only the overflow group for the header captured
     * at creation.
     */
    private static class OverflowCouponsBroadcastReceiver extends BroadcastReceiver {

        private final CouponInteractor interactor;
        private final CouponInteractor.OverflowCouponsPresenter requester;
        private CouponHeaderViewModel header;

        public OverflowCouponsBroadcastReceiver(CouponInteractor interactor, CouponInteractor.OverflowCouponsPresenter requester, CouponHeaderViewModel header) {
            this.interactor = interactor;
            this.requester = requester;
            this.header = header;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            interactor.loadOverflowItems(requester, header);
        }
    }
}
