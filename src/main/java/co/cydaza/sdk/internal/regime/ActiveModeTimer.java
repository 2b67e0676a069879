/*
 * Adjusts a regime number passed through an Rx map so that time counted while a profile is active
 * is capped per day. createMapper wraps resolveRegime and supplies the current clock. All counters
 * live in the time_counter SharedPreferences file: a day timestamp, the accumulated total in
 * milliseconds and the moment time was last counted. The cap comes from PrefsStore in seconds,
 * with a default of 7200. The counters reset on a new day, and below the cap the input regime
 * passes through unchanged.
 */
package co.cydaza.sdk.internal.regime;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;

import co.cydaza.sdk.internal.config.PrefsStore;
import co.cydaza.sdk.internal.config.ProfileManager;
import co.cydaza.sdk.tools.time.SdkUtils;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.functions.Func1;

@Singleton
@TargetApi(9)
public final class ActiveModeTimer {
    private final PrefsStore prefsStore;
    private final ProfileManager profileManager;
    private final SharedPreferences prefs;

    @Inject
    ActiveModeTimer(Context context, PrefsStore prefsStore, ProfileManager profileManager) {
        this.prefsStore = prefsStore;
        this.profileManager = profileManager;
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        this.prefs = context.getSharedPreferences("time_counter", 0);
    }

    public final Func1<Integer, Integer> createMapper() {
        return new Func1<Integer, Integer>() {
            @Override
            public final Integer call(Integer regime) {
                // Reads the clock on each emission. The regime must be non-null, since intValue is
                // called on it.
                return resolveRegime(regime.intValue(), System.currentTimeMillis());
            }
        };
    }

    // Tracks time spent in active mode per day; returns 3 once the daily cap is reached.
    final Integer resolveRegime(int regime, long now) {
        long timestamp;
        // -1 means no day has been stored yet. The current time then serves as the start of the
        // day.
        long storedTimestamp = this.prefs.getLong("timestamp", -1);
        if (storedTimestamp < 0) {
            timestamp = now;
        } else {
            timestamp = storedTimestamp;
        }
        // Only the day of year is compared. A call on a different day wipes the total and the mark
        // and returns the regime unchanged, without counting any time.
        if (SdkUtils.dayOfYear(timestamp, TimeUnit.MILLISECONDS) != SdkUtils.dayOfYear(now, TimeUnit.MILLISECONDS)) {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putLong("timestamp", now);
            editor.putLong("total_time_in_active_mode", 0);
            editor.putLong("last_time_triggered_active_mode", 0);
            editor.apply();
        } else {
            long totalActiveTime = this.prefs.getLong("total_time_in_active_mode", 0);
            // Regimes 1 and 2 move the last-counted mark to now without adding to the total, which
            // discards the time since the previous mark.
            if (regime == 1 || regime == 2) {
                saveTimestamp(now);
                saveActiveState(totalActiveTime, now);
            } else if (regime == 3 || regime == 4) {
                saveTimestamp(now);
            } else {
                if (this.profileManager.hasActiveProfile()) {
                    long lastTriggeredTime = this.prefs.getLong("last_time_triggered_active_mode", 0);
                    long activeModeCap = this.prefsStore.getLong("active_mode_cap", 7200);
                    // Elapsed time runs from the mark when there is one, otherwise from the day
                    // timestamp. Example: a total of 7,000,000 ms plus a mark 300,000 ms ago gives
                    // 7,300,000 ms. That reaches the default cap of 7200 s, which is 7,200,000 ms,
                    // so the method returns 3.
                    if (lastTriggeredTime > 0) {
                        totalActiveTime = (now - lastTriggeredTime) + totalActiveTime;
                    } else {
                        totalActiveTime = (now - timestamp) + totalActiveTime;
                    }
                    // The state is stored before the cap check, so the new total and mark persist
                    // even when 3 is returned.
                    saveActiveState(totalActiveTime, now);
                    if (totalActiveTime >= TimeUnit.SECONDS.toMillis(activeModeCap)) {
                        return 3;
                    }
                }
                // Without an active profile the total is kept but the mark moves to now, so that
                // gap is never counted. With a profile active and the total under the cap, this
                // line writes the same values a second time.
                saveActiveState(totalActiveTime, now);
            }
        }
        return Integer.valueOf(regime);
    }

    /**
     * Both keys go through one editor and are applied together. apply updates memory at once and
     * writes to disk asynchronously.
     */
    private void saveActiveState(long totalActiveTime, long lastTriggeredTime) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putLong("total_time_in_active_mode", totalActiveTime);
        editor.putLong("last_time_triggered_active_mode", lastTriggeredTime);
        editor.apply();
    }

    private void saveTimestamp(long timestamp) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putLong("timestamp", timestamp);
        editor.apply();
    }
}
