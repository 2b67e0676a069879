/*
 * Runs the whole flow under the app's own application: init, consent through start, the init
 * service's token call, terms acceptance, settings import and the first journal upload, then the
 * repeating heartbeat. The local server answers init and settings. The test drives InitService by
 * hand from the intents and alarms Robolectric recorded, then decodes the gzipped journal bodies.
 */
package co.cydaza.sdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.util.Base64;

import co.calvadex.journal.nano.JournalFeed;
import co.cydaza.sdk.CydazaSdk;
import co.cydaza.sdk.common.TermsStatus;
import co.cydaza.sdk.internal.config.AgreementManager;
import co.cydaza.sdk.internal.config.RegimeType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class CydazaSdkJobTest {
    private Application app;
    private CydazaBackend backend;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = new CydazaBackend();
        app.getSharedPreferences("co.cydaza.sdk", 0).edit()
                .putString("pref_api_url", backend.url())
                .putString("pref_idfa", "idfa-1")
                .commit();
        AgreementManager.getInstance().invalidate(app);
    }

    @After
    public void tearDown() {
        backend.close();
    }

    @Test
    public void acceptingTheTermsStartsTheSdkAndSendsTheJournal() throws Exception {
        backend.respond("auth/init", 200, "{\"token\":\"tk\",\"secret\":\"sc\",\"idfaHash\":\"h\"}")
                .respond("sdk-settings", 200,
                        "{\"version\":\"3\",\"settings\":[{\"n\":\"pref_journal_peek_num\",\"t\":\"int\",\"v\":\" 50\\n\"}]}");
        CydazaSdk.init(app);
        assertEquals(TermsStatus.NOT_ACCEPTED, CydazaSdk.getTermsStatus(app));
        Location location = new Location("gps");
        location.setLatitude(52.52);
        location.setLongitude(13.40);
        // One location is marked before consent; it becomes the only entry of the first upload.
        SdkComponentHolder.get(app).journalMarker().markLocation(location, RegimeType.NORMAL);

        CydazaSdk.start(app);
        shadowOf(Looper.getMainLooper()).idle();
        // The app's own start asks for other services too.
        Intent started;
        // Skips started services of other classes until the InitService intent comes up.
        do {
            started = shadowOf(app).getNextStartedService();
        } while (!InitService.class.getName().equals(started.getComponent().getClassName()));
        // Runs the service's work synchronously on the test thread, so all the requests checked
        // below have already been made.
        Robolectric.buildIntentService(InitService.class, started).create().get().onHandleIntent(started);

        assertEquals(TermsStatus.ACCEPTED, CydazaSdk.getTermsStatus(app));
        String init = backend.requests("auth/init").get(0).text();
        assertTrue(init, init.contains("\"pid\":\"zenrorix-android\"") && init.contains("\"idfa\":\"idfa-1\""));
        // The token and secret from the init answer, tk and sc, form the Basic credentials of the
        // acceptance call.
        String auth = "Basic " + Base64.encodeToString("tk:sc".getBytes("UTF-8"), Base64.NO_WRAP);
        assertEquals(auth, backend.requests("auth/acceptterms").get(0).headers.get("Authorization").get(0));
        assertEquals(50, app.getSharedPreferences("co.cydaza.sdk", 0).getInt("pref_journal_peek_num", 0));

        CydazaBackend.Request data = backend.requests("data").get(0);
        // The settings version from the sdk-settings answer, 3, goes with the upload as a header.
        assertEquals("3", data.headers.get("X-sdk-settings").get(0));
        JournalFeed feed = JournalFeed.parseFrom(data.gunzipped());
        assertEquals(1, feed.entries.length);
        assertEquals("location", feed.entries[0].reading.source);
        assertEquals(52.52, feed.entries[0].reading.latitude, 1e-9);
        assertEquals(0, SdkComponentHolder.get(app).statisticsRecorder().getServicesDuration());

        // The started heartbeat repeats through an alarm to InitService; a beat journals the device
        // and sends at once.
        Intent beat = null;
        // Of all scheduled alarms, the one whose saved intent carries the heartbeat action is
        // kept; its interval of 900000 ms is fifteen minutes.
        for (ShadowAlarmManager.ScheduledAlarm alarm
                : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            Intent target = shadowOf(alarm.operation).getSavedIntent();
            if (InitService.ACTION_HEARTBEAT.equals(target.getAction())) {
                assertEquals(900000L, alarm.getIntervalMs());
                beat = target;
            }
        }
        Robolectric.buildIntentService(InitService.class, beat).create().get().onHandleIntent(beat);
        // The second data request is the heartbeat's; its first entry names the heartbeat source
        // and the device's package.
        JournalFeed beats = JournalFeed.parseFrom(backend.requests("data").get(1).gunzipped());
        assertEquals("heartbeat", beats.entries[0].reading.source);
        assertEquals(app.getPackageName(), beats.entries[0].device.packageName);
    }
}
