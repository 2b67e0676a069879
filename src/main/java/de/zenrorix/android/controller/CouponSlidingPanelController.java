/*
 * Sliding panel controller for the coupon list screen. It defines no collapse action and sends no
 * open event, and only supplies the page type, which defaults to "CouponListScreen" and can be
 * replaced, and the "Coupons" analytics category.
 */
package de.zenrorix.android.controller;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class CouponSlidingPanelController extends SlidingPanelController {
    FragmentManager mChildFragmentManager;
    /**
     * Hides the base class's protected field of the same name; the constructor assigns both the
     * same activity.
     */
    FragmentActivity mFragmentActivity;

    private String mScreenType = "CouponListScreen";
    private String mEventCategory = "Coupons";


    public CouponSlidingPanelController(SlidingUpPanelLayout slidingPanel, FragmentActivity fragmentActivity, FragmentManager childFragmentManager) {
        super(slidingPanel, fragmentActivity);
        mFragmentActivity = fragmentActivity;
        mChildFragmentManager = childFragmentManager;
    }

    /**
     * Empty, so installing the collapse-and-trigger delegate has no effect for coupons.
     */
    @Override
    protected void triggerOnCollapsedAction() {
    }

    @Override
    public void sendAnalyticsTrackingOpenEvent() {

    }

    @Override
    public String getPageType() {
        return mScreenType;
    }

    @Override
    public String getEventCategory() {
        return mEventCategory;
    }

    public void setScreenType(String screenType) {
        mScreenType = screenType;
    }

}
