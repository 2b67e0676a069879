/*
 * Lists the screen operations that CouponFragment implements and the presenter calls. These cover
 * the full and animated list updates, the loading, opt-out and empty states, the coupon viewer and
 * overflow screens, scrolling, deep links and closing the host.
 */
package com.taltatia.zenrorix.coupon.view;

import com.taltatia.zenrorix.coupon.CouponHeaderViewModel;
import com.taltatia.zenrorix.coupon.CouponWrapperViewModel;
import com.taltatia.zenrorix.coupon.SavedCoupon;
import com.taltatia.zenrorix.coupon.presenter.AnimationChange;

import java.util.List;

import rx.Scheduler;

public interface CouponView {

    void showCouponList(List<CouponWrapperViewModel> allSavedCoupons);

    void showCouponViewer(SavedCoupon coupon);

    void showUpdatedCouponList(List<CouponWrapperViewModel> allSavedCoupons, List<AnimationChange> animationChanges);

    void showCouponNotAvailableEmptyView();

    void showOptoutView();

    void showEmptyList();

    void showLoading();

    void showCouponsOverflow(CouponHeaderViewModel coupon);

    /**
     * Returns the scheduler on which the presenter should call back into the view.
     */
    Scheduler getUiScheduler();

    void scrollToItem(long couponOrPublisherId);

    void handleDeepLink();

    void finish();
}
