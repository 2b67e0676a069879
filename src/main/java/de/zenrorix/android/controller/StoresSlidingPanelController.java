/*
 * Drives a sliding bottom panel that shows a store's detail card, sizes its collapsed header and
 * reports open events to analytics. swapToStoreDetails puts a StoreDetailFragment into the panel,
 * collapses it and remembers the publisher, which the open-event tracking later reads.
 * useAsMallController and useAsStoreController switch the event category and which fields are
 * tracked. requestOpenBrochureOnDismiss stores a brochure and dismisses the panel, and
 * triggerOnCollapsedAction then opens that brochure once.
 */
package de.zenrorix.android.controller;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.zenrorix.android.R;
import de.zenrorix.android.fragment.StoreDetailFragment;
import de.zenrorix.android.helper.BrochureHelper;
import de.zenrorix.android.models.Store;
import de.zenrorix.android.utils.AnalyticsManager;

public class StoresSlidingPanelController extends SlidingPanelController {

	/**
	 * Publisher of the shown store; an empty value in store mode makes the open event report a
	 * store-group card instead of a publisher.
	 */
	private String mPublisherName;
    /**
     * Brochure waiting to open after the panel collapses; null when none is pending.
     */
    private BrochureHelper.Builder mBrochureToShow;
    private boolean mPartiallyShowBrochures;
    /**
     * Set through setBrochureCount; expandHeader adds the brochure peek only when this is above
     * zero.
     */
    private int mBrochuresCount;

    FragmentManager mChildFragmentManager;
    /**
     * Reported as the "Source" of open events and returned by getPageType;
     * sendAnalyticsTrackingOpenEvent can overwrite it.
     */
    private String mScreenType = "MapScreen";
    protected String mEventCategory = "RetailerStoreDetailsCard";

    private boolean mIsMallController;
    private int mMallId;

    public StoresSlidingPanelController(SlidingUpPanelLayout _slidingPanel, FragmentActivity _activity, FragmentManager _fragmentManager) {
        super(_slidingPanel, _activity);
		this.mChildFragmentManager = _fragmentManager;
        mPartiallyShowBrochures = true;
	}

    @Override
    public void expandHeader() {
        // The expansion fraction comes from the heights of the draggable handle, the header and
        // the whole panel. With header 100, handle 50, panel 600 and a preview height of 80, the
        // header grows to 140 and the result is 1 - 190/600 ≈ 0.68. If either view is not found,
        // nothing happens.
        View slidingDraggableElement = mSlidingPanel.findViewById(mDraggableViewId);
        View slidingHeaderView = mSlidingPanel.findViewById(mHeaderViewId);

        if (slidingDraggableElement != null && slidingHeaderView != null) {
            final float draggableSize = slidingDraggableElement.getHeight();
            mHeaderHeight = slidingHeaderView.getHeight();

            // Let half of the brochure preview peek out below the header
            if (mPartiallyShowBrochures && mBrochuresCount > 0)
                mHeaderHeight += (int) (mFragmentActivity.getResources().getDimension(R.dimen.previewImageHeight) * 0.5);

            float sepBarsSize = 0;

            float result = 1 - (mHeaderHeight + draggableSize + sepBarsSize) / mSlidingPanel.getHeight();

            // A result of zero or below means the header and handle fill the panel, so the
            // no-argument expandPane is used.
            if (result > 0) {
                mSlidingPanel.expandPane(result);
            } else {
                mSlidingPanel.expandPane();
            }
        }
    }

    public void swapToStoreDetails(Store _store) {
		FragmentTransaction transaction = mChildFragmentManager.beginTransaction();
        // The new fragment replaces whatever sits in slidingBottomLayout, so only one detail card
        // is shown at a time.
        StoreDetailFragment storeDetailFragment = StoreDetailFragment.newInstance(1, _store, this, null);
		transaction.replace(R.id.slidingBottomLayout, storeDetailFragment, "storeDetails");
		transaction.commit();

        // Selects the collapse behaviour that expands again, in place of the brochure-opening one
        // that requestOpenBrochureOnDismiss may have set.
        mPanelCollapseAbstractDelegate = mPanelCollapseAndExpandDelegate;
		
			mSlidingPanel.collapsePane();

		mPublisherName = _store.getPublisherName();
	}
	
    @Override
    public void sendAnalyticsTrackingOpenEvent() {
        // Mall mode logs the source and mall id under mEventCategory. Store mode always logs under
        // the literal "RetailerStoreDetailsCard" and adds the publisher only when one is set.
        if (mIsMallController) {
            AnalyticsManager.sendPanelStatusTracking(mFragmentActivity, "Open", mEventCategory);
            AnalyticsManager.trackEvent(mFragmentActivity, mEventCategory, "Source", mScreenType, null);
            AnalyticsManager.trackEvent(mFragmentActivity, mEventCategory, "MallIdentifier", String.valueOf(mMallId), null);
        } else {
            AnalyticsManager.sendPanelStatusTracking(mFragmentActivity, "Open", mEventCategory);

            if (TextUtils.isEmpty(mPublisherName)) {
                // This overwrites mScreenType for good, so later open events and getPageType also
                // report the store-group screen until setScreenType is called.
                mScreenType = "RetailersStoreGroupCardScreen";
            } else {
                AnalyticsManager.trackEvent(mFragmentActivity, "RetailerStoreDetailsCard", "Publisher", mPublisherName, null);
            }

            AnalyticsManager.trackEvent(mFragmentActivity, "RetailerStoreDetailsCard", "Source", mScreenType, null);
        }
        this.mShouldSendTrackingOpenEvent = false;
    }
	
	public void setPublisherName(String _publisherName) {
		this.mPublisherName = _publisherName;
	}
	
	public void setScreenType(String _screenType) {
		this.mScreenType = _screenType;	
	}

    public void requestOpenBrochureOnDismiss(BrochureHelper.Builder _brochureToShow) {
        // Switches to the delegate that triggers an action after collapse, so that dismissal leads
        // to triggerOnCollapsedAction opening the stored brochure.
        mPanelCollapseAbstractDelegate = mPanelCollapseAndTriggerActionDelegate;

        mBrochureToShow = _brochureToShow;

        dismissPanelIfNecessary();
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
    protected void triggerOnCollapsedAction() {
        // Clearing the field after opening stops a second collapse from opening the same brochure
        // again.
        if (mBrochureToShow != null) {
            mBrochureToShow.viewWithTransition(mFragmentActivity, R.anim.bottom_to_top, R.anim.dim_out);
            mBrochureToShow = null;
        }
    }


    @Override
    public void onPanelCollapsed(View panel) {
        super.onPanelCollapsed(panel);

        // The handle icon points up while collapsed and down while expanded, telling the user
        // which way the card will move.
        if (mSlidingPanel.findViewById(R.id.slidingCardHandler) != null)
            ((ImageView)mSlidingPanel.findViewById(R.id.slidingCardHandler)).setImageResource(R.drawable.ic_storecard_up);

    }

    @Override
    public void onPanelExpanded(View panel) {
        super.onPanelExpanded(panel);
        if (mSlidingPanel.findViewById(R.id.slidingCardHandler) != null)
            ((ImageView)mSlidingPanel.findViewById(R.id.slidingCardHandler)).setImageResource(R.drawable.ic_storecard_down);

    }

    public void setBrochureCount(int count) {
        mBrochuresCount = count;
    }

    public void useAsMallController(int mallId) {
        mIsMallController = true;
        mMallId = mallId;
        // Also changes the category that the base class reads through getEventCategory.
        mEventCategory = "MallDetailsCard";
    }

    public void useAsStoreController() {
        mIsMallController = false;
        mEventCategory = "RetailerStoreDetailsCard";
    }
}
