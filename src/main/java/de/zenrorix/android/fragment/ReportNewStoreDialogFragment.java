/*
 * Shows a dialog form for suggesting a new store and passes the entered details to an email app.
 * onCreateView inflates the form and wires the send and cancel buttons; sendMail reads the six
 * fields, requires name, street and zip/city, and builds an ACTION_SEND intent with a recipient
 * from resources, a subject and an HTML-styled body. The dialog closes after the chooser is
 * launched or when cancel is tapped.
 */
package de.zenrorix.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import de.zenrorix.android.R;

public class ReportNewStoreDialogFragment extends DialogFragment {

    private EditText storeNameText;
    private EditText storeStreetText;
    private EditText storeZipAndCityText;
    private EditText storeOpeningHoursText;
    private EditText storeTelNrText;
    private EditText storeAdditionalInfoText;
    /**
     * Root of the inflated form, kept so sendMail can look up the fields when send is tapped.
     */
    private View view;

    private static final String TAG = "ReportNewStoreDialogFragment";

    /**
     * Needs no arguments; the form starts empty each time.
     */
    public static ReportNewStoreDialogFragment newInstance() {
        ReportNewStoreDialogFragment f = new ReportNewStoreDialogFragment();

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // getDialog() is non-null only when the fragment is shown as a dialog, so it must be
        // opened through show().
        getDialog().setTitle(R.string.new_store_header);

        view = inflater.inflate(R.layout.fragment_report_new_store, container, false);

        Button button = (Button) view.findViewById(R.id.sendNewStoreFragment);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMail();
            }
        });

        Button rejectButton = (Button) view.findViewById(R.id.rejectNewStoreFragment);
        rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }

    private void sendMail() {
        // The fields are looked up again on each send from the stored root view.
        storeNameText = (EditText) view.findViewById(R.id.newStoreNameEditTextFragment);
        storeStreetText = (EditText) view.findViewById(R.id.newStoreStreetEditTextFragment);
        storeZipAndCityText = (EditText) view.findViewById(R.id.newStoreCityEditTextFragment);
        storeOpeningHoursText = (EditText) view.findViewById(R.id.newStoreOpeninghoursEditTextFragment);
        storeTelNrText = (EditText) view.findViewById(R.id.newStoreTelephoneNumberEditTextFragment);
        storeAdditionalInfoText = (EditText) view.findViewById(R.id.newStoreAdditionalInformationEditTextFragment);

        // check for filled in store-name, -street and -city
        if (storeNameText.getText().toString().equals("") || storeStreetText.getText().toString().equals("") || storeZipAndCityText.getText().toString().equals("")) {

            // Only exactly empty fields fail this check; a field holding only spaces counts as
            // filled. Nothing is sent and the dialog stays open.
            Toast.makeText(getActivity(), R.string.new_Store_fillAllField_msg, Toast.LENGTH_LONG).show();
        } else {
            Intent send = new Intent(android.content.Intent.ACTION_SEND);
            send.setType("text/html");
            // EXTRA_EMAIL takes an array of addresses; here it has one entry, taken from a string
            // resource.
            send.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {getString(R.string.storefeedback_to)});
            String emailSubject = getString(R.string.new_Store_email_header, storeNameText.getText().toString(), storeStreetText.getText()
                    .toString());
            // The formatted subject gets the zip/city text appended, and then every double quote
            // is removed, including any in the resource text: a store name typed as "Nord" in
            // quotes ends up as Nord.
            send.putExtra(android.content.Intent.EXTRA_SUBJECT, (emailSubject + " " + storeZipAndCityText.getText()).replace("\"", ""));

            // section titles are bold, user input is escaped so it is not read as markup
            String emailText = "<b>" + getString(R.string.new_Store_email_title) + getString(R.string.newLineSymbol) + "</b>"
                    + TextUtils.htmlEncode(storeNameText.getText().toString()) + getString(R.string.newLineSymbol)
                    + TextUtils.htmlEncode(storeStreetText.getText().toString())
                    + getString(R.string.newLineSymbol) + TextUtils.htmlEncode(storeZipAndCityText.getText().toString())
                    + getString(R.string.newLineSymbol) + getString(R.string.newLineSymbol)
                    + "<b>" + getString(R.string.new_Store_email_openingHours_title) + getString(R.string.newLineSymbol) + "</b>"
                    + TextUtils.htmlEncode(storeOpeningHoursText.getText().toString()) + getString(R.string.newLineSymbol)
                    + getString(R.string.newLineSymbol) + "<b>" + getString(R.string.new_Store_email_TelNr_title)
                    + getString(R.string.newLineSymbol) + "</b>" + TextUtils.htmlEncode(storeTelNrText.getText().toString())
                    + getString(R.string.newLineSymbol)
                    + getString(R.string.newLineSymbol) + "<b>" + getString(R.string.new_Store_email_additional_info_title)
                    + getString(R.string.newLineSymbol) + "</b>" + TextUtils.htmlEncode(storeAdditionalInfoText.getText().toString())
                    + getString(R.string.newLineSymbol) + getString(R.string.newLineSymbol)
                    + getString(R.string.feedback_store_send_by_android) + getString(R.string.newLineSymbol);

            // Html.fromHtml turns the bold tags into styled spans, and the escaped user input
            // comes back as its literal characters, so EXTRA_TEXT carries styled text rather than
            // raw markup.
            CharSequence styledText = Html
                    .fromHtml(emailText);
            send.putExtra(android.content.Intent.EXTRA_TEXT, styledText);

            // The chooser lets the user pick the app that sends the mail, titled with the
            // suggest_title string.
            startActivity(Intent.createChooser(send, getString(R.string.suggest_title)));

            // The dialog closes as soon as the chooser is launched; nothing confirms that the mail
            // was actually sent.
            dismiss();

        }
    }

}
