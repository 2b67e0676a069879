package com.taltatia.zenrorix.tracking.platforms.mam;

import android.content.Context;

import com.taltatia.common.log.Hipster;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;

/**
 * Manager for keeping information about the current tracking session.
 */
public class TrackingSessionManager {

    /**
     * 30 × 60 × 1000 = 1,800,000 ms.
     */
    private static final long TIMEOUT_MILLIS = 30 * 60 * 1000;

    private final SettingsStorage settingsStorage;

    /**
     * Default constructor
     *
     * @param context
     */
    public TrackingSessionManager(final Context context) {
        this.settingsStorage = AppDependencyInjection.getComponent(context).settingsStorage();
    }

    /**
     * Returns whether a new app start should be tracked or not.
     * TimeFrame is by default 30 minutes. This means, after 30 minutes of inactivity of the app,
     * the next use is considered a new app start.
     *
     * @return true if tracking should be done, false otherwise
     */
    public boolean shouldStartBeTracked() {
        boolean shouldBeTracked;
        long currentTimestamp = System.currentTimeMillis();

        // A value of -1 means no start was ever saved.
        long loadedTimeStamp = settingsStorage.readLongValue("mam_30_min_tracking_l");

        if (loadedTimeStamp == -1) { // not set yet
            Hipster.d("Tracking AppStart in MAM, First AppStart Ever!");
            shouldBeTracked = true;
        } else if (currentTimestamp - loadedTimeStamp > TIMEOUT_MILLIS) {
            Hipster.d("Tracking AppStart in MAM, TimeFrame > 30 minutes!");
            shouldBeTracked = true;
        } else {
            // no need to track anything
            Hipster.d("Tracking AppStart in MAM, TimeFrame < 30 minutes!");
            shouldBeTracked = false;
        }
        return shouldBeTracked;
    }

    /**
     * Saves the new timestamp. This has to be done to update the last start of application.
     */
    void saveTimeFrame() {
        long currentTimestamp = System.currentTimeMillis();
        // Milliseconds, the same unit shouldStartBeTracked compares against.
        settingsStorage.saveLongValue("mam_30_min_tracking_l", currentTimestamp);
    }

    /**
     * Increase the combined app starts counter (across all versions installed) by one
     */
    void increaseAppStartCount() {
        int numberAppLaunches = settingsStorage.readIntValue("numberAppLaunches");
        // -1 means unset. It counts as 0, so the first increment stores 1.
        if (numberAppLaunches == -1) {
            numberAppLaunches = 0;
        }
        numberAppLaunches++;
        settingsStorage.saveIntValue("numberAppLaunches", numberAppLaunches);
    }
}
