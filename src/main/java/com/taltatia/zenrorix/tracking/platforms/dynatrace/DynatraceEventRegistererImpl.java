/*
 * Subscribes two Dynatrace handlers to the shared tracking event stream as soon as an instance is
 * built, so constructing the class is the whole act of registration. Each event passes through the
 * brochure handler and then the shelf handler. Each handler checks the event type before it
 * touches the Dynatrace manager.
 */
package com.taltatia.zenrorix.tracking.platforms.dynatrace;

import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.tracking.platforms.dynatrace.DynatraceEventRegisterer;
import com.taltatia.common.tracking.platforms.dynatrace.DynatraceManager;
import com.taltatia.zenrorix.tracking.platforms.dynatrace.event_handlers.BrochureViewEventHandler;
import com.taltatia.zenrorix.tracking.platforms.dynatrace.event_handlers.ShelfViewLoadEventHandler;

@ApplicationScope
public class DynatraceEventRegistererImpl implements DynatraceEventRegisterer {

    /**
     * Keeps no reference to either argument; both are only passed on to the handlers while the
     * constructor runs.
     */
    public DynatraceEventRegistererImpl(TrackingEventNotifier trackingEventNotifier,
                                        DynatraceManager dynatraceManager) {
        registerDynatraceZenrorixEvents(trackingEventNotifier, dynatraceManager);
    }

    private void registerDynatraceZenrorixEvents(TrackingEventNotifier trackingEventNotifier,
                                               DynatraceManager dynatraceManager) {
        // The argument-less subscribe() is what starts the flow, because doOnNext only adds side
        // effects to a chain and does not subscribe by itself. The returned Subscription is not
        // stored.
        trackingEventNotifier.getEventObservable()
                .doOnNext(new BrochureViewEventHandler(dynatraceManager))
                .doOnNext(new ShelfViewLoadEventHandler(dynatraceManager))
                .subscribe();
    }
}
