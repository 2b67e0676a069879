/*
 * Shows a debug screen with build details, the installation or session id, the cloud messaging
 * registration id and the A/B test enrolments, and lets the user share that text or open a
 * notification generator dialog. onActivityCreated fills the fields and the views in one pass, and
 * printAllABTest adds the test list. The share action reads the same fields later through
 * createDebugInfo, so the share text matches what is on screen only after onActivityCreated has
 * run. The options menu routes the home, share and generate actions.
 */
package de.zenrorix.android.fragment.debug;

import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.apptimize.Apptimize;
import com.apptimize.ApptimizeTestInfo;

import de.zenrorix.android.R;
import de.zenrorix.android.utils.CloudUtils;
import de.zenrorix.android.utils.Settings;

import java.util.Map;

public class DebugInfoFragment extends Fragment {
    private static final String TAG = "DebugInfoFragment";

    /**
     * These fields are shared between the on-screen views and the text built by createDebugInfo,
     * so both show the same values.
     */
    private String mBuildName;
    private String mBuildTime;
    private String mVersionName;
    private String mVersionCode;
    private String mInstallationId;
    private String mC2DMessagingId;
    private String mABTests;


    public DebugInfoFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked, and the share and generate items would not appear.
        setHasOptionsMenu(true);

        // The action bar can be null, for example under a theme without one, so the up arrow is
        // enabled only when it exists.
        if (getActivity().getActionBar() != null)
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_debug_info, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The build and version values are set from string literals here rather than read from the
        // installed package.
        mBuildName = "velmenix-2.4.1-2-g0512b40";
        mBuildTime = "19-12-2014 10:19";
        mVersionName = "2.4.2";
        mVersionCode = "28";
        mInstallationId = Settings.getInstance(getActivity()).getInstallationOrSessionId(getActivity());

        // An opted-out user gets the warning on a second line of the same value, so both the
        // TextView and the shared text carry it.
        if (Settings.getInstance(getActivity()).isOptedOut(getActivity()))
            mInstallationId += "\n" + getString(R.string.debug_info_optOutWarning);

        mC2DMessagingId = CloudUtils.getRegistrationId(getActivity());

        // set value in view
        ((TextView) getView().findViewById(R.id.debugInfoBuildName)).setText(mBuildName);
        ((TextView) getView().findViewById(R.id.debugInfoVersionName)).setText(mVersionName);
        ((TextView) getView().findViewById(R.id.debugInfoVersionCode)).setText(mVersionCode);
        ((TextView) getView().findViewById(R.id.debugInfoBuildTime)).setText(mBuildTime);
        ((TextView) getView().findViewById(R.id.debugInfoInstallationId)).setText(mInstallationId);
        ((TextView) getView().findViewById(R.id.debugInfoC2DMessagingId)).setText(mC2DMessagingId);
        // This must run after getView() is available, which holds here because onCreateView has
        // already returned the layout; it also sets mABTests, which createDebugInfo reads.
        printAllABTest();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.debug_info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The share and generate branches return true at once, while the home branch finishes the
        // activity and then falls through to the superclass call, whose result is returned.
        boolean ret = true;

        if (item.getItemId() == android.R.id.home)
            getActivity().finish();

        else if(item.getItemId() == R.id.menu_item_share_action_provider_action_bar) {
            // A null chooser title leaves the system's default chooser heading in place.
            startActivity(Intent.createChooser(createShareIntent(), null));
            return ret;
        }

        else if (item.getItemId() == R.id.menu_item_generate_notification) {
            DialogFragment newFragment = new DebugNotificationGeneratorDialogFragment();
            newFragment.show(getFragmentManager(), "dialog");
            return ret;
        }

        ret = super.onOptionsItemSelected(item);

        return ret;
    }

    /**
     * Builds a plain-text ACTION_SEND intent whose body is the full debug report and whose subject
     * comes from a string resource.
     */
    private Intent createShareIntent() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // With this flag, the receiving activity is cleared from the task when the task is reset,
        // so a later relaunch returns here instead of the share target.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, createDebugInfo());
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.debug_info_mailSubject));
        return shareIntent;
    }

    /**
     * Each entry is its title, a newline, the value and a blank line. A field that is still null
     * is written as "null" by string concatenation.
     */
    private String createDebugInfo() {
        String debugInfo = "";
        debugInfo += getString(R.string.debug_info_buildNameTitle) + "\n" + mBuildName + "\n\n";
        debugInfo += getString(R.string.debug_info_versionNameTitle) + "\n" + mVersionName + "\n\n";
        debugInfo += getString(R.string.debug_info_versionCodeTitle) + "\n" + mVersionCode + "\n\n";
        debugInfo += getString(R.string.debug_info_buildTimeTitle) + "\n" + mBuildTime + "\n\n";
        debugInfo += getString(R.string.debug_info_installationIdTitle) + "\n" + mInstallationId + "\n\n";
        debugInfo += getString(R.string.debug_info_C2DMessagingIdTitle) + "\n" + mC2DMessagingId + "\n\n";
        debugInfo += getString(R.string.debug_info_ABTestTitle) + "\n" + mABTests + "\n\n";
        return debugInfo;
    }

    private void printAllABTest() {
        // Maps test keys to test info, and only the values are used. A null result means no test
        // data is available.
        Map<String, ApptimizeTestInfo> experiments = Apptimize.getTestInfo();

        if (experiments != null) {
            // Each enrolled test adds one "name: variant" line, so two tests give two lines, each
            // ending with a newline.
            mABTests = "";

            for (ApptimizeTestInfo testinfo : experiments.values())
                mABTests += testinfo.getTestName() + ": " + testinfo.getEnrolledVariantName() + "\n";
            ((TextView) getView().findViewById(R.id.debugInfoABTest)).setText(mABTests);
        } else {
            // In this branch only the field changes and the debugInfoABTest view is left as laid
            // out; the message appears only in the shared text.
            mABTests = getResources().getString(R.string.debug_info_ABTestNotAvailable);
        }
    }
}
