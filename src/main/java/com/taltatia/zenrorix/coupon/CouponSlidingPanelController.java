/*
 * Sliding panel controller for the coupon list that reports the fixed event category "Coupons" and
 * a page type starting as "CouponListScreen". Its collapse hook and open-tracking event both do
 * nothing.
 */
package com.taltatia.zenrorix.coupon;

import android.support.v4.app.FragmentActivity;

import com.taltatia.zenrorix.map.controller.SlidingPanelController;
import com.sothree.slidinguplegacy.SlidingUpPanelLayout;

public class CouponSlidingPanelController extends SlidingPanelController {

    private String mScreenType = "CouponListScreen";

    private String mEventCategory = "Coupons";


    public CouponSlidingPanelController(SlidingUpPanelLayout slidingPanel, FragmentActivity fragmentActivity) {
        super(slidingPanel, fragmentActivity);
    }

    @Override
    protected void triggerOnCollapsedAction() {
    }

    @Override
    public void sendAnalyticsTrackingOpenEvent() {
        //do nothing
    }

    @Override
    public String getPageType() {
        return mScreenType;
    }

    @Override
    public String getEventCategory() {
        return mEventCategory;
    }


    /**
     * Only the page type can be replaced; the event category stays "Coupons".
     */
    public void setScreenType(String nearbyScreenType) {
        mScreenType = nearbyScreenType;
    }
}
