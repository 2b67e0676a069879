/*
 * Shows an alert dialog that explains which overlays a brochure offers and, where coupons are
 * involved, lets the user clip all coupons at once. newInstance packs the overlay type, brochure
 * id and coupon ids into the fragment arguments. onCreate unpacks them after injection, and
 * onCreateDialog builds the visible views and the title from them. In onAttach the hosting
 * activity is taken as the clip-all listener. When the button is tapped, that listener and the
 * coupon ids are handed to a ClipAllCouponHandler.
 */
package com.taltatia.zenrorix.brochure_viewer.overlays;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.taltatia.common.log.Hipster;
import com.taltatia.common.utils.CollectionUtils;
import com.taltatia.zenrorix.brochure_viewer.ViewerActivity;
import com.taltatia.zenrorix.brochure_viewer.overlays.dialog.ClipAllCouponHandler;
import com.taltatia.zenrorix.coupon.CouponManager;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.velmenix.android.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Dialog that explains the product overlays of a brochure.
 */
public class ProductOverlayHelpFragment extends DialogFragment {

    /**
     * Argument keys, written by newInstance and read back in onCreate.
     */
    private static final String OVERLAY_TYPE = "overlayType";
    private static final String BROCHURE_ID = "brochureId";
    private static final String COUPON_IDS = "couponIds";

    /**
     * Chooses which help texts, title and button are shown; it is rebuilt from the stored ordinal.
     */
    private ViewerActivity.OverlayType mOverlayType;
    private ClipAllCouponHandler.ClipAllCouponListener mCouponClippingListener;
    private ClipAllCouponHandler mClipAllCouponsHandler;
    /**
     * Set once the manager reports all coupons clipped. It is kept only in this field, so a dialog
     * rebuilt on the same instance starts with the button disabled.
     */
    private boolean mAreAllCouponsClipped;

    private long mBrochureId;
    /**
     * Boxed copy of the coupon id array; its size is the count passed to the clipped check.
     */
    private List<Long> mCouponIds;

    @Inject
    CouponManager mCouponManager;

    /**
     * Build the fragment only through this method, because onCreate reads all three arguments and
     * needs getArguments() to be present. The enum is stored as its ordinal, so it only maps back
     * correctly against the same declaration order of OverlayType.
     */
    public static ProductOverlayHelpFragment newInstance(ViewerActivity.OverlayType type, long brochureId,
                                                         List<Long> couponIds) {
        ProductOverlayHelpFragment productOverlayHelpFragment = new ProductOverlayHelpFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(OVERLAY_TYPE, type.ordinal());
        bundle.putLong(BROCHURE_ID, brochureId);
        bundle.putLongArray(COUPON_IDS, CollectionUtils.toLongArray(couponIds));
        productOverlayHelpFragment.setArguments(bundle);

        return productOverlayHelpFragment;
    }

    /**
     * Wraps the normal show so that an IllegalStateException from the fragment manager is logged
     * and the dialog is skipped.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            /*
             * if the state was already lost, the dialog is simply not shown instead of crashing
             */
            Hipster.e("The Fragment lost its state, probably, but at least we don't crash :)");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast is the only check. If the activity does not implement
            // ClipAllCouponListener, the error is logged, the listener stays null, and that null
            // is what the clip handler receives on a button tap.
            mCouponClippingListener = (ClipAllCouponHandler.ClipAllCouponListener) activity;
        } catch (ClassCastException e) {
            Hipster.e(e, "ClipCouponsDialog can only be used by activities that implement its interface. ");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first so that mCouponManager is set before a button click can use
        // it.
        AppDependencyInjection.getComponent(getActivity()).inject(this);

        // Indexes values() with the stored ordinal, reversing newInstance; an ordinal outside the
        // enum's range throws ArrayIndexOutOfBoundsException.
        mOverlayType = ViewerActivity.OverlayType.values()[getArguments().getInt(OVERLAY_TYPE)];
        mBrochureId = getArguments().getLong(BROCHURE_ID);
        mCouponIds = getCouponIdsAsList(getArguments().getLongArray(COUPON_IDS));
        mClipAllCouponsHandler = new ClipAllCouponHandler(getActivity());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent because AlertDialog.Builder.setView supplies the container.
        View bodyLayout = getActivity().getLayoutInflater().inflate(R.layout.fragment_product_overlay_help, null);
        final Button button = (Button) bodyLayout.findViewById(R.id.productOverlayDialogButton);
        if (button != null) {
            // disable the button in case the coupons have been clipped already
            button.setEnabled(!mAreAllCouponsClipped);
            button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mClipAllCouponsHandler.clipOrShowDialog(mCouponIds, getActivity(),
                                    mCouponClippingListener);
                            // After clipping is started, the manager is asked with the brochure id
                            // and the id count; with three ids this calls
                            // areAllCouponsClipped(brochureId, 3). Only a true result disables the
                            // button and records that state in the field.
                            if (mCouponManager.areAllCouponsClipped(mBrochureId, mCouponIds.size())) {
                                mAreAllCouponsClipped = true;
                                button.setEnabled(false);
                            }
                        }
                    }
            );
        }

        TextView couponTextView = (TextView) bodyLayout.findViewById(R.id.productOverlayDialogCouponTextView);
        TextView videoTextView = (TextView) bodyLayout.findViewById(R.id.productOverlayDialogVideoTextView);
        TextView productTextView = (TextView) bodyLayout.findViewById(R.id.productOverlayProductTextView);
        TextView mainDescriptionTextView =
                (TextView) bodyLayout.findViewById(R.id.productOverlayMainDescriptionTextView);
        TextView clipAllDescription =
                (TextView) bodyLayout.findViewById(R.id.productOverlayDialogCouponClipAllTextView);
        String title;

        // Each case sets the visibility of all five text views and the button, so the result does
        // not depend on the visibilities given in the layout. Only ALL and ONLY_COUPON show the
        // clip-all button and its description.
        switch (mOverlayType) {
            case ALL:
                videoTextView.setVisibility(View.VISIBLE);
                productTextView.setVisibility(View.VISIBLE);
                couponTextView.setVisibility(View.VISIBLE);
                mainDescriptionTextView.setVisibility(View.VISIBLE);
                clipAllDescription.setVisibility(View.VISIBLE);
                mainDescriptionTextView.setText(getString(R.string.dialog_product_overlay_description_all));
                title = getString(R.string.dialog_product_overlay_title);
                button.setVisibility(View.VISIBLE);
                break;
            case ONLY_PRODUCT_OVERLAY:
                videoTextView.setVisibility(View.VISIBLE);
                productTextView.setVisibility(View.VISIBLE);
                couponTextView.setVisibility(View.GONE);
                mainDescriptionTextView.setVisibility(View.VISIBLE);
                clipAllDescription.setVisibility(View.GONE);
                mainDescriptionTextView.setText(getString(R.string.dialog_product_overlay_description_products_only));
                title = getString(R.string.dialog_product_overlay_title);
                button.setVisibility(View.GONE);
                break;

            // The coupon-only case is the one case with its own title, and it hides the main
            // description.
            case ONLY_COUPON:
                videoTextView.setVisibility(View.GONE);
                productTextView.setVisibility(View.GONE);
                couponTextView.setVisibility(View.VISIBLE);
                mainDescriptionTextView.setVisibility(View.GONE);
                mainDescriptionTextView.setText(getString(R.string.dialog_product_overlay_description_coupon_only));
                clipAllDescription.setVisibility(View.VISIBLE);
                title = getString(R.string.dialog_product_overlay_title_coupons_only);
                button.setVisibility(View.VISIBLE);
                break;
            // any other overlay type: show the product overlay help
            default:
                videoTextView.setVisibility(View.VISIBLE);
                productTextView.setVisibility(View.VISIBLE);
                couponTextView.setVisibility(View.GONE);
                mainDescriptionTextView.setVisibility(View.VISIBLE);
                clipAllDescription.setVisibility(View.GONE);
                title = getString(R.string.dialog_product_overlay_title);
                mainDescriptionTextView.setText(getString(R.string.dialog_product_overlay_description_products_only));
                button.setVisibility(View.GONE);
                break;
        }

        // The positive button has no listener, so tapping it only dismisses the dialog.
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setView(bodyLayout)
                .setPositiveButton(R.string.done, null)
                .create();
    }

    /**
     * Converts a long[] to a list of Longs.
     *
     * @param longArray the long array containing the couponIds
     * @return a list of the couponIds as Longs
     */
    private List<Long> getCouponIdsAsList(long[] longArray) {

        // Boxes each id in array order; an empty array gives an empty list.
        List<Long> list = new ArrayList<>();
        for (long l : longArray) {
            list.add(l);
        }
        return list;
    }
}
