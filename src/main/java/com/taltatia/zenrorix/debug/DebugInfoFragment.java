/*
 * Shows a debug screen that lists the installation id, push token and A/B test enrollments through
 * an injected adapter. It also lets the user share that data as text, override A/B variables and
 * toggle a developer mode. Dependencies are injected in onCreate, so they are set before
 * onCreateView reads the installation id and settings. onStart then streams the push token into
 * the adapter and keeps the last value for sharing. Checkbox changes from the adapter come back
 * through onCheckChange, which writes or deletes overrides in settings storage keyed by variable
 * name and then asks the adapter to redraw.
 */
package com.taltatia.zenrorix.debug;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.apptimize.ApptimizeTestInfo;
import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.toasts.StyledToast;
import com.taltatia.zenrorix.abtest.ApptimizeContract;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.gcm.GcmManager;
import com.taltatia.zenrorix.tracking.platforms.apptimize.Apptimize;
import com.velmenix.android.R;

import java.util.Map;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DebugInfoFragment extends Fragment implements AbVariableCheckedHandler.OnCheckedChangedListener {

    @Inject DebugInfoAdapter debugInfoAdapter;
    @Inject GcmManager tokenProvider;
    @Inject InstallationManager installationManager;
    @Inject Apptimize apptimize;
    @Inject SettingsStorage settingsStorage;

    /**
     * Held so the subscription can unsubscribe itself from its own error and completion callbacks.
     */
    private Subscription gcmTokenSubs;

    /**
     * Set from the token stream started in onStart; until a token arrives it is null, and string
     * concatenation then puts "null" in the shared text.
     */
    private String gcmToken;
    private String installationId;
    /**
     * Built once per view creation by printAllABTests, with one "name: variant" line per test.
     */
    private String aBTests;

    public DebugInfoFragment() {
        // default constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before anything reads the @Inject fields, which onCreateView does right away.
        AppDependencyInjection.getComponent(getActivity()).inject(this);

        // Without this flag onCreateOptionsMenu is not called, and the share, notification and
        // server items never appear.
        setHasOptionsMenu(true);

        // Only the framework action bar is checked; when it is absent the up arrow is not enabled.
        if (getActivity().getActionBar() != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_debug_info, container, false);

        ButterKnife.bind(this, view);

        // Reassigned each time the view is created, so the opt-out suffix below is added once per
        // view and does not pile up.
        installationId = installationManager.getInstallationOrSessionId();

        // A stored "isOptedOut" flag adds a warning line under the id, and that line then also
        // appears in the shared text.
        if (settingsStorage.readBooleanValue("isOptedOut", false)) {
            installationId += "\n" + getString(R.string.debug_info_optOutWarning);
        }

        printAllABTests();

        debugInfoAdapter.setAbVariableCheckListener(this);
        // The developer-mode switch saves its state under "dev_mode_enabled". Turning it on also
        // initialises the A/B wrapper, while turning it off only saves the flag.
        debugInfoAdapter.setDebugOptionCheckListener((buttonView, isChecked) -> {
            settingsStorage.saveBooleanValue("dev_mode_enabled", isChecked);
            if (isChecked) {
                apptimize.init();
            }
        });

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.debugInfoMainRecyclerView);
        recyclerView.setAdapter(debugInfoAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The token work runs on an IO thread and results move to the main thread. The doOn hooks
        // pass each event to the adapter before the subscriber stores the token, and both terminal
        // callbacks drop the subscription through the held field.
        gcmTokenSubs = tokenProvider.getGcmTokenAsyncrhonous()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(debugInfoAdapter::onNext)
                .doOnCompleted(debugInfoAdapter::onCompleted)
                .doOnError(debugInfoAdapter::onError)
                .subscribe(
                        token -> gcmToken = token,
                        throwable -> gcmTokenSubs.unsubscribe(),
                        () -> gcmTokenSubs.unsubscribe());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.debug_info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // Home finishes the activity but still falls through to super, whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
        } else if (item.getItemId() == R.id.menu_item_share_action_provider_action_bar) {
            startActivity(Intent.createChooser(createShareIntent(), null));
            return handled;
        } else if (item.getItemId() == R.id.menu_item_generate_notification) {
            DialogFragment newFragment = new DebugNotificationGeneratorDialogFragment();
            newFragment.show(getFragmentManager(), "dialog");
            return handled;
        }  else if (item.getItemId() == R.id.menu_item_api_server) {
            AlternateEndpointDialogProvider endpointDialogProvider = new AlternateEndpointDialogProvider(getActivity(), settingsStorage);
            endpointDialogProvider.showDialog();
        }

        handled = super.onOptionsItemSelected(item);

        return handled;
    }

    /**
     * Builds a plain-text send intent with the debug report as its body and a fixed subject; the
     * chooser in onOptionsItemSelected lets the user pick the target app.
     */
    private Intent createShareIntent() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        shareIntent.putExtra(Intent.EXTRA_TEXT, createDebugInfo());
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.debug_info_mailSubject));

        return shareIntent;
    }

    /**
     * Each block is a localized title, a newline, the value and a blank line. The build values are
     * constant strings, while the last three come from fields filled in onCreateView and onStart.
     */
    private String createDebugInfo() {
        String string = "";
        string += getString(R.string.debug_info_buildNameTitle) + "\n" + "velmenix-11.12.3_834-595-gd84b988" + "\n\n";
        string += getString(R.string.debug_info_versionNameTitle) + "\n" + "11.13.1_852" + "\n\n";
        string += getString(R.string.debug_info_versionCodeTitle) + "\n" + "852" + "\n\n";
        string += getString(R.string.debug_info_buildTimeTitle) + "\n" + "05-12-2017 15:30" + "\n\n";
        string += getString(R.string.debug_info_installationIdTitle) + "\n" + installationId + "\n\n";
        string += getString(R.string.debug_info_C2DMessagingIdTitle) + "\n" + gcmToken + "\n\n";
        string += getString(R.string.debug_info_ABTestTitle) + "\n" + aBTests + "\n\n";

        return string;
    }

    private void printAllABTests() {
        // Reads enrollments from the library's static API rather than the injected wrapper, and a
        // null map selects the fallback message. For example, tests "Onboarding" on variant "B"
        // and "Colors" on "Red" give "Onboarding: B\nColors: Red\n", in the map's value order.
        Map<String, ApptimizeTestInfo> experiments = com.apptimize.Apptimize.getTestInfo();

        if (experiments != null) {
            aBTests = "";
            for (ApptimizeTestInfo experiment : experiments.values()) {
                aBTests = aBTests + experiment.getTestName() + ": " + experiment.getEnrolledVariantName() + "\n";
            }
        } else {
            aBTests = getResources().getString(R.string.debug_info_ABTestNotAvailable);
        }
    }

    /**
     * Checking a box opens a text prompt for the override value, and unchecking it deletes the
     * stored override. Cancelling the prompt, or entering a value the type cannot accept, unchecks
     * the box again.
     */
    @Override
    public void onCheckChange(final CompoundButton checkbox,
                              final String variableName,
                              final ApptimizeContract.Type variableType) {

        if (checkbox.isChecked()) {
            final EditText editText = new EditText(getActivity());
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.debugAbOverride)
                    .setView(editText)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int whichButton) {
                            String variableValue = editText.getText().toString();
                            // Only a successful save redraws the list; on failure the box is
                            // unchecked instead.
                            if (!overrideVar(variableName, variableValue, variableType)) {
                                checkbox.setChecked(false);
                            } else {
                                debugInfoAdapter.notifyDataSetChanged();
                            }
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Canceled.
                            checkbox.setChecked(false);
                        }
                    }).show();
        } else {
            // Removes whatever override was saved under this variable name, whatever its type.
            settingsStorage.deleteValue(variableName);
            debugInfoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Dispatches on the declared type. Any other type saves nothing and returns false, which makes
     * the caller uncheck the box.
     */
    private boolean overrideVar(final String variableName, final String variableValue, final ApptimizeContract.Type variableType) {
        boolean result = false;
        if (variableType.equals(ApptimizeContract.Type.STRING)) {
            result = overrideStringVar(variableName, variableValue);
        } else if (variableType.equals(ApptimizeContract.Type.INTEGER)) {
            result = overrideIntegerVar(variableName, variableValue);
        } else if (variableType.equals(ApptimizeContract.Type.BOOLEAN)) {
            result = overrideBooleanVar(variableName, variableValue);
        }

        return result;
    }

    /**
     * Any text, including an empty string, is accepted and stored as it is.
     */
    private boolean overrideStringVar(final String variableName, final String value) {
        boolean result = false;
        settingsStorage.saveStringValue(variableName, value);
        result = true;

        return result;
    }

    /**
     * Integer.valueOf parses decimal text, so "42" stores 42. Input such as "4.2", "abc", an empty
     * string or a number past the int range throws NumberFormatException, which shows the toast
     * and returns false.
     */
    private boolean overrideIntegerVar(final String variableName, final String value) {
        boolean result = false;
        try {
            settingsStorage.saveIntValue(variableName, Integer.valueOf(value));
            result = true;
        } catch (NumberFormatException e) {
            StyledToast.makeText(getActivity(), 2, R.string.debugAbErrorFormar, 0).show();
        }

        return result;
    }

    /**
     * Boolean.valueOf gives true only for "true" in any letter case, so "yes", "1" or an empty
     * string store false; the save always reports success.
     */
    private boolean overrideBooleanVar(final String variableName, final String value) {
        boolean result = false;
        settingsStorage.saveBooleanValue(variableName, Boolean.valueOf(value));
        result = true;

        return result;
    }

}
