/*
 * Runs the app's Dynatrace manager against the TestBackend rule. Constructing the manager starts
 * the agent, which sends a status request that the backend records. The test then waits for the
 * agent's server id, enters and leaves two timed actions, and checks the request tag and header.
 * Finally it flushes the agent and polls the backend's "apm" events for the info beacons of both
 * actions and the installation id.
 */
package com.dynatrace.apm.uem.mobile.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.taltatia.common.FlavorFeatureResolver;
import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.network.DynatraceTagWrapperImpl;
import com.taltatia.common.tracking.platforms.dynatrace.DynatraceManagerImpl;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.TestBackend;

/**
 * The app's Dynatrace manager starts the agent with the monitor URL of its resources, which the
 * backend stand-in answers and whose beacons it keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class DynatraceApmJobTest {
    @Rule
    public final TestBackend backend = new TestBackend();

    @After
    public void tearDown() {
        // The agent is reached through static calls, so it is shut down after each test to keep
        // its state from carrying over.
        DynatraceUEM.shutdown();
    }

    @Test
    public void timedUserActionReachesTheMonitorAndWebRequestsCarryItsTag() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DynatraceManagerImpl manager = new DynatraceManagerImpl(new Installation(), new DynatraceFlavor(), app);
        // Construction alone must produce the status GET; await returns the method, path and
        // matched field joined by spaces.
        assertEquals("GET /apm/dynaTraceMonitor {o:c|b:Brochures}", await("status", "{o:c|b:Brochures}"));
        // Polls up to 100 times 50 ms, five seconds, for the agent's server id to become 7, since
        // the tag checked below must carry that id.
        for (int i = 0; i < 100 && AdkSettings.getInstance().serverId != 7; i++) {
            Thread.sleep(50);
        }

        manager.enterAction("Load brochures");
        // The action just entered is the thread's current one, and its tag id is what the request
        // tag and the later beacons must carry.
        UemAction action = ActionThreadLocal.getCurrentAction();
        String tag = new DynatraceTagWrapperImpl().getRequestTag();
        assertEquals("X-dynaTrace", new DynatraceTagWrapperImpl().getRequestTagHeader());
        assertTrue(tag, tag.startsWith("MT_3_7_") && tag.endsWith("_" + action.getTagId() + "_Brochures"));
        // Gives the action a non-zero span between enter and leave.
        Thread.sleep(30);
        manager.leaveAction("Load brochures");
        manager.enterAction("Load favourites");
        manager.leaveAction("Load favourites");
        // Pushes the queued events out now, so the info beacons reach the backend while await
        // polls for them.
        DynatraceUEM.flushEvents();

        String sent = await("info", "|a:Load brochures|");
        assertTrue(sent, sent.startsWith("POST /apm/dynaTraceMonitor "));
        assertTrue(sent, sent.contains("{o:c|vv:2|b:Brochures"));
        // The brochures action's beacon names its own tag id under y.
        assertTrue(sent, sent.contains("|e:1|r:1|y:" + action.getTagId() + "|z:0"));
        await("info", "|a:Load favourites|");
        String value = await("info", "|a:InstallID|");
        // The installation-id beacon refers to the first action's tag id under z and ends with the
        // value that Installation returns.
        assertTrue(value, value.contains("|e:6|r:12|y:") && value.contains("|z:" + action.getTagId())
                && value.endsWith("|v:install-1}"));
    }

    /** Waits up to ten seconds for a beacon that the stand-in kept whose field holds the part: "METHOD path field". */
    private String await(String field, String part) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            // Each round scans the whole stored list, so beacons stored before the call also
            // match, and the first match in store order wins.
            for (JsonObject beacon : backend.store().events("apm")) {
                if (beacon.has(field) && beacon.get(field).getAsString().contains(part)) {
                    return beacon.get("method").getAsString() + " " + beacon.get("path").getAsString() + " "
                            + beacon.get(field).getAsString();
                }
            }
            Thread.sleep(50);
        }
        // The failure message lists every stored beacon to show what did arrive.
        throw new AssertionError("No beacon with " + part + " in " + backend.store().events("apm"));
    }

    /**
     * Gives a fixed id that the final beacon check expects; setNewInstallation does nothing.
     */
    private static final class Installation implements InstallationManager {
        @Override
        public String getInstallationOrSessionId() {
            return "install-1";
        }

        @Override
        public String getDeviceType() {
            return "phone";
        }

        @Override
        public void setNewInstallation() {
        }
    }

    /**
     * Reports only Dynatrace as present, so the manager under test turns the agent on.
     */
    private static final class DynatraceFlavor implements FlavorFeatureResolver {
        @Override
        public boolean hasAdjust() {
            return false;
        }

        @Override
        public boolean hasAgof() {
            return false;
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
            return true;
        }
    }
}
