/*
 * Panel controller for the publisher screen that can open a brochure once the panel has finished
 * collapsing. requestOpenBrochureOnDismiss stores the brochure builder, installs the base class's
 * collapse-and-trigger delegate and collapses the panel. On collapse the base class calls
 * triggerOnCollapsedAction, which starts the brochure with a bottom-to-top transition. Page type
 * and analytics category come from fields with defaults, the page type being replaceable through
 * setScreenType.
 */
package de.zenrorix.android.controller;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.zenrorix.android.R;
import de.zenrorix.android.helper.BrochureHelper;

public class BrochurePanelController extends SlidingPanelController {
    FragmentManager mChildFragmentManager;

    private String mScreenType = "PublishersScreen";
    private String mEventCategory = "RetailBrochureCard";
    private String mPublisherName;



    public BrochurePanelController(SlidingUpPanelLayout slidingPanel, FragmentActivity fragmentActivity, FragmentManager childFragmentManager) {
        super(slidingPanel, fragmentActivity);
        mChildFragmentManager = childFragmentManager;
    }

    @Override
    protected void triggerOnCollapsedAction() {
        // Runs only when a brochure was requested; otherwise only the progress indicator is
        // hidden.
        if (mBrochureToShow != null) {
            mBrochureToShow.viewWithTransition(mFragmentActivity, R.anim.bottom_to_top, R.anim.dim_out);
            // Cleared so that a later collapse does not open the same brochure again.
            mBrochureToShow = null;
        }

        mFragmentActivity.setProgressBarIndeterminateVisibility(false);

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

    public void setPublisherName(String mPublisherName) {
        this.mPublisherName = mPublisherName;
    }

    public void setScreenType(String screenType) {
        mScreenType = screenType;
    }

    /* Brochure specific functionality */


    private BrochureHelper.Builder mBrochureToShow;

    public void requestOpenBrochureOnDismiss(BrochureHelper.Builder brochureHelper) {
        // Must be set before collapsing, because onPanelCollapsed reads it; the delegate clears
        // itself after one use.
        mPanelCollapseAbstractDelegate = mPanelCollapseAndTriggerActionDelegate;
        mBrochureToShow = brochureHelper;
        // If the panel is already collapsed, no collapse happens and the brochure stays pending
        // until a later collapse.
        dismissPanelIfNecessary();
    }

}
