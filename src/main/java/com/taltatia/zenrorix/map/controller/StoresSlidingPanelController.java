package com.taltatia.zenrorix.map.controller;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.taltatia.common.navigation.BrochureViewerIntentBuilder;
import com.taltatia.common.utils.BitmapUtils;
import com.taltatia.zenrorix.navigation.fragment.StoreDetailFragment;
import com.taltatia.zenrorix.network.stores.Store;
import com.velmenix.android.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class StoresSlidingPanelController extends SlidingPanelController {
    protected String mEventCategory = "RetailerStoreDetailsCard";
    private String mScreenType = "MapScreen";

    FragmentManager mChildFragmentManager;
    private boolean mPartiallyShowBrochures;
    private int mBrochuresCount;

    private String mPublisherName;
    private BrochureViewerIntentBuilder mBrochureToShow;

    private int mMallId;
    private boolean mIsMallController;

    public StoresSlidingPanelController(SlidingUpPanelLayout slidingPanel, FragmentActivity fragmentActivity, FragmentManager childFragmentManager) {
        super(slidingPanel, fragmentActivity);
        mChildFragmentManager = childFragmentManager;
        // default value is true
        mPartiallyShowBrochures = true;
    }

    @Override
    public void expandHeader() {
        // calculate the panel anchor point so that the header and the draggable view are visible
        View draggableView = mSlidingPanel.findViewById(mDraggableViewId);
        View headerView = mSlidingPanel.findViewById(mHeaderViewId);
        if (draggableView != null && headerView != null) {
            float draggableViewHeight = draggableView.getHeight();
            mHeaderHeight = headerView.getHeight();

            // partially show the brochure previews below the header
            if (mPartiallyShowBrochures && mBrochuresCount > 0) {
                // Half the preview image height is added so only the top half of the brochure row
                // peeks out below the header.
                mHeaderHeight += (int) (mFragmentActivity.getResources().getDimension(R.dimen.previewImageHeight) * 0.5);
            }

            // The anchor is the fraction of the panel height left uncovered, so 1 minus the
            // visible share. Example: header 150 px plus 50 px of brochure preview, draggable view
            // 40 px, panel 1200 px gives 1 - 240/1200 = 0.8.
            float hintAnchorPoint = 1 - (mHeaderHeight + draggableViewHeight + 0.0F) / mSlidingPanel.getHeight();

            // A header and handle as tall as the panel or taller give an anchor of zero or less,
            // so the panel is expanded fully instead.
            if (hintAnchorPoint > 0) {
                mSlidingPanel.expandPane(hintAnchorPoint);
            } else {
                mSlidingPanel.expandPane();
            }
        }
    }

    @Override
    public void sendAnalyticsTrackingOpenEvent() {
        if (mIsMallController) {
            mGoogleAnalyticsManager.sendPanelStatusTracking("Open", mEventCategory);
            mGoogleAnalyticsManager.trackEvent(mEventCategory, "Source", mScreenType, null);
            mGoogleAnalyticsManager.trackEvent(mEventCategory, "MallIdentifier", String.valueOf(mMallId), null);
        } else {
            mGoogleAnalyticsManager.sendPanelStatusTracking("Open", mEventCategory);
            // Without a publisher name the card counts as a store group, and this screen type
            // stays stored in mScreenType for every later open event and for getPageType.
            if (TextUtils.isEmpty(mPublisherName)) {
                mScreenType = "RetailersStoreGroupCardScreen";
            } else {
                mGoogleAnalyticsManager.trackEvent("RetailerStoreDetailsCard", "Publisher", mPublisherName, null);
            }

            mGoogleAnalyticsManager.trackEvent("RetailerStoreDetailsCard", "Source", mScreenType, null);
        }

        // Clearing the flag after sending keeps the open event from being tracked again for the
        // same opening.
        mShouldSendTrackingOpenEvent = false;
    }

    @Override
    public String getPageType() {
        return mScreenType;
    }

    @Override
    public String getEventCategory() {
        return mEventCategory;
    }

    @Override
    public void onPanelCollapsed(View panel) {
        super.onPanelCollapsed(panel);

        // try to find dragging handler and switch its orientation
        if (mSlidingPanel.findViewById(R.id.slidingCardHandler) != null) {
            ((ImageView) mSlidingPanel.findViewById(R.id.slidingCardHandler)).setImageResource(R.drawable.ic_storecard_up);
        }
    }

    @Override
    protected void triggerOnCollapsedAction() {
        // The builder is cleared after starting the activity so a later collapse does not open the
        // same brochure again.
        if (mBrochureToShow != null) {
            mFragmentActivity.startActivity(mBrochureToShow.build(mFragmentActivity));
            mFragmentActivity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.dim_out);
            mBrochureToShow = null;
        }
    }

    @Override
    public void onPanelExpanded(View panel) {
        super.onPanelExpanded(panel);

        // try to find dragging handler and switch its orientation
        if (mSlidingPanel.findViewById(R.id.slidingCardHandler) != null) {
            ((ImageView) mSlidingPanel.findViewById(R.id.slidingCardHandler)).setImageResource(R.drawable.ic_storecard_down);
        }
    }

    /**
     * swapping fragment to show store details
     *
     * @param store store whose details to show
     */
    public void swapToStoreDetails(Store store) {
        FragmentTransaction trans = mChildFragmentManager.beginTransaction();
        StoreDetailFragment storeDetailFragment = StoreDetailFragment.newInstance(1, store, this, null);
        trans.replace(R.id.slidingBottomLayout, storeDetailFragment, "storeDetails");
        trans.commit();

        // collapse the panel and expand it again afterwards
        mPanelCollapseAbstractDelegate = mPanelCollapseAndExpandDelegate;
        mSlidingPanel.collapsePane();

        // The publisher is stored after the swap so the next open event reports this store's
        // publisher.
        mPublisherName = store.getPublisherName();
    }

    public void setPublisherName(String publisherName) {
        mPublisherName = publisherName;
    }

    public void setScreenType(String screenType) {
        mScreenType = screenType;
    }

    /**
     * Dismisses this panel and opens the given brochure once the panel has collapsed.
     *
     * @param builder intent Builder to use to show the brochure after this controller hides
     */
    public void requestOpenBrochureOnDismiss(BrochureViewerIntentBuilder builder) {
        // The delegate and the builder must both be set before dismissing, because the collapse
        // callback reads them to launch the brochure.
        mPanelCollapseAbstractDelegate = mPanelCollapseAndTriggerActionDelegate;
        mBrochureToShow = builder;

        // immediately collapse so that requested brochure can show
        dismissPanelIfNecessary();
    }

    public void setBrochureCount(int brochures) {
        // we need to know if we should add height to the header height calculated (only if there are brochures)
        mBrochuresCount = brochures;
    }

    /**
     * Switches open tracking to the mall branch, which reports the mall id instead of the
     * publisher.
     */
    public void useAsMallController(int mallId) {
        mIsMallController = true;
        mMallId = mallId;
        mEventCategory = "MallDetailsCard";
    }

    /**
     * Restores the store event category. The mall id is left as it was but is not reported while
     * the mall flag is false.
     */
    public void useAsStoreController() {
        mIsMallController = false;
        mEventCategory = "RetailerStoreDetailsCard";
    }

    /**
     * Converts the 100 dp threshold to pixels on every call so it matches the context's screen
     * density.
     */
    public boolean isPanelVisible(Context context) {
        // consider panel to be visible only when more than 100 dp of it is visible
        return mSlidingPanel.getPanelVisibleHeight() > BitmapUtils.convertDpToPixel(100.0F, context);
    }
}
