/*
 * Shows a brochure's retailer, title and, when the brochure allows it, its validity range in an
 * alert dialog with a close button. newInstance stores the brochure in the arguments as a
 * Serializable, and onCreateDialog reads it back, so the brochure survives recreation of the
 * fragment.
 */
package de.zenrorix.android.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import de.zenrorix.android.R;
import de.zenrorix.android.models.Brochure;

public class BrochureInfoDialogFragment extends DialogFragment {
    private static final String TAG = "BrochureInfoDialogFragment";

    /**
     * Use this instead of the constructor, since onCreateDialog expects the brochure under the
     * "brochure" key.
     */
    public static BrochureInfoDialogFragment newInstance(Brochure b) {
        BrochureInfoDialogFragment frag = new BrochureInfoDialogFragment();

        Bundle args = new Bundle();
        args.putSerializable("brochure", b);

        frag.setArguments(args);
        return frag;
    }

    /**
     * The framework recreates the fragment through this public no-argument constructor and
     * restores its arguments.
     */
    public BrochureInfoDialogFragment() {
        // Empty constructor required for DialogFragment
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BrochureViewerDialogLight);
    }

    @SuppressWarnings("deprecation")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Brochure b = (Brochure) getArguments().getSerializable("brochure");

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_brochure_details, null);

        ((TextView) view.findViewById(R.id.brochureInfoRetailerValue)).setText(b.getRetailerName());
        ((TextView) view.findViewById(R.id.gridBrochureItemTitle)).setText(b.getTitle());

        if (b.shouldShowValidity()) {
            // Joins the from date, the localized "valid until" text and the until date, separated
            // by spaces.
            String validityOut = b.getValidFrom(getActivity()) + " " + getText(R.string.brochure_index_valid_until) + " " + b.getValidUntil(getActivity());

            ((TextView) view.findViewById(R.id.gridBrochureItemValidity)).setText(validityOut);
        } else {
            // Without validity, both the value and its label are hidden.
            view.findViewById(R.id.gridBrochureItemValidity).setVisibility(View.GONE);
            view.findViewById(R.id.brochureInfoValidityLabel).setVisibility(View.GONE);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view).setTitle(R.string.brochure_viewer_details_title)
                .setNegativeButton(R.string.close, null);

        return builder.create();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Showing after the host has saved its state throws IllegalStateException; it is logged
        // and the dialog is not shown.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException exception) {
            // The Fragment lost its state, probably, but at least we don't crash :)
            Log.e(TAG, "The Fragment lost its state, probably, but at least we don't crash :)");
        }
    }
}
