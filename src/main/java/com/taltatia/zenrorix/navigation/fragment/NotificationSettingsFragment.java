/*
 * Builds the settings screen from the notification_settings XML. Only the marketing switch gets a
 * listener; the other switches are stored by the preference framework alone.
 */
package com.taltatia.zenrorix.navigation.fragment;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.navigation.NotificationSettingsActivity;
import com.taltatia.zenrorix.tracking.platforms.localytics.LocalyticsTracker;
import com.velmenix.android.R;

import javax.inject.Inject;

/**
 * The switches for push messages, store notifications (geofences) and marketing messages. They
 * are kept in the default shared preferences, where UserSettings reads them; a switch never
 * touched counts as on.
 */
public class NotificationSettingsFragment extends PreferenceFragment {

    @Inject
    LocalyticsTracker mLocalyticsTracker;

    public static NotificationSettingsFragment newInstance() {
        return new NotificationSettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the listener is attached, so mLocalyticsTracker is set when the
        // first change arrives.
        AppDependencyInjection.getComponent(getActivity()).inject(this);

        // The XML must contain a preference with KEY_CRM_CAMPAIGNS, or findPreference returns null
        // and onCreate throws.
        addPreferencesFromResource(R.xml.notification_settings);

        // Marketing messages come through Localytics, which is told at once.
        findPreference(NotificationSettingsActivity.KEY_CRM_CAMPAIGNS)
                .setOnPreferenceChangeListener((Preference preference, Object newValue) -> {
                    // newValue is the switch state after the change, so switching on calls
                    // setPushDisabled(false) and switching off calls setPushDisabled(true).
                    // Returning true lets the preference store the new value.
                    mLocalyticsTracker.setPushDisabled(!(Boolean) newValue);
                    return true;
                });
    }
}
