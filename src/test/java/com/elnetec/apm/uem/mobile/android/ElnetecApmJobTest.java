package com.elnetec.apm.uem.mobile.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.taltatia.common.FlavorFeatureResolver;
import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.network.DynatraceTagWrapperImpl;
import com.taltatia.common.tracking.platforms.dynatrace.DynatraceManagerImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's Dynatrace manager starts the agent with the monitor URL of its resources; here the
 * resources point it at a test double of the monitor.
 */
@RunWith(RobolectricTestRunner.class)
public class ElnetecApmJobTest {
    private ApmMonitor monitor;

    @Before
    public void setUp() throws Exception {
        monitor = new ApmMonitor(0);
    }

    @After
    public void tearDown() {
        ElnetecUEM.shutdown();
        monitor.close();
    }

    @Test
    public void timedUserActionReachesTheMonitorAndWebRequestsCarryItsTag() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DynatraceManagerImpl manager = new DynatraceManagerImpl(new Installation(), new DynatraceFlavor(),
                monitor.context(app));
        monitor.await("GET /apm/dynaTraceMonitor?status={o:c|b:Brochures}");
        for (int i = 0; i < 100 && AdkSettings.getInstance().serverId != 7; i++) {
            Thread.sleep(50);
        }

        manager.enterAction("Load brochures");
        UemAction action = ActionThreadLocal.getCurrentAction();
        String tag = new DynatraceTagWrapperImpl().getRequestTag();
        assertEquals("X-dynaTrace", new DynatraceTagWrapperImpl().getRequestTagHeader());
        assertTrue(tag, tag.startsWith("MT_3_7_") && tag.endsWith("_" + action.getTagId() + "_Brochures"));
        Thread.sleep(30);
        manager.leaveAction("Load brochures");
        ElnetecUEM.flushEvents();

        String sent = monitor.await("|a:Load brochures|");
        assertTrue(sent, sent.startsWith("POST /apm/dynaTraceMonitor"));
        assertTrue(sent, sent.contains("{o:c|vv:2|b:Brochures"));
        assertTrue(sent, sent.contains("|e:1|r:1|y:" + action.getTagId() + "|z:0"));
        String value = monitor.await("|a:InstallID|");
        assertTrue(value, value.contains("|e:6|r:12|y:") && value.contains("|z:" + action.getTagId())
                && value.endsWith("|v:install-1}"));
    }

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
