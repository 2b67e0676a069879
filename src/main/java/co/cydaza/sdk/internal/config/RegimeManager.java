/*
 * Sets and cancels a wakeup alarm that broadcasts to RegimeChangeReceiver after a timeout read
 * from preferences. Both methods build a PendingIntent for the same component with request code 0,
 * and intent matching ignores extras. So cancelReset cancels what scheduleReset set, and
 * rescheduling with FLAG_UPDATE_CURRENT replaces the "regimes" extra.
 */
package co.cydaza.sdk.internal.config;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import co.cydaza.sdk.internal.regime.RegimeChangeReceiver;
import co.cydaza.sdk.tools.logging.Logger;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
final class RegimeManager {
    private final Context context;
    private final AlarmManager alarmManager;
    /**
     * Read once in the constructor, so later preference changes need a new instance. Values
     * outside 10..100000 fall back to 900.
     */
    private int timeoutSeconds;

    @Inject
    RegimeManager(Context context, AlarmManager alarmManager, PrefsStore prefs) {
        this.context = context;
        this.alarmManager = alarmManager;
        timeoutSeconds = prefs.getIntInRange("pref_profile_active_timeout", 900, 10, 100000);
    }

    final void scheduleReset(RegimeType mode) {
        Logger.debug("RegimeManager", String.format(
                Locale.US, "The profile should be changed to normal in %d seconds%n[!!]", timeoutSeconds));

        Intent intent = new Intent(context, RegimeChangeReceiver.class);
        // The receiver gets a single regime's bit, for example 8 for SCAN.
        intent.putExtra("regimes", RegimeType.maskOf(mode));
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Uses the elapsed-realtime clock, which keeps counting during sleep. With 900 s the alarm
        // fires 900000 ms from now.
        final long startTime = SystemClock.elapsedRealtime() + TimeUnit.SECONDS.toMillis(timeoutSeconds);
        // From KitKat, set() may be deferred or batched, so setExact keeps the timeout precise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, startTime, alarmIntent);
        } else {
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, startTime, alarmIntent);
        }
    }

    final void cancelReset() {
        Logger.debug("RegimeManager", String.format(
                Locale.US, "Cancel changing a profile in %d seconds. It's already Normal", timeoutSeconds));

        Intent intent = new Intent(context, RegimeChangeReceiver.class);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(alarmIntent);
    }
}
