package com.elnetec.apm.uem.mobile.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ElnetecApmJobTest {
    private ApmMonitor monitor;

    @Before
    public void setUp() throws Exception {
        monitor = new ApmMonitor();
    }

    @After
    public void tearDown() {
        ElnetecUEM.shutdown();
        monitor.close();
    }

    @Test
    public void timedActionWithValueAndWebRequestTagIsSentToTheMonitor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(2, ElnetecUEM.startup(app, "Brochures", monitor.url(), true, null));
        monitor.await("GET /apm/dynaTraceMonitor?status={o:c|b:Brochures}");
        for (int i = 0; i < 100 && AdkSettings.getInstance().serverId != 7; i++) {
            Thread.sleep(50);
        }

        UemAction action = ElnetecUEM.enterAction("Load brochures");
        assertEquals(2, action.reportValue("installation_id", "install-1"));
        String tag = ElnetecUEM.getRequestTag();
        assertTrue(tag, tag.startsWith("MT_3_7_") && tag.contains("_" + action.getTagId() + "_Brochures"));
        Thread.sleep(30);
        assertEquals(2, action.leaveAction());
        assertEquals(-6, action.leaveAction());
        ElnetecUEM.flushEvents();

        String sent = monitor.await("|a:Load brochures|");
        assertTrue(sent, sent.startsWith("POST /apm/dynaTraceMonitor"));
        assertTrue(sent, sent.contains("{o:c|vv:2|b:Brochures"));
        assertTrue(sent, sent.contains("|e:1|r:1|y:" + action.getTagId() + "|z:0"));
        String value = monitor.await("|a:installation_id|");
        assertTrue(value, value.contains("|e:6|r:12|y:") && value.contains("|z:" + action.getTagId())
                && value.endsWith("|v:install-1}"));
    }
}
