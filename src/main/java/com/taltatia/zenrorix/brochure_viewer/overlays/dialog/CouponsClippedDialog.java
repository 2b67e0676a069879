/*
 * Shows a confirmation without a title bar after coupons were clipped, with two clickable layouts.
 * Both dismiss the dialog; the show-coupons one then starts CouponsActivity with the COUPONS
 * section name under the extra key couponsExtraRequestedTab.
 */
package com.taltatia.zenrorix.brochure_viewer.overlays.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.taltatia.zenrorix.coupon.CouponSection;
import com.taltatia.zenrorix.coupon.view.CouponsActivity;
import com.velmenix.android.R;

public class CouponsClippedDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Takes no arguments, since the dialog needs no state beyond its layout.
     */
    public static CouponsClippedDialog newInstance() {
        CouponsClippedDialog dialog = new CouponsClippedDialog();
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // build view
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View contentView = inflater.inflate(R.layout.fragment_coupons_clipped, null);

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle("")
                .setView(contentView)
                .create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // read views
        LinearLayout couponsClippedClose = (LinearLayout) contentView.findViewById(R.id.fragmentCouponsClippedClose);
        // Both layouts send their clicks to this fragment's onClick, which tells them apart by
        // view id.
        couponsClippedClose.setOnClickListener(this);
        LinearLayout couponsClippedShowCoupons = (LinearLayout) contentView.findViewById(R.id.fragmentCouponsClippedShowCoupons);
        couponsClippedShowCoupons.setOnClickListener(this);

        return dialog;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragmentCouponsClippedClose:
                dismiss();
                break;
            // The dialog is dismissed first, and the coupons screen is then started from the same
            // host activity.
            case R.id.fragmentCouponsClippedShowCoupons:
                dismiss();
                showCoupons();
                break;
        }
    }

    private void showCoupons() {
        Intent myIntent = new Intent(getActivity(), CouponsActivity.class);
        // The section is sent as its enum name() string, so the value is the constant name
        // "COUPONS".
        myIntent.putExtra("couponsExtraRequestedTab", CouponSection.COUPONS.name());
        startActivity(myIntent);
    }
}
