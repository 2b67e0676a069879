/*
 * Follows one brochure view through the classic viewer. The shelf card starts the viewer, and the
 * test builds that activity from the intent home started. It turns one page, then finishes the
 * activity and runs its lifecycle to the end. Each stage is awaited through the "view-tracking"
 * events that the backend records. At the end, every event must carry the click id of the first
 * one.
 */
package com.taltatia.zenrorix.tracking.internal;

import static com.taltatia.zenrorix.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;

import com.google.gson.JsonObject;
import com.taltatia.zenrorix.brochure_viewer.ViewerActivity;
import com.taltatia.zenrorix.navigation.home.HomeActivity;
import com.taltatia.zenrorix.AppStart;
import com.velmenix.android.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.TestBackend;

/**
 * Brochure view tracking as the viewer runs it: opening a brochure from the shelf starts a view
 * (the backend hands out its click id), and entering, each page turn and leaving are sent for that
 * click id.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewTrackingJobTest {

    // The shelf opens the classic viewer where the single item offer screens are not offered.
    @Rule
    public final TestBackend backend = new TestBackend().withFeature("SIO", false);

    @Test
    public void enterPageTurnAndExitAreSentForTheViewsClickId() {
        HomeActivity home = AppStart.home();
        AppStart.childShowing(AppStart.shelfCards(home), "Valid for 5 more days").performClick();
        // Peeking leaves the intent queued, so the get call below can still take it.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null, "the viewer");
        ActivityController<ViewerActivity> controller =
                Robolectric.buildActivity(ViewerActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        ViewerActivity viewer = controller.get();
        // Sending is asynchronous, so the test polls the recorded actions until the enter event
        // shows up.
        waitFor(() -> actions().contains("statEnterView"), "the view's start");

        ((ViewPager) viewer.findViewById(R.id.brochureViewerPager)).setCurrentItem(1);
        // Runs the main-looper work that the page change posted before waiting for the page-turn
        // event.
        AppStart.idle();
        waitFor(() -> actions().contains("statPageTurn"), "the page turn");
        // Leaving the viewer: it finishes, and the system pauses, stops and destroys it.
        viewer.finish();
        controller.pause().stop().destroy();
        AppStart.idle();
        waitFor(() -> actions().contains("statExitView"), "the exit");

        List<JsonObject> events = backend.store().events("view-tracking");
        // The first recorded event's click id is the reference that every later event must match.
        String clickId = events.get(0).get("brochureClickId").getAsString();
        for (JsonObject event : events) {
            assertEquals(event.toString(), clickId, event.get("brochureClickId").getAsString());
        }
        // Pager index 1 is reported as page "2". The exit event carries the same value, the page
        // the viewer was left on.
        assertEquals("2", valueOf("statPageTurn"));
        assertEquals("2", valueOf("statExitView"));
    }

    /**
     * Re-reads the store on every call, so the waits see events as they arrive, in the order they
     * were recorded.
     */
    private List<String> actions() {
        List<String> actions = new ArrayList<>();
        for (JsonObject event : backend.store().events("view-tracking")) {
            actions.add(event.get("action").getAsString());
        }
        return actions;
    }

    /**
     * Returns the value of the first event with that action, or null when none has been recorded.
     */
    private String valueOf(String action) {
        for (JsonObject event : backend.store().events("view-tracking")) {
            if (action.equals(event.get("action").getAsString())) {
                return event.get("value").getAsString();
            }
        }
        return null;
    }
}
