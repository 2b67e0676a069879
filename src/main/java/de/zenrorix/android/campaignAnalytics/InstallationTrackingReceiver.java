/*
 * Handles a broadcast whose extras carry a referrer string. When the Adjust feature flag is on,
 * the intent is passed to Adjust's ReferrerReceiver whether or not a referrer is present. With a
 * referrer, it stores the referrer and install time in the analytics preferences, marks a new
 * installation in Settings and starts the tracking service with that referrer.
 */
package de.zenrorix.android.campaignAnalytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.adjust.sdk.ReferrerReceiver;

import de.zenrorix.android.R;
import de.zenrorix.android.service.MamTrackingService;
import de.zenrorix.android.utils.Settings;

public class InstallationTrackingReceiver extends BroadcastReceiver {

    public static final String REFERRER = "referrer";
    /**
     * Name of the shared preferences file that holds the install values below.
     */
    public static final String PREF_ANALYTICS = "de.zenrorix.android.analytics";
    public static final String PREF_KEY_INSTALL_NEW_IDENTIFYER = "is_new_install";
    public static final String PREF_KEY_INSTALL_REFERER = "install referrer";
    public static final String PREF_KEY_INSTALL_TIME = "install_time";
    public static final String PREF_INSTALL_TRACKED = "tracked";

    @Override
    public void onReceive(Context context, Intent intent) {
        final Bundle extras = intent.getExtras();
        final String referrerString = extras.getString(REFERRER);

        // The Adjust receiver receives the unchanged intent before any local handling.
        if (Settings.isFeatureEnabled(context, R.bool.feature_adjust)) {
            new ReferrerReceiver().onReceive(context, intent);
        }

        // Without a referrer extra nothing is stored and no tracking is started.
        if (referrerString != null) {
            saveInstallationParameters(context, referrerString);
            Settings.setNewInstallation(context);
            MamTrackingService.startIntentToTrackInstallation(context, referrerString);
        }
    }

    private void saveInstallationParameters(Context ctx, String referrerString) {
        // The file is opened in multi-process mode.
        final SharedPreferences settings = ctx.getSharedPreferences(PREF_ANALYTICS, Context.MODE_MULTI_PROCESS);
        final SharedPreferences.Editor editor = settings.edit();
        editor.putString(PREF_KEY_INSTALL_REFERER, referrerString);
        // Stored in whole seconds: for example 5999 ms divides to 5.
        editor.putLong(PREF_KEY_INSTALL_TIME, System.currentTimeMillis() / 1000L);
        editor.putBoolean(PREF_KEY_INSTALL_NEW_IDENTIFYER, true);
        // commit writes synchronously, so the values are stored before the tracking service is
        // started.
        editor.commit();
    }
}
