/*
 * Turns presenter requests into coupon data streams, with grouped-list loads gated on an opt-out
 * flag kept in settings storage. Load methods hand the requesting presenter an Observable from the
 * coupon manager, not finished data, so the presenter chooses threads and owns the subscription.
 * Opting in clears the flag and then pushes the grouped coupons at once. Updates ask the manager
 * to refresh and can purge expired coupons afterwards. Single-coupon and overflow lookups search
 * the cached grouped lists.
 */
package com.taltatia.zenrorix.coupon.interactor;

import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.coupon.CouponHeaderViewModel;
import com.taltatia.zenrorix.coupon.CouponManager;
import com.taltatia.zenrorix.coupon.CouponViewModel;
import com.taltatia.zenrorix.coupon.SavedCoupon;
import com.taltatia.zenrorix.coupon.SavedCouponsList;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class CouponInteractorImpl implements CouponInteractor {

    private final CouponManager couponManager;
    private final SettingsStorage settingsStorage;

    public CouponInteractorImpl(SettingsStorage settingsStorage, CouponManager couponManager) {
        this.couponManager = couponManager;
        this.settingsStorage = settingsStorage;
    }

    @Override
    public void optInToTracking(OptInPresenter requester) {
        // Clearing the flag first means later loadCoupons and getCachedCoupons calls take the
        // non-opted-out branch.
        settingsStorage.saveBooleanValue("isOptedOut", false);
        requester.showCoupons(couponManager.getCouponsGroupedByPublisher(CouponInteractorImpl.class));
    }

    @Override
    public void loadCoupons(LoadPresenter requester) {
        // When opted out the manager is not queried at all; the presenter only receives the
        // opted-out callback.
        if (isOptedOut()) {
            requester.showOptedOutMessage();
        } else {
            requester.showCoupons(couponManager.getCouponsGroupedByPublisher(CouponInteractorImpl.class));
        }

    }

    @Override
    public void getCachedCoupons(LoadPresenter requester) {
        if (isOptedOut()) {
            requester.showOptedOutMessage();
        } else {
            // Same gate as loadCoupons but reads the cached grouping; the presenter uses this path
            // when restoring from a saved state.
            requester.showCoupons(couponManager.getCachedCouponsGroupedByPublisher(CouponInteractorImpl.class));
        }
    }

    @Override
    public void updateCoupons(boolean force, boolean clearExpiredCoupons) {
        // The expired-coupon purge is requested only after the update call returns, and only when
        // the second flag is true.
        couponManager.update(force);
        clearExpiredCoupons(clearExpiredCoupons);
    }

    @Override
    public void loadOverflowItems(OverflowCouponsPresenter requester, final CouponHeaderViewModel header) {

        // Flattens the cached groups and keeps the group whose publisher id matches the header's;
        // with no match the stream emits one empty SavedCouponsList, which the presenter's
        // overflow observer treats as a signal to finish the screen.
        final Observable<SavedCouponsList> overflowCoupons = couponManager.getCachedCouponsGroupedByPublisher(CouponInteractorImpl.class).flatMap(new Func1<List<SavedCouponsList>, Observable<SavedCouponsList>>() {
            @Override
            public Observable<SavedCouponsList> call(List<SavedCouponsList> savedCouponsLists) {
                return Observable.from(savedCouponsLists);
            }
        }).filter(new Func1<SavedCouponsList, Boolean>() {
            @Override
            public Boolean call(SavedCouponsList savedCouponsList) {
                return savedCouponsList.getPublisherId() == header.getPublisherId();
            }
        }).defaultIfEmpty(new SavedCouponsList());

        requester.showOverflowCoupons(overflowCoupons, header);
    }

    @Override
    public void loadCoupon(SingleCouponPresenter requester, final CouponViewModel coupon) {

        // Flattens groups into single coupons and keeps those with the clicked coupon's id; if
        // none matches the stream completes without an item, so the presenter's viewer is never
        // opened.
        final Observable<SavedCoupon> couponObservable = couponManager.getCachedCouponsGroupedByPublisher(CouponInteractorImpl.class).flatMap(new Func1<List<SavedCouponsList>, Observable<SavedCouponsList>>() {
            @Override
            public Observable<SavedCouponsList> call(List<SavedCouponsList> savedCouponsLists) {
                return Observable.from(savedCouponsLists);
            }
        }).flatMap(new Func1<SavedCouponsList, Observable<SavedCoupon>>() {
            @Override
            public Observable<SavedCoupon> call(SavedCouponsList savedCouponsList) {
                return Observable.from(savedCouponsList);
            }
        }).filter(new Func1<SavedCoupon, Boolean>() {
            @Override
            public Boolean call(SavedCoupon savedCoupon) {
                return savedCoupon.getId() == coupon.getId();
            }
        });
        requester.showCoupon(couponObservable);
    }

    @Override
    public void loadCoupon(SingleCouponPresenter requester, long couponId) {
        // Id-only lookup goes straight to the manager, which is what a deeplink carrying just a
        // coupon id needs.
        final Observable<SavedCoupon> couponObservable = couponManager.getCoupon(couponId);
        requester.showCoupon(couponObservable);
    }

    private void clearExpiredCoupons(boolean clearExpiredCoupons) {
        if (clearExpiredCoupons) {
            couponManager.clearExpiredCoupons();
        }
    }

    private boolean isOptedOut() {
        // A missing key reads as false, so a user counts as opted in until something stores true
        // under this key.
        return settingsStorage.readBooleanValue("isOptedOut", false);
    }
}
