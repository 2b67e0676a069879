/*
 * Form screen for suggesting a new store, sent as an e-mail. onCreate records a start-trace time,
 * inflates the form and titles the action bar. buttonsClickHandler calls sendMail, which reads six
 * text fields and shows a toast if name, street or city is empty. Otherwise it builds a subject
 * and an HTML body, opens a chooser for an ACTION_SEND intent and finishes the activity. Any
 * options-menu item also just finishes the activity.
 */
package com.taltatia.zenrorix.map;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.taltatia.common.toasts.StyledToast;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.velmenix.android.R;

public class ReportNewStoreActivity extends BaseFragmentActivity {
    @SuppressWarnings("unused")
    private static final String TAG = "ReportNewStoreActivity";

    @Override
    protected void inject() {
        AppDependencyInjection.getComponent(this).inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle hook in this class records its trace time before calling super, so the
        // time marks the entry into the hook.
        AppStartTrace.setLauncherActivityOnCreateTime("com.taltatia.zenrorix.map.ReportNewStoreActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_new_store);

        initToolBar();
        // Dereferenced without a null check, so an action bar must exist once initToolBar has run.
        ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(R.string.new_store_header);


    }

    /**
     * The item id is not inspected: every menu item, including Up, closes the screen and reports
     * the event as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        finish();
        return true;
    }

    /**
     * Returns true only for IME_ACTION_DONE, which consumes that action without doing anything
     * else. Other actions return false, so the default editor handling runs.
     */
    public boolean onEditorAction(EditText v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            return true;
        }
        return false;
    }

    /**
     * The clicked view is ignored: any view routed to this handler triggers sendMail.
     */
    public void buttonsClickHandler(View v) {
        sendMail();
    }

    private void sendMail() {
        EditText storeName = (EditText) findViewById(R.id.newStoreNameEditText);
        EditText street = (EditText) findViewById(R.id.newStoreStreetEditText);
        EditText zipAndCity = (EditText) findViewById(R.id.newStoreCityEditText);
        EditText openingHours = (EditText) findViewById(R.id.newStoreOpeninghoursEditText);
        EditText telNr = (EditText) findViewById(R.id.newStoreTelephoneNumberEditText);
        EditText additionalInfo = (EditText) findViewById(R.id.newStoreAdditionalInformationEditText);

        // Only these three fields are required; opening hours, phone and additional info may stay
        // blank. Whitespace-only input passes, because only an exactly empty string is rejected.
        if (storeName.getText().toString().equals("") || street.getText().toString().equals("") || zipAndCity.getText().toString().equals("")) {
            StyledToast.makeText(this, 2, R.string.new_Store_fillAllField_msg, 1).show();
        } else {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("text/html");

            // EXTRA_EMAIL takes an array of recipients; here it holds the single address from a
            // string resource.
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.storefeedback_to)});

            String header = getString(R.string.new_Store_email_header, storeName.getText().toString(), street.getText().toString());
            // The zip/city text is appended after a space to the formatted header. Then every
            // double-quote character is removed from the whole subject, including quotes the user
            // typed (Shop "A" becomes Shop A).
            String subject = header + " " + zipAndCity.getText();
            subject = subject.replace("\"", "");

            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

            String addressTitle = getString(R.string.new_Store_email_title) + getString(R.string.newLineSymbol);
            // Name, street and city each end with newLineSymbol, plus one more as a section gap.
            // The other blocks repeat this pattern with their own title and two trailing
            // separators. User text is concatenated directly into the HTML string.
            String address = storeName.getText() + getString(R.string.newLineSymbol) + street.getText() + getString(R.string.newLineSymbol) + zipAndCity.getText() + getString(R.string.newLineSymbol) + getString(R.string.newLineSymbol);
            String openingHoursTitle = getString(R.string.new_Store_email_openingHours_title) + getString(R.string.newLineSymbol);
            String openingHoursString = openingHours.getText() + getString(R.string.newLineSymbol) + getString(R.string.newLineSymbol);
            String telNrTitle = getString(R.string.new_Store_email_TelNr_title) + getString(R.string.newLineSymbol);
            String telNrString = telNr.getText() + getString(R.string.newLineSymbol) + getString(R.string.newLineSymbol);
            String additionalInfoTitle = getString(R.string.new_Store_email_additional_info_title) + getString(R.string.newLineSymbol);
            String additionalInfoString = additionalInfo.getText() + getString(R.string.newLineSymbol) + getString(R.string.newLineSymbol);
            String sendStreing = getString(R.string.feedback_store_send_by_android) + getString(R.string.newLineSymbol);

            // Only the section titles are wrapped in bold tags. Html.fromHtml then turns the whole
            // string into styled text for the intent body.
            String finalEmailText = "<b>" + addressTitle + "</b>" + address + "<b>" + openingHoursTitle + "</b>" + openingHoursString + "<b>" + telNrTitle + "</b>" + telNrString + "<b>" + additionalInfoTitle + "</b>" + additionalInfoString + sendStreing;

            emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(finalEmailText));
            startActivity(Intent.createChooser(emailIntent, getString(R.string.suggest_title)));

            // The activity finishes right after the chooser is launched, so the form is gone
            // whether or not the user actually sends the mail.
            finish();
        }
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.taltatia.zenrorix.map.ReportNewStoreActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.taltatia.zenrorix.map.ReportNewStoreActivity");
        super.onStart();
    }

}
