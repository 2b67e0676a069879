/*
 * Checks the daily cap on active regimes. A cap of 3600 is stored and the location-active profile
 * is enabled, then the timer is asked for a regime at points across one morning and on the next
 * day. The test checks which regime number comes back at each point.
 */
package co.cydaza.sdk.internal.regime;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import co.cydaza.sdk.internal.SdkComponent;
import co.cydaza.sdk.internal.SdkComponentHolder;
import co.cydaza.sdk.internal.config.RegimeType;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActiveModeTimerTest {

    @Test
    public void activeRegimesEndOnceTheDailyCapIsUsedUpAndANewDayStartsAfresh() {
        Application app = RuntimeEnvironment.getApplication();
        SdkComponent component = SdkComponentHolder.get(app);
        component.prefsStore().putLong("active_mode_cap", 3600);
        // The cap is committed before the profile is enabled and the timer is fetched, so the
        // shared component already holds it when regimes are resolved.
        component.prefsStore().commitNow();
        component.profileManager().enableProfile(RegimeType.ACTIVE_BY_LOCATION);
        ActiveModeTimer timer = component.activeModeTimer();

        Calendar morning = Calendar.getInstance();
        morning.set(2026, Calendar.DECEMBER, 14, 8, 0, 0);
        long start = morning.getTimeInMillis();
        assertEquals(1, (int) timer.resolveRegime(1, start));
        assertEquals(0, (int) timer.resolveRegime(0, start + TimeUnit.MINUTES.toMillis(30)));
        // Read as seconds, the cap of 3600 is one hour, which the 30 and 61 minute checks bear
        // out. At 61 minutes the hour counted from the first call has run out, so 3 comes back
        // although 0 is asked for.
        assertEquals(3, (int) timer.resolveRegime(0, start + TimeUnit.MINUTES.toMillis(61)));
        // A full day after the start the used time counts afresh, and the regime asked for is
        // returned again.
        assertEquals(0, (int) timer.resolveRegime(0, start + TimeUnit.DAYS.toMillis(1)));
    }
}
