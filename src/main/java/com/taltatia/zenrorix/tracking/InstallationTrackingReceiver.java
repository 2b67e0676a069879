/*
 * Broadcast receiver for install referrer intents. It injects its dependencies, then saves the
 * referrer to shared preferences, flags a new installation and starts installation tracking
 * through mamTrackingStarter. It also records the referrer in tracking preferences and notifies an
 * event. Finally it passes the same intent to the Google measurement and Localytics referral
 * receivers so they see it too.
 */
package com.taltatia.zenrorix.tracking;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.tracking.events.InstallReferrerReceived;
import com.taltatia.zenrorix.tracking.platforms.mam.MamTrackingStarter;
import com.google.android.gms.measurement.AppMeasurementInstallReferrerReceiver;
import com.localytics.android.ReferralReceiver;

import javax.inject.Inject;

public class InstallationTrackingReceiver extends BroadcastReceiver {

    public static final String REFERRER = "referrer";

    @Inject InstallationManager installationManager;
    @Inject MamTrackingStarter mamTrackingStarter;
    @Inject TrackingEventNotifier eventNotifier;
    @Inject TrackingPreferences trackingPreferences;

    @Override
    public void onReceive(Context context, Intent intent) {

        // This must run first, because the four injected fields stay null until this call fills
        // them.
        AppDependencyInjection.getComponent(context).inject(this);

        Bundle extras = intent.getExtras();
        if (extras != null) {
            final String referrer = extras.getString(REFERRER);
            // Only a non-null referrer triggers the save, the installation flag and the tracking
            // start. setNewInstall below still runs, with null, when the extra is missing.
            if (referrer != null) {
                saveInstallationParameters(context, referrer);
                installationManager.setNewInstallation();
                mamTrackingStarter.startIntentToTrackInstallation(referrer);
            }
            trackingPreferences.setNewInstall(referrer);
        } else {
            trackingPreferences.setNewInstall(null);
            Hipster.e("Expected extras is null").send();
        }

        eventNotifier.notifyEvent(new InstallReferrerReceived(context, intent));

        // Both library receivers are created fresh and given the same intent, after this
        // receiver's own handling is done.
        new AppMeasurementInstallReferrerReceiver().onReceive(context, intent);
        new ReferralReceiver().onReceive(context, intent);
    }

    @SuppressLint({"CommitPrefEdits", "ApplySharedPref"})
    private void saveInstallationParameters(Context context, String referrer) {
        // commit writes synchronously and returns whether it succeeded, which the check below
        // needs. install_time is stored in seconds, so 5,250 ms becomes 5.
        final boolean success = context.getSharedPreferences("de.zenrorix.android.analytics", Context.MODE_PRIVATE)
                .edit()
                .putString("install referrer", referrer)
                .putLong("install_time", System.currentTimeMillis() / 1000)
                .putBoolean("is_new_install", true)
                .commit();

        if (!success) {
            Hipster.e("Unable to save installation parameters.").send();
        }
    }

}
