/*
 * Acts as an in-process event bus: notifyEvent pushes each TrackingEvent into one PublishSubject,
 * and getEventObservable exposes that subject to subscribers. A PublishSubject does not replay, so
 * a subscriber sees only events sent after it subscribes.
 */
package com.taltatia.common.tracking.notifier;

import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.common.tracking.events.TrackingEvent;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;

@ApplicationScope
public class TrackingEventNotifierImpl implements TrackingEventNotifier {

    /**
     * Package-private, so code in this package can reach the subject directly.
     */
    PublishSubject<TrackingEvent> appEventSubject = PublishSubject.create();

    @Inject
    public TrackingEventNotifierImpl() { }

    @Override
    public void notifyEvent(final TrackingEvent trackingEvent) {
        appEventSubject.onNext(trackingEvent);
    }

    @Override
    public Observable<TrackingEvent> getEventObservable() {
        // Wrapping hides the subject, so subscribers cannot push events themselves.
        return appEventSubject.asObservable();
    }
}
