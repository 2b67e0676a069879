/*
 * Shows a brochure's retailer, title and, when the brochure allows it, its validity range in an
 * AlertDialog with a single close button. newInstance serializes the brochure to JSON with Gson
 * into the fragment arguments, and onCreateDialog parses it back with the same Gson settings
 * before filling the layout.
 */
package com.taltatia.zenrorix.shelf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taltatia.common.network.model.Brochure;
import com.taltatia.common.utils.DateFormatHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.velmenix.android.R;

import de.zenrorix.android.BuildConfig;

import java.text.SimpleDateFormat;

public class BrochureInfoDialogFragment extends DialogFragment {

    private static final String ARG_BROCHURE = "brochure";
    private static final String TAG = "BrochureInfoDialogFragment";

    public static BrochureInfoDialogFragment newInstance(Brochure brochure) {
        BrochureInfoDialogFragment frag = new BrochureInfoDialogFragment();

        Bundle args = new Bundle();
        // Special floating-point values such as NaN are written instead of rejected; reading uses
        // the same setting.
        args.putString(ARG_BROCHURE, new GsonBuilder().serializeSpecialFloatingPointValues().create().toJson(brochure));
        frag.setArguments(args);

        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Gson gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
        Brochure brochure = gson.fromJson(getArguments().getString(ARG_BROCHURE), Brochure.class);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_brochure_details, null);

        ((TextView) view.findViewById(R.id.brochureInfoRetailerValue)).setText(brochure.getRetailerName());
        ((TextView) view.findViewById(R.id.gridBrochureItemTitle)).setText(brochure.getTitle());

        if (brochure.shouldShowValidity()) {
            DateFormatHelper dateFormatHelper = new DateFormatHelper(BuildConfig.locale);

            // The literal comparison is always true, so the US output format is always chosen.
            SimpleDateFormat dateFormat = dateFormatHelper.getNewDateFormat(
                    "velmenix".equalsIgnoreCase("velmenix") ?
                            DateFormatHelper.Format.DATE_OUT_FORMAT_US :
                            DateFormatHelper.Format.DATE_OUT_FORMAT);

            // Joins the from-date, the valid-until text and the until-date with single spaces,
            // using one format for both dates.
            String validityOut = dateFormat.format(brochure.getValidFromDate()) + " "
                    + getText(R.string.brochure_index_valid_until) + " "
                    + dateFormat.format(brochure.getValidUntilDate());

            ((TextView) view.findViewById(R.id.gridBrochureItemValidity)).setText(validityOut);
        } else {
            // Without validity, both the value and its label are hidden.
            view.findViewById(R.id.gridBrochureItemValidity).setVisibility(View.GONE);
            view.findViewById(R.id.brochureInfoValidityLabel).setVisibility(View.GONE);
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view)
                .setTitle(R.string.brochure_viewer_details_title)
                .setNegativeButton(R.string.close, null);
        return builder.create();
    }
}
