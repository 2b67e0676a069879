package com.taltatia.common.tracking.notifier;

import com.taltatia.common.tracking.events.TrackingEvent;

import rx.Observable;

/**
 * Every event in Application should be sent in this way:
 *      // in onCreate()
 *      mTrackingEventNotifier.getEventObservable().subscribe(new handler)
 *
 *      // somewhere in other component
 *      trackingEventNotifier.notifyEvent(new TrackingEvent)
 *
 */
public interface TrackingEventNotifier {
    /**
     * Send event.
     *
     * @param trackingEvent Event.
     */
    void notifyEvent(TrackingEvent trackingEvent);

    /**
     * Get observable with all tracking events.
     *
     * @return Observable.
     */
    Observable<TrackingEvent> getEventObservable();
}
