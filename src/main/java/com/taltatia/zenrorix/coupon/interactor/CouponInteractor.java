/*
 * Answers each presenter request by handing over a CouponManager stream: the live or cached
 * publisher groups, sometimes narrowed to one publisher or one coupon. Every request method takes
 * the presenter as an argument and calls exactly one of its methods synchronously before
 * returning. The exception is updateCoupons, which only drives CouponManager and reports nothing
 * back. The opt-out flag lives in SettingsStorage: load methods read it on each call and
 * optInToTracking writes it.
 */
package com.taltatia.zenrorix.coupon.interactor;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.coupon.Coupon;
import com.taltatia.zenrorix.coupon.CouponHeaderViewModel;
import com.taltatia.zenrorix.coupon.CouponManager;
import com.taltatia.zenrorix.coupon.CouponViewModel;
import com.taltatia.zenrorix.coupon.SavedCoupon;
import com.taltatia.zenrorix.coupon.SavedCouponsList;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

/**
 * Gates coupon loading on the "isOptedOut" setting and builds the Rx streams that the coupon
 * presenter subscribes to; the streams are never subscribed here.
 */
public class CouponInteractor implements Coupon.Interactor {

    /**
     * Read by loadCoupons and getCachedCoupons on every call; only optInToTracking writes it, and
     * only ever to false.
     */
    private final SettingsStorage settingsStorage;
    private final CouponManager couponManager;

    @Inject
    public CouponInteractor(SettingsStorage settingsStorage, CouponManager couponManager) {
        this.settingsStorage = settingsStorage;
        this.couponManager = couponManager;
    }

    @Override
    public void loadCoupons(LoadPresenter presenter) {
        // loadCoupons and getCachedCoupons differ only in the manager call; both read the flag on
        // each call, so a changed setting takes effect on the next load.
        if (isOptedOut()) {
            presenter.showOptedOutMessage();
        } else {
            presenter.showCoupons(couponManager.getCouponsGroupedByPublisher(CouponInteractor.class));
        }
    }

    @Override
    public void optInToTracking(OptInPresenter presenter) {
        // Cleared first, so later loads stop showing the opted-out message.
        settingsStorage.saveBooleanValue("isOptedOut", false);
        // Not checked against the flag, which was just cleared; the presenter gets the live
        // grouped stream.
        presenter.showCoupons(couponManager.getCouponsGroupedByPublisher(CouponInteractor.class));
    }

    @Override
    public void loadOverflowItems(OverflowCouponsPresenter presenter, CouponHeaderViewModel headerViewModel) {
        // Narrows the live grouped stream to the header's publisher; neither overflow method
        // checks the opt-out flag.
        presenter.showOverflowCoupons(
                getPublisherCoupons(couponManager.getCouponsGroupedByPublisher(CouponInteractor.class), headerViewModel),
                headerViewModel);
    }

    @Override
    public void updateCoupons(boolean isForceUpdate, boolean isRefeshUpdate) {
        // The force flag goes straight to update; expired coupons are cleared only when
        // isRefeshUpdate is true, and the update call is always issued first.
        couponManager.update(isForceUpdate);
        if (isRefeshUpdate) {
            couponManager.clearExpiredCoupons();
        }
    }

    @Override
    public void getCachedCoupons(LoadPresenter presenter) {
        if (isOptedOut()) {
            presenter.showOptedOutMessage();
        } else {
            presenter.showCoupons(couponManager.getCachedCouponsGroupedByPublisher(CouponInteractor.class));
        }
    }

    @Override
    public void getCachedOverflowItems(OverflowCouponsPresenter presenter, CouponHeaderViewModel headerViewModel) {
        // Same publisher filter as loadOverflowItems, but over the cached groups.
        presenter.showOverflowCoupons(
                getPublisherCoupons(couponManager.getCachedCouponsGroupedByPublisher(CouponInteractor.class), headerViewModel),
                headerViewModel);
    }

    @Override
    public void loadCoupon(SingleCouponPresenter presenter, long couponId) {
        // Used by deeplinks, where no view model exists yet.
        presenter.showCoupon(couponManager.getCoupon(couponId));
    }

    @Override
    public void loadCoupon(SingleCouponPresenter presenter, final CouponViewModel viewModel) {
        // Searches every cached coupon of all publishers; without a match nothing is emitted.
        presenter.showCoupon(couponManager.getCachedCouponsGroupedByPublisher(CouponInteractor.class)
                .flatMap(new Func1<List<SavedCouponsList>, Observable<SavedCouponsList>>() {
                    @Override
                    public Observable<SavedCouponsList> call(List<SavedCouponsList> savedCouponsLists) {
                        // Emits the groups of each list in order, so a stream that emits several
                        // lists yields all of their groups.
                        return Observable.from(savedCouponsLists);
                    }
                })
                .flatMap(new Func1<SavedCouponsList, Observable<SavedCoupon>>() {
                    @Override
                    public Observable<SavedCoupon> call(SavedCouponsList savedCouponsList) {
                        // SavedCouponsList is iterated directly, so each of its SavedCoupon
                        // entries becomes one item.
                        return Observable.from(savedCouponsList);
                    }
                })
                .filter(new Func1<SavedCoupon, Boolean>() {
                    @Override
                    public Boolean call(SavedCoupon savedCoupon) {
                        // Matches by id only: for a view model with id 42, every cached coupon
                        // with id 42 in any publisher group passes, so a repeated id is emitted
                        // more than once.
                        return savedCoupon.getId() == viewModel.getId();
                    }
                }));
    }

    /**
     * Keeps only the group of the header's publisher; an empty group when it has none left.
     */
    private Observable<SavedCouponsList> getPublisherCoupons(Observable<List<SavedCouponsList>> groups,
                                                             final CouponHeaderViewModel header) {
        return groups
                .flatMap(new Func1<List<SavedCouponsList>, Observable<SavedCouponsList>>() {
                    @Override
                    public Observable<SavedCouponsList> call(List<SavedCouponsList> savedCouponsLists) {
                        // A null list is treated like an empty one: the filter then sees no groups
                        // and defaultIfEmpty supplies the empty list.
                        return savedCouponsLists == null ? Observable.<SavedCouponsList>empty() : Observable.from(savedCouponsLists);
                    }
                })
                .filter(new Func1<SavedCouponsList, Boolean>() {
                    @Override
                    public Boolean call(SavedCouponsList savedCouponsList) {
                        // Example: the source emits [A (publisher 7), B (publisher 9)]. For header
                        // publisher 9, only B passes. For publisher 5 nothing passes, and the
                        // single empty SavedCouponsList is emitted on completion. Groups that
                        // share a publisher id all pass.
                        return savedCouponsList.getPublisherId() == header.getPublisherId();
                    }
                })
                .defaultIfEmpty(new SavedCouponsList());
    }

    private boolean isOptedOut() {
        // Defaults to false, so a missing setting counts as not opted out.
        return settingsStorage.readBooleanValue("isOptedOut", false);
    }
}
