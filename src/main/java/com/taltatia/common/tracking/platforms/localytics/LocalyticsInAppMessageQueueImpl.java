/*
 * Holds at most one pending in-app message name until pollAndShow is called. If a name is pending,
 * pollAndShow removes it, dismisses the message currently on screen, and asks the wrapper to
 * trigger the pending one after a 25 ms delayed subscription.
 */
package com.taltatia.common.tracking.platforms.localytics;

import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func0;

public class LocalyticsInAppMessageQueueImpl implements LocalyticsInAppMessageQueue {

    private final Queue<String> inAppMessageQueue;
    private final LocalyticsWrapper localyticsWrapper;

    @Inject
    LocalyticsInAppMessageQueueImpl(LocalyticsWrapper localyticsWrapper) {
        // Capacity is 1, so a second add before the next poll throws IllegalStateException,
        // because Queue.add on a full ArrayBlockingQueue throws instead of waiting. A null name
        // throws NullPointerException.
        inAppMessageQueue = new ArrayBlockingQueue<>(1);
        this.localyticsWrapper = localyticsWrapper;
    }

    @Override
    public void add(String inAppMessageName) {
        inAppMessageQueue.add(inAppMessageName);
    }

    @Override
    public void pollAndShow() {
        // poll removes the name and returns null when the queue is empty, so pollAndShow with
        // nothing queued does nothing.
        final String messageToShow = inAppMessageQueue.poll();

        if (messageToShow != null) {
            // The dismiss runs synchronously on the caller's thread. The trigger runs only after
            // the 25 ms delay on RxJava's computation scheduler, so it is always requested after
            // the dismiss.
            localyticsWrapper.dismissCurrentInAppMessage();

            Observable.defer(new Func0<Observable<Void>>() {
                @Override
                public Observable<Void> call() {
                    localyticsWrapper.triggerInAppMessage(messageToShow);
                    return Observable.empty();
                }
            })
            .delaySubscription(25, TimeUnit.MILLISECONDS)
            .subscribe();
        }
    }
}
