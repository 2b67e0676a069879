/*
 * Shows one saved coupon in a dialog without a title bar. The coupon travels in the fragment
 * arguments as a Parcelable: newInstance stores it, onCreate injects dependencies and reads it
 * back, and onCreateView fills the images through Picasso and the text views from its fields.
 * onStart sends the coupon to the coupon manager for redemption. Print, email and content clicks
 * all reach onClick, which either hands the coupon ID to PdfUtils or opens CouponZoomActivity.
 * When a sliding panel controller is given, the scroll view and the title container are tied to
 * it.
 */
package com.taltatia.zenrorix.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltatia.common.views.ObservableScrollView;
import com.taltatia.zenrorix.brochure_viewer.PdfUtils;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;
import com.velmenix.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CouponViewerFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Key under which newInstance stores the coupon and onCreate reads it back.
     */
    public static final String PARAM_COUPON = "couponToView";

    /**
     * Injected fields stay null until onCreate runs the injection.
     */
    @Inject
    GoogleAnalyticsManager mGoogleAnalyticsManager;

    @Inject
    Picasso picasso;

    private SavedCoupon mCoupon;
    /**
     * Set only by newInstance and not kept in the arguments, so a fragment rebuilt through the
     * default constructor has null here; each use checks for that.
     */
    private CouponSlidingPanelController mSlidingPanelController;
    /**
     * Kept so the layout listener can look up the title container after inflation.
     */
    private View mView;

    public static CouponViewerFragment newInstance(SavedCoupon couponToView, CouponSlidingPanelController slidingPanelController) {
        CouponViewerFragment fragment = new CouponViewerFragment();
        fragment.mSlidingPanelController = slidingPanelController;

        Bundle params = new Bundle();
        params.putParcelable(PARAM_COUPON, couponToView);
        fragment.setArguments(params);

        return fragment;
    }

    @Inject
    CouponManager couponManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView and onStart, which use picasso and couponManager.
        AppDependencyInjection.getComponent(getActivity()).inject(this);

        // A theme of 0 keeps the default dialog theme and only drops the title.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // getArguments() is null unless the fragment was built through newInstance, so any other
        // construction fails here.
        mCoupon = getArguments().getParcelable(PARAM_COUPON);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The coupon is marked as redeemed as soon as its details are shown.
        ArrayList<Long> couponIds = new ArrayList<>(1);
        // onStart runs again each time the fragment restarts, so the same ID can be sent for
        // redemption more than once.
        couponIds.add(mCoupon.getId());
        markCouponsAsRedeemed(couponIds);
    }

    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {
        mView = inflator.inflate(R.layout.fragment_coupon_viewer, container, false);

        ImageView barCodeImage = (ImageView) mView.findViewById(R.id.couponDialogBarcodeImage);
        // Without a barcode, the image view keeps whatever visibility the layout gives it.
        if (mCoupon.hasBarcode()) {
            barCodeImage.setVisibility(View.VISIBLE);
            picasso.load(mCoupon.getBarcodeUrl()).into(barCodeImage);
        }

        ImageView couponImage = (ImageView) mView.findViewById(R.id.couponDialogDetailImage);
        picasso.load(mCoupon.getImageUrl()).into(couponImage);

        ImageView publisherLogoImage = (ImageView) mView.findViewById(R.id.couponDialogDetailRetailerLogo);
        picasso.load(mCoupon.getPublisherLogoUrl()).into(publisherLogoImage);

        TextView retailerTv = (TextView) mView.findViewById(R.id.couponDialogDetailRetailerName);
        retailerTv.setText(mCoupon.getPublisherName());

        TextView titleTv = (TextView) mView.findViewById(R.id.couponDialogDetailTitle);
        titleTv.setText(mCoupon.getTitle());

        TextView descriptionTv = (TextView) mView.findViewById(R.id.couponDialogDetailDescription);
        descriptionTv.setText(mCoupon.getDescription());

        TextView validityTv = (TextView) mView.findViewById(R.id.couponDialogDetailDate);
        validityTv.setText(mCoupon.getValidityString());

        mView.findViewById(R.id.couponDialogDetailEmailButton).setOnClickListener(this);
        mView.findViewById(R.id.couponDialogDetailPrintButton).setOnClickListener(this);
        // All three views share onClick, which tells them apart by view id.
        mView.findViewById(R.id.couponDialogDetailContentContainer).setOnClickListener(this);

        if (mSlidingPanelController != null) {
            final ObservableScrollView observableScroll = (ObservableScrollView) mView.findViewById(R.id.couponDialogDetailObservableScrollView);
            observableScroll.setCallbacks(mSlidingPanelController.getScrollViewCallbacks());

            mSlidingPanelController.setObservableScroll(observableScroll);

            // The title container's height is only known after layout, so the sliding panel
            // header is set up from a global layout listener.
            mView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                // The listener is not removed, so this runs on every layout pass, updating the
                // header height and setting the title click listener again each time.
                View titleContainer = mView.findViewById(R.id.couponDialogDetailTitleContainer);
                mSlidingPanelController.setHeaderHeight(titleContainer.getMeasuredHeight());

                titleContainer.setOnClickListener(mClickListener);
            });
        }

        // With the print button hidden, onClick gets print clicks only for printable coupons.
        if (!mCoupon.isPrintable()) {
            mView.findViewById(R.id.couponDialogDetailPrintButton).setVisibility(View.GONE);
        }

        return mView;
    }

    private void markCouponsAsRedeemed(ArrayList<Long> couponList) {
        // Sends the IDs together with the source label "scan".
        couponManager.markCouponsAsRedeemed(couponList, "scan");
    }

    @Override
    public void onClick(View view) {
        // Print and email share one path: both log the same analytics event and request a
        // PRINT_INTENT PDF task for a list holding only this coupon's ID.
        if (view.getId() == R.id.couponDialogDetailPrintButton || view.getId() == R.id.couponDialogDetailEmailButton) {
            List<Long> list = new ArrayList<>();
            list.add(mCoupon.getId());

            // track email and print actions
            mGoogleAnalyticsManager.trackEvent("Coupons", "CouponEmail", mCoupon.getPublisherName(), null);

            PdfUtils pdfUtils = new PdfUtils(getActivity());
            pdfUtils.handlePdfGeneration(list, PdfUtils.TASK_TYPE.PRINT_INTENT, mCoupon.getPublisherName());
        } else if (view.getId() == R.id.couponDialogDetailContentContainer) {
            Intent couponZoomIntent = new Intent(getActivity(), CouponZoomActivity.class);
            // These extra keys are the ones CouponZoomActivity reads; the barcode extra is left
            // out when there is none, so the zoom screen hides its barcode view.
            couponZoomIntent.putExtra("normal_2x", mCoupon.getImageUrl());
            couponZoomIntent.putExtra("title", mCoupon.getTitle());
            if (mCoupon.hasBarcode()) {
                couponZoomIntent.putExtra("barcode_image_normal2x", mCoupon.getBarcodeUrl());
            }
            mGoogleAnalyticsManager.trackEvent("Coupons", "CouponZoom", mCoupon.getPublisherName(), null);
            startActivity(couponZoomIntent);
        }
    }

    /**
     * Handles only the title container, and does nothing when no controller was given.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.couponDialogDetailTitleContainer) {
                if (mSlidingPanelController != null) {
                    mSlidingPanelController.toggleSlidingPanel();
                }
            }
        }
    };
}
