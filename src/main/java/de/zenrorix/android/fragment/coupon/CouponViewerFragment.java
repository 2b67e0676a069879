/*
 * Shows one saved coupon in detail inside the sliding panel of CouponFragment, with its images,
 * texts and buttons for print, email and zoom. The coupon arrives as a Parcelable in the
 * arguments, while the panel controller is a plain field set by newInstance. Images load through a
 * Volley ImageLoader built in onCreate, before onCreateView binds them. While a controller is
 * present, the scroll view and the title height are handed to it, and tapping the title toggles
 * the panel. Each onStart marks the coupon as redeemed through CouponManager.
 */
package de.zenrorix.android.fragment.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import de.zenrorix.android.CouponZoomActivity;
import de.zenrorix.android.R;
import de.zenrorix.android.controller.CouponSlidingPanelController;
import de.zenrorix.android.manager.CouponManager;
import de.zenrorix.android.models.SavedCoupon;
import de.zenrorix.android.utils.AnalyticsManager;
import de.zenrorix.android.utils.PdfUtils;
import de.zenrorix.android.utils.Settings;
import de.zenrorix.android.utils.StaticImageCache;
import de.zenrorix.android.views.ObservableScrollView;

import java.util.ArrayList;
import java.util.List;

public class CouponViewerFragment extends DialogFragment implements View.OnClickListener {
    public static final String PARAM_COUPON = "couponToView";
    private static final String TAG = "CouponViewerFragment";
    private ImageLoader mImageLoader;
    private SavedCoupon mCoupon;
    private View mView;
    /**
     * Not kept in the arguments, so it is null whenever the system recreates this fragment from
     * its Bundle; every use checks for null.
     */
    private CouponSlidingPanelController mSlidingPanelController;

    public static CouponViewerFragment newInstance(SavedCoupon coupon, CouponSlidingPanelController mSlidingPanelController) {
        CouponViewerFragment fragment = new CouponViewerFragment();
        fragment.mSlidingPanelController = mSlidingPanelController;

        Bundle params = new Bundle();
        params.putParcelable(PARAM_COUPON, coupon);
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar if this is shown as a dialog; theme 0 keeps the default theme for that
        // style.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        mCoupon = getArguments().getParcelable(PARAM_COUPON);
        // The image loader must exist before onCreateView, which passes it to every
        // NetworkImageView.
        initImageCache(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_coupon_viewer, container, false);


        NetworkImageView barCodeImage = (NetworkImageView) mView.findViewById(R.id.couponDialogBarcodeImage);
        // The barcode view is only made visible when the coupon has a barcode; otherwise it keeps
        // the visibility set in the layout.
        if (mCoupon.hasBarcode()) {
            barCodeImage.setVisibility(View.VISIBLE);
            barCodeImage.setImageUrl(mCoupon.getBarcodeUrl(), mImageLoader);
        }

        NetworkImageView couponImage = (NetworkImageView) mView.findViewById(R.id.couponDialogDetailImage);
        couponImage.setImageUrl(mCoupon.getImageUrl(), mImageLoader);

        NetworkImageView publisherLogoImage = (NetworkImageView) mView.findViewById(R.id.couponDialogDetailRetailerLogo);
        publisherLogoImage.setImageUrl(mCoupon.getPublisherLogoUrl(), mImageLoader);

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
        mView.findViewById(R.id.couponDialogDetailContentContainer).setOnClickListener(this);
        // Without a controller the view works as a plain scroll view and the title is not
        // clickable.
        if (mSlidingPanelController != null) {
            ObservableScrollView observableScroll = (ObservableScrollView) mView.findViewById(R.id.couponDialogDetailObservableScrollView);
            observableScroll.setCallbacks(mSlidingPanelController.getScrollViewCallbacks());
            mSlidingPanelController.setObservableScroll(observableScroll);

            // The listener is never removed, so each layout pass sends the measured title height
            // again and re-attaches the click listener, keeping the header height current when the
            // title's size changes.
            mView.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            View titleContainer = mView.findViewById(R.id.couponDialogDetailTitleContainer);
                            mSlidingPanelController.setHeaderHeight(titleContainer.getMeasuredHeight());
                            titleContainer.setOnClickListener(mClickListener);
                        }
                    });

        }

        // Coupons that are not printable lose the print button; the email button stays.
        if (!mCoupon.isPrintable()) {
            mView.findViewById(R.id.couponDialogDetailPrintButton).setVisibility(View.GONE);
        }

        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every onStart, so each return to this fragment marks the coupon again with the
        // "scan" source.
        ArrayList<Long> couponIds = new ArrayList<Long>(1);
        couponIds.add(Long.valueOf(mCoupon.getId()));
        markCouponsAsRedeemed(couponIds);
    }

    @Override
    public void onClick(View view) {
        // Print and email take the same path: a PDF of this one coupon made with PRINT_INTENT,
        // logged as CouponEmail.
        if (view.getId() == R.id.couponDialogDetailPrintButton || view.getId() == R.id.couponDialogDetailEmailButton) {
            List<Long> list = new ArrayList<Long>();
            list.add(Long.valueOf(mCoupon.getId()));

            AnalyticsManager.trackEvent(getActivity(), "Coupons", "CouponEmail", mCoupon.getPublisherName(), null);

            PdfUtils.handlePdfGeneration(getActivity(), list, PdfUtils.TASK_TYPE.PRINT_INTENT, mCoupon.getPublisherName());
        } else if (view.getId() == R.id.couponDialogDetailContentContainer) {
            // The zoom activity gets the coupon image and title, plus the barcode URL only when
            // the coupon has one.
            Intent couponZoomIntent = new Intent(getActivity(), CouponZoomActivity.class);
            couponZoomIntent.putExtra("normal_2x", mCoupon.getImageUrl());
            couponZoomIntent.putExtra("title", mCoupon.getTitle());
            if (mCoupon.hasBarcode()) {
                couponZoomIntent.putExtra("barcode_image_normal2x", mCoupon.getBarcodeUrl());
            }

            AnalyticsManager.trackEvent(getActivity(), "Coupons", "CouponZoom", mCoupon.getPublisherName(), null);

            startActivity(couponZoomIntent);
        }
    }

    public boolean isPrintable() {
        return mCoupon.isPrintable();
    }

    private void markCouponsAsRedeemed(ArrayList<Long> couponList) {
        CouponManager.getInstance().markCouponsAsRedeemed(getActivity(), couponList, "scan");
    }

    /**
     * Each viewer builds its own ImageLoader on the request queue from Settings, with the
     * StaticImageCache instance as its image cache.
     */
    private void initImageCache(Context context) {
        RequestQueue queue = Settings.getInstance(context).getVolleyRequestQueue();
        mImageLoader = new ImageLoader(queue, StaticImageCache.getInstance());
    }

    /**
     * A field initializer, so the listener exists before the layout listener in onCreateView
     * attaches it to the title container; it toggles the panel only when a controller is present.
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
