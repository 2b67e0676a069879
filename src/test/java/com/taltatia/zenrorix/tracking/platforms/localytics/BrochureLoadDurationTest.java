/*
 * Plain JUnit with no Android runtime. A real notifier is wired through a handler registry to
 * BrochureLoadPerformanceEventHandler, whose output goes into a list. Events are posted in
 * sequence and the list is checked straight after each notifyEvent, so delivery has to finish
 * before that call returns. A viewer creation starts the timer, the first full-resolution page or
 * a pause stops it, and BrochureLoaded supplies the attributes.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltatia.common.tracking.TrackingHandlerRegistry;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.tracking.notifier.TrackingEventNotifierImpl_Factory;
import com.taltatia.zenrorix.tracking.events.ActivityPaused;
import com.taltatia.zenrorix.tracking.events.BrochureLoaded;
import com.taltatia.zenrorix.tracking.events.BrochurePageFullResolutionLoaded;
import com.taltatia.zenrorix.tracking.events.BrochureViewerCreated;
import com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers.BrochureLoadPerformanceEventHandler;
import com.taltatia.zenrorix.tracking.uem.PerformanceEvent;
import com.taltatia.zenrorix.tracking.uem.TimedEventHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/**
 * The brochure load duration as the Localytics tracker gets it from the event stream: timed from
 * the viewer's creation to the first full-resolution page, cancelled by a pause, and not tagged
 * without a start.
 */
public class BrochureLoadDurationTest {

    /**
     * Collects every performance event the handler reports. Each test gets its own instance.
     */
    private final List<PerformanceEvent> logged = new ArrayList<>();
    private TrackingEventNotifier notifier;

    @Before
    public void subscribe() {
        notifier = TrackingEventNotifierImpl_Factory.create().get();
        TrackingHandlerRegistry<TimedEventHandler> registry = new TrackingHandlerRegistry<>();
        registry.registerHandler(new BrochureLoadPerformanceEventHandler(logged::add));
        // The registry passes events from the notifier's observable to the registered handler.
        registry.subscribeTo(notifier.getEventObservable());
    }

    @Test
    public void loadIsTimedFromViewerCreationToTheFirstSharpPage() throws InterruptedException {
        notifier.notifyEvent(new BrochureViewerCreated());
        // Brochure id 7 and source "Offers" from this event become the BrochureId and Source
        // attributes.
        notifier.notifyEvent(new BrochureLoaded(7L, new int[]{1}, false, 0, "Offers", true, 12));
        // Sleeping 20 ms before the page loads means the measured Duration must be at least 20.
        Thread.sleep(20);
        notifier.notifyEvent(new BrochurePageFullResolutionLoaded());

        assertEquals(1, logged.size());
        Map<String, String> attributes = ((LocalyticsPerformanceEvent) logged.get(0)).getAttributes();
        assertEquals("[UEM] Brochure Viewer Loaded", logged.get(0).getName());
        assertEquals("7", attributes.get("BrochureId"));
        assertEquals("Offers", attributes.get("Source"));
        assertEquals("Completed", attributes.get("Status"));
        assertTrue(Long.parseLong(attributes.get("Duration")) >= 20);

        // A second sharp page ends nothing: the timer stopped with the first.
        notifier.notifyEvent(new BrochurePageFullResolutionLoaded());
        assertEquals(1, logged.size());
    }

    @Test
    public void pauseBeforeTheFirstPageIsReportedAsCancelled() {
        // A sharp page with no viewer creation before it has no timer to stop, so nothing is
        // reported.
        notifier.notifyEvent(new BrochurePageFullResolutionLoaded());
        assertTrue(logged.isEmpty());

        notifier.notifyEvent(new BrochureViewerCreated());
        notifier.notifyEvent(new ActivityPaused());

        assertEquals(1, logged.size());
        Map<String, String> attributes = ((LocalyticsPerformanceEvent) logged.get(0)).getAttributes();
        assertEquals("UserCancelled", attributes.get("Status"));
        // No BrochureLoaded came before the pause, so the brochure id is reported as "0".
        assertEquals("0", attributes.get("BrochureId"));
    }
}
