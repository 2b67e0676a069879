/*
 * Each test gets a loopback HTTP server on the library's port. It logs every request under
 * /qds/v2/ and answers the participant path with the current invitation JSON and every other path
 * with an empty 200. The tests start IRLSession, either through AgofManagerImpl or directly, and
 * read the log with await, which also runs the main looper so that posted work and dialogs appear.
 * tearDown ends the session and stops the server, freeing the port for the next test's setUp.
 */
package de.peltezo.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import com.taltatia.common.FlavorFeatureResolver;
import com.taltatia.common.settings.SharedPreferencesStorage_Factory;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManagerImpl;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManagerImpl_Factory;
import com.taltatia.zenrorix.tracking.platforms.agof.IOLSessionWrapperImpl_Factory;

import de.peltezo.lib.utils.DataStorage;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The survey backend the library talks to is on this machine (port 8089); a test double stands in
 * for it here. The session is started as the app's AGOF manager starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class IRLSessionJobTest {
    /**
     * An active sample whose texts the dialog shows, participant p-1 and invitation inv-1, which
     * the participate request must echo, and a doNotAskUntil of 0, so the user is not locked.
     */
    private static final String INVITATION = "{\"participant\":{\"participantIdentifier\":\"p-1\"},"
            + "\"sample\":{\"sampleIdentifier\":\"s-1\",\"isActive\":true,\"sampleConfiguration\":{"
            + "\"surveyURL\":\"http://localhost:8089/survey\",\"invitationText\":\"Take part?\","
            + "\"invitationTitle\":\"Survey\",\"participateButtonText\":\"Yes\","
            + "\"doNotParticipateButtonText\":\"Not now\",\"blockingTime\":1000,"
            + "\"optOutButtonText\":\"Never\",\"optOutBlockingTime\":5000}},"
            + "\"doNotAskUntil\":0,\"surveyInvitationId\":\"inv-1\"}";

    /**
     * Server threads append while the test thread iterates in await; iterating a copy-on-write
     * list walks a snapshot, so no ConcurrentModificationException can occur.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;
    /**
     * The field is volatile because the second test replaces it on the test thread while the
     * server's handler thread reads it.
     */
    private volatile String invitation = INVITATION;

    @Before
    public void setUp() throws Exception {
        // Waits while another test run on this machine holds the port.
        for (long end = System.currentTimeMillis() + 120000; server == null; Thread.sleep(500)) {
            // A failed bind sleeps 500 ms in the loop's update step and tries again, and after 120
            // s the last BindException is thrown. Once a bind succeeds, the loop ends without
            // sleeping.
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8089), 0);
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
            }
        }
        server.createContext("/qds/v2/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            int b;
            while ((b = in.read()) != -1) {
                body.write(b);
            }
            // Each request is logged as method, URI and body. ISO-8859-1 maps each byte to one
            // character, and decoding turns a form body into plain key=value text such as
            // measureEventType=SHOW, which await's contains checks can match.
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + URLDecoder.decode(body.toString("ISO-8859-1"), "ISO-8859-1"));
            byte[] answer = exchange.getRequestURI().getPath().endsWith("participant")
                    ? invitation.getBytes(StandardCharsets.UTF_8) : new byte[0];
            // A length of -1 tells HttpServer that no body follows; it is used when the answer is
            // empty.
            exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        IRLSession.terminateSession();
        server.stop(0);
    }

    /**
     * Waits up to 200 rounds of 50 ms, about 10 s. Each round first runs the main looper, then
     * returns the first logged request that contains the text.
     */
    private String await(String part) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String request : requests) {
                if (request.contains(part)) {
                    return request;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("No request with " + part + " in " + requests);
    }

    @Test
    public void startedSessionShowsTheInvitationAndSendsTheAnswer() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Built through the generated factories' static methods, as the injector would build it,
        // with a flavor that reports AGOF on.
        AgofManagerImpl agof = AgofManagerImpl_Factory.newAgofManagerImpl(activity.getApplicationContext(),
                SharedPreferencesStorage_Factory.newSharedPreferencesStorage(activity.getApplicationContext()),
                new AgofFlavor(), IOLSessionWrapperImpl_Factory.newIOLSessionWrapperImpl(activity.getApplicationContext()));
        agof.initIRLSession(activity);

        assertTrue(await("GET /qds/v2/participant").contains("appIdentifier=localagof"));
        // The SHOW measure request is awaited before the latest dialog is read.
        await("measureEventType=SHOW");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Survey", ((TextView) dialog.findViewById(R.id.invitationTitle)).getText().toString());

        // The click must send PARTICIPATE with the invitation's ids, close the dialog, and start
        // an activity whose data is the survey URL.
        dialog.findViewById(R.id.participateButton).performClick();
        String answer = await("measureEventType=PARTICIPATE");
        assertTrue(answer, answer.contains("participantIdentifier=p-1") && answer.contains("surveyInvitationId=inv-1"));
        assertFalse(dialog.isShowing());
        assertEquals("http://localhost:8089/survey",
                shadowOf(activity).getNextStartedActivity().getData().toString());
    }

    private static final class AgofFlavor implements FlavorFeatureResolver {
        @Override
        public boolean hasAdjust() {
            return false;
        }

        @Override
        public boolean hasAgof() {
            return true;
        }

        @Override
        public String getFlavor() {
            return "zenrorix";
        }

        @Override
        public boolean isAppNexusBanner() {
            return false;
        }

        @Override
        public boolean hasDynatrace() {
            return false;
        }
    }

    @Test
    public void lockedUserIsNotAskedAndAnUnreadableAnswerBlocksTheDialog() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IRLSession.initIRLSession(activity, "localagof", false);
        // With doNotAskUntil a minute ahead, startSession refuses, and after 200 ms the log must
        // still be empty.
        DataStorage.setValue(activity, "doNotAskUntil", System.currentTimeMillis() + 60000L);
        assertFalse(IRLSession.startSession());
        Thread.sleep(200);
        assertTrue(requests.toString(), requests.isEmpty());

        DataStorage.setValue(activity, "doNotAskUntil", 0L);
        // This invitation has a participant but no sample. The 300 ms sleep and the looper run
        // give any follow-up request time to arrive, so a log of exactly one request shows that no
        // SHOW was sent; is_blocked must also stay false.
        invitation = "{\"participant\":{\"participantIdentifier\":\"p-2\"}}";
        assertTrue(IRLSession.startSession());
        await("GET /qds/v2/participant");
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, requests.size());
        assertFalse(DataStorage.getBooleanValue(activity, "is_blocked"));
    }
}
