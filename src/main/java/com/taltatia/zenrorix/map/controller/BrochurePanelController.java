/*
 * Panel controller whose collapse can open a brochure viewer: a caller hands over an intent
 * builder, the panel collapses, and the collapse hook starts the activity with a slide-up
 * transition. Its event category is null, so the base class sends no close or maximize tracking
 * for it.
 */
package com.taltatia.zenrorix.map.controller;

import android.support.v4.app.FragmentActivity;

import com.taltatia.common.navigation.BrochureViewerIntentBuilder;
import com.velmenix.android.R;
import com.sothree.slidinguplegacy.SlidingUpPanelLayout;

public class BrochurePanelController extends SlidingPanelController {

    private BrochureViewerIntentBuilder mBrochureToShow;

    public BrochurePanelController(SlidingUpPanelLayout slidingPanel, FragmentActivity ctx) {
        super(slidingPanel, ctx);
    }

    @Override
    public void sendAnalyticsTrackingOpenEvent() {

    }

    @Override
    public String getPageType() {
        return "PublishersScreen";
    }

    @Override
    protected void triggerOnCollapsedAction() {
        // Null when no brochure was requested. Clearing it after launch keeps a later collapse
        // from reopening the same brochure.
        if (mBrochureToShow != null) {
            mFragmentActivity.startActivity(mBrochureToShow.build(mFragmentActivity));
            mFragmentActivity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.dim_out);
            mBrochureToShow = null;
        }
        mFragmentActivity.setProgressBarIndeterminateVisibility(false);
    }

    @Override
    public String getEventCategory() {
        return null;
    }

    public void requestOpenBrochureOnDismiss(BrochureViewerIntentBuilder brochureToShow) {
        // The trigger delegate must be set before collapsing so that the next onPanelCollapsed
        // reaches triggerOnCollapsedAction.
        mPanelCollapseAbstractDelegate = mPanelCollapseAndTriggerActionDelegate;
        mBrochureToShow = brochureToShow;
        dismissPanelIfNecessary();
    }
}
