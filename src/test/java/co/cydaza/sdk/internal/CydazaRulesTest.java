/*
 * Checks the SDK's consent and sending rules against the local test server. It runs under a plain
 * Application, so the app's own start does not run. Each test begins with preferences that point
 * the SDK at the server and hold an advertising id, the agreement state reread, and the component
 * taken from the holder.
 */
package co.cydaza.sdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import co.calvadex.journal.nano.JournalFeed;
import co.cydaza.sdk.CydazaSdk;
import co.cydaza.sdk.common.TermsStatus;
import co.cydaza.sdk.internal.config.AgreementManager;
import co.cydaza.sdk.internal.config.RegimeType;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CydazaRulesTest {
    private Application app;
    private CydazaBackend backend;
    private SdkComponent component;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = new CydazaBackend();
        app.getSharedPreferences("co.cydaza.sdk", 0).edit()
                .putString("pref_api_url", backend.url())
                .putString("pref_idfa", "idfa-1")
                .commit();
        // Drops the agreement state held in memory, so each test reads it again from storage.
        AgreementManager.getInstance().invalidate(app);
        component = SdkComponentHolder.get(app);
    }

    @After
    public void tearDown() {
        backend.close();
    }

    @Test
    public void withoutAcceptedTermsNothingIsSentAndTheAnswerIsKept() {
        // Before any acceptance, init returns false without contacting the server.
        assertFalse(InitService.init(component));
        assertTrue(backend.requests.isEmpty());

        CydazaSdk.markTermsShown(app);
        assertEquals(TermsStatus.SHOWN_NOT_ACCEPTED, CydazaSdk.getTermsStatus(app));
        CydazaSdk.start(app);
        // Reading again after invalidating shows that start stored the acceptance, not only held
        // it in memory.
        AgreementManager.getInstance().invalidate(app);
        assertEquals(TermsStatus.ACCEPTED, CydazaSdk.getTermsStatus(app));
        CydazaSdk.rejectTerms(app);
        assertEquals(TermsStatus.NOT_ACCEPTED, CydazaSdk.getTermsStatus(app));
    }

    @Test
    public void withoutAnAdvertisingIdTheSdkAsksForNoSession() {
        app.getSharedPreferences("co.cydaza.sdk", 0).edit().remove("pref_idfa").commit();
        CydazaSdk.start(app);
        assertFalse(InitService.init(component));
        assertTrue(backend.requests.isEmpty());
        // The refused attempt still counts once toward the init retry statistic, though no request
        // was made.
        assertEquals(1, component.statisticsRecorder().getInitApiRetryCount());
    }

    @Test
    public void acceptanceStoredByAnOlderVersionIsTakenOver() {
        // Deleting the separate agreement preferences file leaves only the older flag in the main
        // preferences, and the status must be taken over from that flag.
        new File(new File(app.getFilesDir().getParent(), "shared_prefs"), "co.cydaza.sdk.agreement").delete();
        app.getSharedPreferences("co.cydaza.sdk", 0).edit().putBoolean("agreement_accepted", true).commit();
        AgreementManager.getInstance().invalidate(app);
        assertEquals(TermsStatus.ACCEPTED, CydazaSdk.getTermsStatus(app));
    }

    @Test
    public void refusedLargeBatchIsRetriedHalvedAndAnErrorWithoutBodyKeepsTheJournal() throws Exception {
        app.getSharedPreferences("co.cydaza.sdk", 0).edit()
                .putBoolean("rest_api_inited", true).putString("token", "tk").putString("secret", "sc")
                .putInt("pref_journal_peek_num", 80).commit();
        // Eighty marks against a peek number of 80 make the first send a single batch of all 80.
        for (int i = 0; i < 80; i++) {
            component.journalMarker().markRegime(RegimeType.NORMAL);
        }
        backend.respond("data", 400, "{\"code\":\"E9\",\"message\":\"too large\"}").respond("data", 200, "");

        component.syncController().sync();
        // Runs what the sync posted to the main looper, so the sends have finished before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, backend.requests("data").size());
        assertEquals(80, JournalFeed.parseFrom(backend.requests("data").get(0).gunzipped()).entries.length);
        // The refused batch of 80 is sent again as 40, half of it, and that one is accepted.
        assertEquals(40, JournalFeed.parseFrom(backend.requests("data").get(1).gunzipped()).entries.length);
        assertEquals(40, component.statisticsRecorder().getServicesDuration());

        backend.reset().respond("data", 500, "");
        component.syncController().sync();
        shadowOf(Looper.getMainLooper()).idle();
        // A 500 without a body ends the sync after one request, with no halved retry. The
        // statistic stays at 40 and a failure time is recorded.
        assertEquals(1, backend.requests("data").size());
        assertEquals(40, component.statisticsRecorder().getServicesDuration());
        assertTrue(component.statisticsRecorder().getSyncFailedTime() > 0);
    }
}
