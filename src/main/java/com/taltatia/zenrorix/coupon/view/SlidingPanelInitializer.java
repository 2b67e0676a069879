package com.taltatia.zenrorix.coupon.view;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltatia.zenrorix.coupon.CouponSlidingPanelController;
import com.velmenix.android.R;
import com.sothree.slidinguplegacy.SlidingUpPanelLayout;

/**
 * Prepares the sliding panel
 */
public class SlidingPanelInitializer {
    /**
     * Set only by setUpSlidingPanel, so getController needs that call first; before it this field
     * is null.
     */
    private SlidingUpPanelLayout slidingUpPanelLayout;

    /**
     * Creates and prepares the sliding panel
     *
     * @param inflater        inflater used to inflated the bottom sliding layout
     * @param container       parent layout of the layout to be inflated
     * @param inflatedView    The inflated view that will be added to the sliding panel.
     * @param couponsActivity activity for instantiating the {@link SlidingUpPanelLayout}
     * @return the Sliding panel layout holding the inflated views
     */
    public SlidingUpPanelLayout setUpSlidingPanel(LayoutInflater inflater, ViewGroup container, View inflatedView, Activity couponsActivity) {
        slidingUpPanelLayout = new SlidingUpPanelLayout(couponsActivity);
        slidingUpPanelLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added first, so it becomes the main content; the bottom container added next becomes the
        // sliding panel.
        slidingUpPanelLayout.addView(inflatedView);

        // Inflated with attachToRoot false, because it is added to the sliding layout below, not
        // to container.
        View bottomFragmentContainer = inflater.inflate(R.layout.fragment_sliding_bottom, container, false);
        bottomFragmentContainer.setPadding(bottomFragmentContainer.getPaddingLeft(), bottomFragmentContainer.getTop(),
                bottomFragmentContainer.getPaddingRight(), bottomFragmentContainer.getPaddingBottom());
        slidingUpPanelLayout.addView(bottomFragmentContainer);

        // A zero height hides the collapsed panel entirely until it is expanded.
        slidingUpPanelLayout.setPanelHeight(0);
        slidingUpPanelLayout.setIsTransparent(true);
        slidingUpPanelLayout.setCoveredFadeColor(slidingUpPanelLayout.getResources().getColor(R.color.transparent));
        slidingUpPanelLayout.setFitsSystemWindows(false);
        slidingUpPanelLayout.setEnableDragViewTouchEvents(true);
        slidingUpPanelLayout.setSlidingEnabled(true);

        return slidingUpPanelLayout;
    }

    /**
     * Used to generate a {@link CouponSlidingPanelController} which is used to react on the
     * events on offer selection and bottom panel slide
     *
     * @param couponsActivity Parent activity for the panel {@link CouponsActivity}
     * @return a controller for the sliding panel {@link CouponSlidingPanelController}
     */
    public CouponSlidingPanelController getController(FragmentActivity couponsActivity) {
        // Each call builds a new controller and sets it as the slide listener, replacing any
        // earlier one.
        CouponSlidingPanelController couponSlidingPanelController = new CouponSlidingPanelController(slidingUpPanelLayout, couponsActivity);
        slidingUpPanelLayout.setPanelSlideListener(couponSlidingPanelController);
        return couponSlidingPanelController;
    }
}
