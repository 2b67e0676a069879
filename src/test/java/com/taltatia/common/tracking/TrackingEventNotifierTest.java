/*
 * Checks that the app's tracking notifier delivers events to handler registries subscribed to its
 * observable, and that events sent before a subscription are not replayed. A proxy
 * LocalyticsWrapper records the name of each tagEvent call in tagged, so each test compares the
 * list of names that handlers produced. One registry holds plain handlers that map a single event
 * to a tag. Another holds an aggregated handler that counts page views until a closing event and
 * then tags one summary. The second test checks that a handler that throws does not stop the other
 * handler or later events.
 */
package com.taltatia.common.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.taltatia.zenrorix.dependency_injection.AppComponent;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.AggregatedLocalyticsEventHandler;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Events notified anywhere in the app reach the handlers that the tracking platforms registered.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingEventNotifierTest {

    // Types of no event of the app, so that the app's own platform handlers leave these alone.
    private static final int BROCHURE_OPENED = 9001;
    private static final int PAGE_VIEWED = 9002;
    private static final int BROCHURE_CLOSED = 9003;

    /**
     * Filled by the proxy in the order tags arrive; each test instance has its own list.
     */
    private final List<String> tagged = new ArrayList<>();

    /** A Localytics platform that records the event names it is asked to tag. */
    private final LocalyticsWrapper localytics = (LocalyticsWrapper) Proxy.newProxyInstance(
            LocalyticsWrapper.class.getClassLoader(), new Class<?>[]{LocalyticsWrapper.class},
            (proxy, method, args) -> {
                if (method.getName().equals("tagEvent")) {
                    // The first argument of tagEvent is taken as the event name.
                    tagged.add((String) args[0]);
                }
                return null;
            });

    private static TrackingEvent event(int type) {
        // TrackingEvent is written as a lambda here, so its single abstract method returns the
        // type.
        return () -> type;
    }

    /**
     * shouldHandle lets only BROCHURE_OPENED through, and each such event is tagged Brochure
     * Opened.
     */
    private LocalyticsEventHandler brochureOpenedHandler() {
        return new LocalyticsEventHandler(localytics) {
            @Override
            protected boolean shouldHandle(TrackingEvent trackingEvent) {
                return trackingEvent.getType() == BROCHURE_OPENED;
            }

            @Override
            protected LocalyticsEvent map(TrackingEvent trackingEvent) {
                return new LocalyticsEvent("Brochure Opened", Collections.emptyMap());
            }
        };
    }

    @Test
    public void notifiedEventsReachEveryRegisteredPlatformHandler() {
        AppComponent component = AppDependencyInjection.getComponent(RuntimeEnvironment.getApplication());
        TrackingEventNotifier notifier = component.trackingEventNotifier();
        // The component returns the same notifier on every call, so events sent anywhere reach the
        // same subscribers.
        assertSame(notifier, component.trackingEventNotifier());

        TrackingHandlerRegistry<LocalyticsEventHandler> events = new TrackingHandlerRegistry<>();
        events.registerHandler(brochureOpenedHandler());
        TrackingHandlerRegistry<AggregatedLocalyticsEventHandler> aggregated = new TrackingHandlerRegistry<>();
        aggregated.registerHandler(new AggregatedLocalyticsEventHandler(localytics) {
            // The count lives in the handler and carries over between events until the closing
            // one.
            private int pages;

            @Override
            protected boolean shouldComplete(TrackingEvent trackingEvent) {
                return trackingEvent.getType() == BROCHURE_CLOSED;
            }

            @Override
            protected void aggregate(TrackingEvent trackingEvent) {
                if (trackingEvent.getType() == PAGE_VIEWED) {
                    pages++;
                }
            }

            @Override
            protected LocalyticsEvent map() {
                // Worked number: after two PAGE_VIEWED events the tag reads Brochure Read: 2
                // pages.
                return new LocalyticsEvent("Brochure Read: " + pages + " pages", Collections.emptyMap());
            }
        });

        notifier.notifyEvent(event(BROCHURE_OPENED)); // nobody listens yet: not replayed later
        // Both registries subscribe to the same observable, so each handler sees every event and
        // filters for itself.
        events.subscribeTo(notifier.getEventObservable());
        aggregated.subscribeTo(notifier.getEventObservable());

        // Trace: OPENED is tagged Brochure Opened, the two PAGE_VIEWED events raise pages to 2
        // without tagging, and CLOSED completes the aggregate and tags the summary.
        notifier.notifyEvent(event(BROCHURE_OPENED));
        notifier.notifyEvent(event(PAGE_VIEWED));
        notifier.notifyEvent(event(PAGE_VIEWED));
        notifier.notifyEvent(event(BROCHURE_CLOSED));

        // Only two names appear, so the OPENED sent before the subscription was dropped, not
        // replayed.
        assertEquals(java.util.Arrays.asList("Brochure Opened", "Brochure Read: 2 pages"), tagged);
    }

    @Test
    public void aFailingHandlerNeitherStopsTheOthersNorLaterEvents() {
        TrackingEventNotifier notifier = AppDependencyInjection.getComponent(RuntimeEnvironment.getApplication()).trackingEventNotifier();
        TrackingHandlerRegistry<LocalyticsEventHandler> registry = new TrackingHandlerRegistry<>();
        // A handler that accepts every event and throws while mapping it, registered ahead of the
        // working handler.
        registry.registerHandler(new LocalyticsEventHandler(localytics) {
            @Override
            protected boolean shouldHandle(TrackingEvent trackingEvent) {
                return true;
            }

            @Override
            protected LocalyticsEvent map(TrackingEvent trackingEvent) {
                throw new IllegalStateException("no mapping for " + trackingEvent.getType());
            }
        });
        registry.registerHandler(brochureOpenedHandler());
        registry.subscribeTo(notifier.getEventObservable());

        notifier.notifyEvent(event(BROCHURE_OPENED));
        notifier.notifyEvent(event(BROCHURE_OPENED));

        // Both events reach the working handler, so the throw stays inside one handler's handling
        // of one event and neither ends the subscription nor skips the rest.
        assertEquals(java.util.Arrays.asList("Brochure Opened", "Brochure Opened"), tagged);
    }
}
