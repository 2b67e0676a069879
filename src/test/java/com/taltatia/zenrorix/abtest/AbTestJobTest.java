/*
 * Starts the app through AppStart.home() against a backend shared as a class rule, then waits for
 * a Localytics log line, captured by Robolectric's ShadowLog, before reading each variable from
 * ZenrorixApptimizeProvider. Logging is switched on before the start, so that events from the
 * start reach the log.
 */
package com.taltatia.zenrorix.abtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.support.design.widget.TabLayout;

import com.localytics.android.Localytics;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.AppStart;
import com.taltatia.zenrorix.navigation.home.HomeActivity;
import com.velmenix.android.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import backend.TestBackend;

/**
 * A/B tests from the app's start: Apptimize is set up on its own thread, its experiments are
 * processed (none runs without an experiment server), and every variable the screens read answers
 * its default, so the home screen is the control variant.
 */
@RunWith(RobolectricTestRunner.class)
public class AbTestJobTest {

    @ClassRule
    public static final TestBackend backend = new TestBackend();

    @Test
    public void withNoExperimentRunningTheScreensShowTheDefaults() {
        // Must come before home(), or the start's events are not logged.
        Localytics.setLoggingEnabled(true);
        HomeActivity home = AppStart.home();
        ZenrorixApptimizeProvider provider = AppDependencyInjection.getComponent(home).zenrorixApptimizeProvider();

        // The side navigation reports whether the experiments had loaded when it was built.
        AppStart.waitFor(() -> tagged("event ApptimizeWorks {Enabled=YES}"));
        // The variables are read only after the event above has been seen.
        assertEquals(R.layout.activity_main, provider.getHomeLayoutId());
        assertFalse(provider.isSeasonalShelfEnabled());
        TabLayout tabs = home.findViewById(R.id.tabs);
        assertNotNull(tabs);
        // The tab count equals the length of the home_tabs array, neither more nor fewer.
        assertEquals(home.getResources().getStringArray(R.array.home_tabs).length, tabs.getTabCount());
        assertFalse(provider.isNewBrochureViewerEnabled());
    }

    /**
     * Exact equality with a message logged under the tag "Localytics".
     */
    private static boolean tagged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Localytics")) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }
}
