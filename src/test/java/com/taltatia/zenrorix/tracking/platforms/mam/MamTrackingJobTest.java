/*
 * Starts the home screen, whose resume asks MamTrackingService for a start task through
 * startService. The test then drains the intents the application recorded and runs each one for
 * that service on a worker thread. The backend records the resulting "mam" requests by path. The
 * first run must send two requests, with codes 10000 then 10003 in their paths. A second home
 * start in the same session must send none.
 */
package com.taltatia.zenrorix.tracking.platforms.mam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.taltatia.zenrorix.AppStart;

import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.TestBackend;

/**
 * The MAM tracking service as the app starts it: each screen's resume asks it to track the app's
 * start, which it sends to its endpoint (the backend stand-in) once per 30 minutes, the first time
 * with the new installation.
 */
@RunWith(RobolectricTestRunner.class)
public class MamTrackingJobTest {

    /**
     * One backend for the class keeps the "mam" requests from both home starts in a single list.
     */
    @ClassRule
    public static final TestBackend backend = new TestBackend();

    @Test
    public void theAppsStartIsSentOncePerSession() {
        AppStart.home();
        runStartedMamTasks();

        List<JsonObject> sent = backend.store().events("mam");
        // The list is used as the failure message, so a wrong count shows what was sent.
        assertEquals(sent.toString(), 2, sent.size());
        // The first start is also the new installation's, sent first.
        assertTrue(sent.toString(), sent.get(0).get("path").getAsString().matches("/mam/[^/]+/[^/]+/[-0-9a-f]{36}/10000/\\d+"));
        assertEquals("appStart", sent.get(0).get("trigger").getAsString());
        assertTrue(sent.toString(), sent.get(1).get("path").getAsString().matches("/mam/[^/]+/[^/]+/[-0-9a-f]{36}/10003/\\d+"));

        // Back on the home screen: the same session, and the installation is known; nothing is sent.
        AppStart.home();
        runStartedMamTasks();
        assertEquals(2, backend.store().events("mam").size());
    }

    /** Runs the service for each task the app has asked it for, as the system would. */
    private static void runStartedMamTasks() {
        Application app = RuntimeEnvironment.getApplication();
        Intent task;
        // Each call takes the next recorded intent off the queue, so the loop ends once all of
        // them are consumed. Intents for other services are dropped.
        while ((task = shadowOf(app).getNextStartedService()) != null) {
            if (task.getComponent() != null && task.getComponent().getClassName().equals(MamTrackingService.class.getName())) {
                // The test expects every task for this service to be type 1. An intent without the
                // extra reads as 0 and fails.
                assertEquals(1, task.getIntExtra("task_type", 0));
                // Handled on a worker thread, as the service's own thread does on a device.
                MamTrackingService service = Robolectric.buildIntentService(MamTrackingService.class, task).create().get();
                // An effectively final copy of the intent for the lambda, because the loop
                // variable is reassigned.
                Intent work = task;
                Thread worker = new Thread(() -> service.onHandleIntent(work));
                worker.start();
                try {
                    // Waits at most 10 seconds for the send before the next intent is handled.
                    worker.join(10000);
                } catch (InterruptedException e) {
                    // Treats an interrupt while waiting as a test failure.
                    throw new AssertionError(e);
                }
            }
        }
    }
}
