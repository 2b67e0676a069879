/*
 * Shows a help dialog that explains the kinds of overlays on a page and offers a "clip all" button
 * for coupons. newInstance stores the overlay type as an enum ordinal plus whether all coupons are
 * already clipped; onCreate turns these into mOverlayType and the button's enabled state, and
 * onCreateDialog uses the type to pick which texts, title and button are visible. The host
 * activity must implement OverlayHelpFragmentDialogListener: onAttach binds it, and the clip-all
 * button reports to it. The show override logs an IllegalStateException from the transaction
 * instead of letting it crash.
 */
package de.zenrorix.android.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.zenrorix.android.R;
import de.zenrorix.android.ViewerActivity;

public class ProductOverlayHelpFragment extends DialogFragment {

    private static final String OVERLAY_TYPE = "overlayType";
    private static final String CHECKBOX_SELECTED = "cheked";
    private static final String ARE_ALL_COUPONS_CLIPPED = "clipAll";

    private ViewerActivity.OverlayType mOverlayType;
    private static final String TAG = "ProductOverlayHelpFragment";
    /**
     * Does nothing; an AlertDialog closes itself after a button's listener runs, so the Done
     * button only dismisses.
     */
    private DialogInterface.OnClickListener mClickListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {

        }
    };

    /**
     * Set in onAttach, which the framework calls before onCreateDialog, so the button's click
     * handler can use it.
     */
    private OverlayHelpFragmentDialogListener mListener;
    /**
     * Starts as the inverse of the "all clipped" argument and becomes false once the listener
     * reports a nonzero clip count; it is not written back to the arguments.
     */
    private boolean mIsButtonEnabled;

    public interface OverlayHelpFragmentDialogListener {
        /**
         * @param isSelected the state of checkbox
         */
        void onOverlayHelpDialogPositive(boolean isSelected);

        /**
         * Is called when button "Clip all" is clicked. If returned value is not 0 then button is disabled.
         *
         * @return - number of clipped coupons.
         */
        int onButtonClipAllClick();
    }

    public static ProductOverlayHelpFragment newInstance(boolean isCheckboxSelected, ViewerActivity.OverlayType type,
                                                         boolean areAllCouponsClippedAlready) {
        ProductOverlayHelpFragment f = new ProductOverlayHelpFragment();
        Bundle args = new Bundle();
        args.putBoolean(CHECKBOX_SELECTED, isCheckboxSelected);
        // Stored as the ordinal and turned back into the constant with values()[ordinal] in
        // onCreate, so the enum's order must be the same when it is read.
        args.putInt(OVERLAY_TYPE, type.ordinal());
        args.putBoolean(ARE_ALL_COUPONS_CLIPPED, areAllCouponsClippedAlready);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applies the app's light dialog style to the AlertDialog built below.
        this.setStyle(STYLE_NORMAL, R.style.BrochureViewerDialogLight);

        // An ordinal outside the enum's range would throw ArrayIndexOutOfBoundsException here.
        mOverlayType = ViewerActivity.OverlayType.values()[getArguments().getInt(OVERLAY_TYPE)];
        mIsButtonEnabled = !getArguments().getBoolean(ARE_ALL_COUPONS_CLIPPED);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because AlertDialog.Builder.setView attaches it.
        LinearLayout view = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.fragment_product_overlay_help, null);
        final Button button = (Button) view.findViewById(R.id.productOverlayDialogButton);

        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The listener returns how many coupons it clipped: 0 leaves the button
                    // enabled, and any other value, such as 5, disables it for the rest of this
                    // dialog.
                    int numberOfCouponsClipped = mListener.onButtonClipAllClick();
                    if (numberOfCouponsClipped != 0) {
                        mIsButtonEnabled = false;
                        button.setEnabled(mIsButtonEnabled);
                    }
                }
            });
        }

        TextView couponTextView = (TextView) view.findViewById(R.id.productOverlayDialogCouponTextView);
        TextView videoTextView = (TextView) view.findViewById(R.id.productOverlayDialogVideoTextView);
        TextView productTextView = (TextView) view.findViewById(R.id.productOverlayProductTextView);
        TextView mainDescri = (TextView) view.findViewById(R.id.productOverlayMainDescriptionTextView);
        TextView clipAllDescri = (TextView) view.findViewById(R.id.productOverlayDialogCouponClipAllTextView);
        String dialogTitle;

        // Applies the state from the arguments, or from an earlier click, before the switch
        // decides whether the button is visible.
        button.setEnabled(mIsButtonEnabled);

        // ALL shows every text and the button; ONLY_COUPON shows the coupon and clip-all texts and
        // the button; ONLY_PRODUCT_OVERLAY and any other type show the video and product texts and
        // hide the coupon parts and the button. Each branch assigns dialogTitle, so it is set for
        // the builder below.
        switch (mOverlayType) {
            case ALL:
                videoTextView.setVisibility(View.VISIBLE);
                productTextView.setVisibility(View.VISIBLE);
                couponTextView.setVisibility(View.VISIBLE);
                mainDescri.setVisibility(View.VISIBLE);
                clipAllDescri.setVisibility(View.VISIBLE);
                mainDescri.setText(getString(R.string.dialog_product_overlay_description_all));
                dialogTitle = getString(R.string.dialog_product_overlay_title);
                button.setVisibility(View.VISIBLE);
                break;
            case ONLY_COUPON:
                videoTextView.setVisibility(View.GONE);
                productTextView.setVisibility(View.GONE);
                couponTextView.setVisibility(View.VISIBLE);
                mainDescri.setVisibility(View.GONE);
                mainDescri.setText(getString(R.string.dialog_product_overlay_description_coupon_only));
                clipAllDescri.setVisibility(View.VISIBLE);
                dialogTitle = getString(R.string.dialog_product_overlay_title_coupons_only);
                button.setVisibility(View.VISIBLE);
                break;
            case ONLY_PRODUCT_OVERLAY:
                videoTextView.setVisibility(View.VISIBLE);
                productTextView.setVisibility(View.VISIBLE);
                couponTextView.setVisibility(View.GONE);
                mainDescri.setVisibility(View.VISIBLE);
                clipAllDescri.setVisibility(View.GONE);
                mainDescri.setText(getString(R.string.dialog_product_overlay_description_products_only));
                dialogTitle = getString(R.string.dialog_product_overlay_title);
                button.setVisibility(View.GONE);
                break;
            default:
                videoTextView.setVisibility(View.VISIBLE);
                productTextView.setVisibility(View.VISIBLE);
                couponTextView.setVisibility(View.GONE);
                mainDescri.setVisibility(View.VISIBLE);
                clipAllDescri.setVisibility(View.GONE);
                dialogTitle = getString(R.string.dialog_product_overlay_title);
                mainDescri.setText(getString(R.string.dialog_product_overlay_description_products_only));
                button.setVisibility(View.GONE);
                break;
        }

        // The positive button is labelled with the "done" string and uses the no-op listener
        // above.
        return new AlertDialog.Builder(getActivity()).setTitle(dialogTitle).setView(view).setPositiveButton(R.string.done, mClickListener)
                .create();

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Verify that the host activity implements the callback interface
        try {
            // Keep the host as listener so we can send events to it
            mListener = (OverlayHelpFragmentDialogListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString() + " must implement NoticeDialogListener");
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            /**
             * Fragment transaction is called on activity that is not in the state, so we don't know if the dialog was opened. Worst case -
             * dialog was not shown, not so bad case - it might be opened two times.
             */
            Log.e(TAG, "The Fragment lost its state, probably, but at least we don't crash :)");
        }
    }

}
