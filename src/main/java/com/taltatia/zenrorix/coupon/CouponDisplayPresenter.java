/*
 * Keeps the view given to onCreate, pushes the publisher name and the coupon list to it once, and
 * drops it in onDestroy; resume and pause do nothing.
 */
package com.taltatia.zenrorix.coupon;

import java.util.List;

import javax.inject.Inject;

/**
 * Shows one publisher's coupons: the publisher's name as the title, then its coupons.
 */
public class CouponDisplayPresenter implements CouponDisplay.Presenter {

    /**
     * Set only by onCreate and nulled by onDestroy, so it is null before the first call and after
     * the second.
     */
    private CouponDisplay.View view;

    @Inject
    public CouponDisplayPresenter() {
    }

    @Override
    public void onCreate(CouponDisplay.View view, List<CouponViewModel> coupons, String publisherName) {
        this.view = view;
        view.setTitle(publisherName);
        view.displayCoupons(coupons);
    }

    @Override
    public void onDestroy() {
        view = null;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }
}
