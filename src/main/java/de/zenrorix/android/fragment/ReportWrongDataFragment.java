/*
 * Shows one store's details in a dialog (logo, distance, address, opening hours and phone) next to
 * a reason spinner and a suggestion field, and turns them into a feedback e-mail. The store comes
 * from newInstance and is read both by onCreateView, which fills the views, and by sendMail, which
 * builds the mail from the store and the current inputs. The send button calls sendMail, which
 * reads the spinner and text field back from the fragment's view, hands an HTML-bodied ACTION_SEND
 * intent to a chooser and then dismisses the dialog. So sendMail depends on onCreateView having
 * built the view.
 */
package de.zenrorix.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import de.zenrorix.android.R;
import de.zenrorix.android.models.Store;
import de.zenrorix.android.utils.ImageCacheManager;
import de.zenrorix.android.utils.ImageListDownloader;

public class ReportWrongDataFragment extends DialogFragment {

    private static final String TAG = "ReportWrongStoreDataFragment";
    /**
     * The store of this dialog, set by newInstance. It is not kept across a recreation by the
     * system.
     */
    private Store mStore;
    /**
     * Root of the inflated layout, kept so onDestroyView can clear its children.
     */
    private LinearLayout mView;

    /**
     * One downloader per dialog, used only for the store logo.
     */
    private final ImageListDownloader mImageDownloader = new ImageListDownloader();

    /**
     * The store is written straight into the field rather than into the arguments. A dialog
     * created any other way has a null store and closes itself in onCreateView.
     */
    public static ReportWrongDataFragment newInstance(final Store store) {
        ReportWrongDataFragment f = new ReportWrongDataFragment();
        f.mStore = store;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Recreated by the system, the dialog has no store to show or mail, so it closes.
        if (mStore == null) {
            // Allowing state loss lets the dismissal run even after state has been saved.
            // Returning null leaves the fragment without a content view.
            dismissAllowingStateLoss();
            return null;
        }

        // DialogFragment returns no dialog when the fragment is not shown as one, so the title is
        // only set when a dialog exists.
        if (getDialog() != null) {
            getDialog().setTitle(R.string.wrongStoreHeader);
        }

        // The cast requires the layout's root element to be a LinearLayout. The view is not
        // attached to the container here.
        mView = (LinearLayout) inflater.inflate(R.layout.fragment_report_wrong_store_data, container, false);

        ImageView imageView = (ImageView) mView.findViewById(R.id.icon);
        // The logo goes through the downloader into the image view, using the cache directory
        // named "logos".
        mImageDownloader.download(mStore.getLargeLogoUrl(),
                imageView, ImageCacheManager.getCacheDir(getActivity(), "logos"));

        // distance
        ((TextView) mView.findViewById(R.id.distance)).setText(mStore.getPrettyDistance(getActivity()));

        // street
        ((TextView) mView.findViewById(R.id.street)).setText(mStore.getStreet());

        // zip and city
        ((TextView) mView.findViewById(R.id.zipUndCity)).setText(mStore.getZipAndCity(getResources()));

        // opening hours
        TextView viewHandler = (TextView) mView.findViewById(R.id.opening_hours);
        // The literal text "null" counts as missing, just like an empty string. Any other value
        // has its "<br/>" tags turned into newlines, so "Mo-Fr 9-18<br/>Sa 9-14" shows on two
        // lines.
        if (mStore.getOpeningHours().equals("null")
                || mStore.getOpeningHours().equals(null)
                || mStore.getOpeningHours().length() == 0) {
            viewHandler.setText(getResources().getString(R.string.noOpeningHours));
        } else {
            viewHandler.setText(mStore.getOpeningHours().replace("<br/>", "\n"));
        }

        // telephone number
        viewHandler = (TextView) mView.findViewById(R.id.telnumber);
        // Same missing-value rule as the opening hours, with its own placeholder text.
        if (mStore.getTelNumber().equals("null")
                || mStore.getTelNumber().equals(null)
                || mStore.getTelNumber().length() == 0) {
            viewHandler.setText(getString(R.string.noPhoneNumber));
        } else {
            viewHandler.setText(mStore.getTelNumber());
        }

        Spinner s = (Spinner) mView.findViewById(R.id.wrongStoreReasonSpinner);

        // The reasons come from a string array resource. The selected entry's text is used later
        // in both the mail subject and the body.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                getActivity(),
                R.array.report_wrong_store_data_reasons,
                android.R.layout.simple_spinner_item
        );

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        s.setAdapter(adapter);

        Button sendButton = (Button) mView.findViewById(R.id.sendNewStore);
        // A click sends with whatever reason and suggestion are current at that moment.
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMail();
            }
        });

        return mView;
    }

    /**
     * The spinner and suggestion field are found through getView, and the spinner must have a
     * selected item, which needs at least one reason in the array.
     */
    private void sendMail() {
        Spinner spinner = (Spinner)getView().findViewById(R.id.wrongStoreReasonSpinner);
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        // Marks the body as HTML for the apps offered in the chooser.
        emailIntent.setType("text/html");

        //Setup emailIntent
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                new String[]{getString(R.string.storefeedback_to)});

        // The subject is built as title, space, city, " - ", reason. For example "Shop Berlin - "
        // followed by the chosen reason.
        String subject = "";
        subject += mStore.getTitle()
                + " "
                + mStore.getCity()
                + " - "
                + spinner.getSelectedItem().toString();
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);


        // The body is assembled as HTML markup: bold section headings, with the newLineSymbol
        // resource placed between lines.
        StringBuilder builder = new StringBuilder();

        builder.append("<b>" + getString(R.string.feedback_store) + getString(R.string.newLineSymbol) + "</b>");
        builder.append(getString(R.string.newLineSymbol));
        builder.append(mStore.getRetailerName() + getString(R.string.newLineSymbol));

        // The title gets its own line only when it differs from the retailer name, so the same
        // name does not appear twice.
        if (!mStore.getRetailerName().equals(mStore.getTitle())) {
            builder.append(mStore.getTitle() + getString(R.string.newLineSymbol));
        }
        builder.append(mStore.getStreet() + getString(R.string.newLineSymbol));
        builder.append(mStore.getZipAndCity(getResources()) + getString(R.string.newLineSymbol));
        builder.append(getString(R.string.newLineSymbol));

        builder.append("<b>" + getString(R.string.store_feedback_problem) + getString(R.string.newLineSymbol) + "</b>");
        builder.append(spinner.getSelectedItem().toString() + getString(R.string.newLineSymbol));
        builder.append(getString(R.string.newLineSymbol));

        builder.append("<b>" + getString(R.string.store_feedback_suggest) + getString(R.string.newLineSymbol) + "</b>");

        final EditText suggestion = (EditText) getView().findViewById(R.id.wrongStoreSuggestion);

        // The typed text is appended as it is, so Html.fromHtml parses it along with the rest of
        // the body.
        builder.append(suggestion.getText());
        builder.append(getString(R.string.newLineSymbol));
        builder.append(getString(R.string.newLineSymbol));
        // The store id is included so the report can be matched to its record.
        builder.append(getString(R.string.wrongStoreIDText) + " " + mStore.getId() + getString(R.string.newLineSymbol));
        builder.append(getString(R.string.newLineSymbol));
        builder.append(getString(R.string.feedback_store_send_by_android) + getString(R.string.newLineSymbol));


        // Html.fromHtml turns the markup into styled text, which is what the mail app receives.
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(builder.toString()));
        // The chooser lets the user pick the sending app. The dialog closes right after the
        // chooser is started.
        startActivity(Intent.createChooser(emailIntent, getString(R.string.suggest_title)));
        dismiss();
    }

    @Override
    public void onDestroyView() {
        // Clears the root's children before the normal view teardown.
        mView.removeAllViews();
        super.onDestroyView();
    }
}
