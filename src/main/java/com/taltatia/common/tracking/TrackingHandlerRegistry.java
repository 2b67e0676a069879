/*
 * Each subscribeTo call attaches one subscriber that runs dispatch for every event, and the
 * returned Subscription is how the caller stops that delivery. Registration and dispatch may run
 * on different threads, so the handler list is shared between them without locks.
 */
package com.taltatia.common.tracking;

import com.taltatia.common.log.Hipster;
import com.taltatia.common.tracking.events.TrackingEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Holds the handlers of one tracking platform and hands each event of a subscribed stream to every
 * one of them, in the order they were registered. A handler that throws is logged and skipped, so
 * the other handlers and later events still get through.
 */
public class TrackingHandlerRegistry<T extends Action1<TrackingEvent>> {

    /**
     * Copy-on-write: each dispatch walks a snapshot, so a handler added during a dispatch is
     * skipped by that event only, and iteration never throws ConcurrentModificationException.
     */
    private final List<T> handlers = new CopyOnWriteArrayList<>();

    @Inject
    public TrackingHandlerRegistry() {
    }

    /**
     * Duplicates are kept, so registering one handler twice makes it receive each event twice.
     */
    public void registerHandler(T handler) {
        handlers.add(handler);
    }

    /**
     * Handlers registered after this call also receive the events that follow.
     */
    public Subscription subscribeTo(Observable<TrackingEvent> eventObservable) {
        return eventObservable.subscribe(new Action1<TrackingEvent>() {
            @Override
            public void call(TrackingEvent trackingEvent) {
                dispatch(trackingEvent);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Hipster.e(throwable, "Tracking event stream failed");
            }
        });
    }

    private void dispatch(TrackingEvent trackingEvent) {
        for (T handler : handlers) {
            try {
                handler.call(trackingEvent);
            } catch (RuntimeException e) {
                Hipster.e(e, "Tracking handler %s failed on event type %d",
                        handler.getClass().getSimpleName(), trackingEvent.getType());
            }
        }
    }
}
