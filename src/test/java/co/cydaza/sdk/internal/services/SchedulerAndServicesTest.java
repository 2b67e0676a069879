/*
 * Covers two parts of the SDK's scheduling. SchedulerService repeats short intervals on a
 * main-looper Handler and hands long ones to AlarmManager as repeating alarms. ServiceManager
 * starts a component only when the current regime's setting enables it, and not while the SDK is
 * disabled. Both tests go through the single component from SdkComponentHolder, so profile, config
 * and prefs changes made on it are what the manager sees.
 */
package co.cydaza.sdk.internal.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import co.cydaza.sdk.BaseComponent;
import co.cydaza.sdk.internal.SdkComponent;
import co.cydaza.sdk.internal.SdkComponentHolder;
import co.cydaza.sdk.internal.config.RegimeType;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SchedulerAndServicesTest {

    @Test
    public void shortIntervalsRepeatOnTheHandlerAndLongOnesAsAlarm() {
        Application app = RuntimeEnvironment.getApplication();
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        SchedulerService scheduler = new SchedulerService(alarmManager, new Handler(Looper.getMainLooper()));
        PendingIntent intent = PendingIntent.getBroadcast(app, 0, new Intent("tick"), PendingIntent.FLAG_IMMUTABLE);
        AtomicInteger runs = new AtomicInteger();

        // Idling 61 seconds gives three runs, at 0, 30 and 60 seconds. The first run is therefore
        // not held back a full interval, or only two runs would fit.
        assertTrue(scheduler.schedule(intent, runs::incrementAndGet, 30, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);
        assertEquals(3, runs.get());
        // A short interval never reaches AlarmManager: the handler alone repeats it.
        assertTrue(shadowOf(alarmManager).getScheduledAlarms().isEmpty());
        scheduler.cancelAll();
        // After cancelAll, another minute of idling adds no runs, so the handler callbacks were
        // removed.
        shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.SECONDS);
        assertEquals(3, runs.get());

        assertTrue(scheduler.schedule(intent, runs::incrementAndGet, 15, TimeUnit.MINUTES));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
        // The fifteen-minute interval is passed on unchanged as the alarm's repeat interval,
        // 900000 ms.
        assertEquals(TimeUnit.MINUTES.toMillis(15), alarm.getIntervalMs());
        // A long interval needs an alarm, and without a PendingIntent the schedule call refuses
        // and returns false.
        assertFalse(scheduler.schedule(null, runs::incrementAndGet, 2, TimeUnit.HOURS));
    }

    /** A component enabled only in the scan regime. */
    private static final class ScanOnly extends BaseComponent {
        /**
         * Counts onStart calls, so the test can tell whether the manager actually started the
         * component.
         */
        final AtomicInteger starts = new AtomicInteger();

        @Override
        public boolean onStart() {
            starts.incrementAndGet();
            return true;
        }

        @Override
        public ServiceConfig buildConfig() {
            // The normal regime keeps the component off under one key, while the scan regime turns
            // it on under its own key.
            return new ServiceConfig.Builder().setPreferenceName("pref_test_enabled")
                    .setNormal(new ServiceConfig.Setting(false, "pref_test_enabled"))
                    .setScan(new ServiceConfig.Setting(true, "pref_test_enabled_scan"))
                    .build();
        }
    }

    @Test
    public void servicesRunOnlyInTheRegimesThatEnableThemAndNotWhileTheSdkIsDisabled() {
        SdkComponent component = SdkComponentHolder.get(RuntimeEnvironment.getApplication());
        ScanOnly service = new ScanOnly();
        // Built over the holder's shared config, prefs store, profile manager and journal marker,
        // so enabling a profile on the holder changes what applyRegime resolves.
        ServiceManager manager = new ServiceManager(component.sdkConfig(), component.prefsStore(),
                component.profileManager(), component.journalMarker(), Arrays.<BaseComponent>asList(service));

        // With no scan profile enabled, the normal setting applies and the component stays
        // unstarted.
        manager.applyRegime();
        assertEquals(0, service.starts.get());
        assertFalse(manager.isEnabled(ScanOnly.class));

        component.profileManager().enableProfile(RegimeType.SCAN);
        // Enabling the scan profile and applying the regime starts the component exactly once.
        manager.applyRegime();
        assertEquals(1, service.starts.get());
        assertTrue(manager.isEnabled(ScanOnly.class));

        component.sdkConfig().setSdkEnabled(false);
        manager.updateServices();
        assertEquals(1, service.starts.get());
        // The default of true means this passes only if a false value was actually stored for the
        // component's started flag.
        assertFalse(component.prefsStore().getBoolean("service__ScanOnly_started", true));
    }
}
