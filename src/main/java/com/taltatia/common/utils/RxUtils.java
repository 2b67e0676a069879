/*
 * Null-tolerant helpers for ending RxJava subscriptions and for reusing a CompositeSubscription
 * across lifecycles.
 */
package com.taltatia.common.utils;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class RxUtils {

    /**
     * Unsubscribes even one that is already unsubscribed; only null is skipped.
     */
    public static void unsubscribeIfNotNull(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * Unsubscribes only a subscription that is still subscribed.
     */
    public static void unsubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * A CompositeSubscription takes no more subscriptions once unsubscribed: returns a new one in
     * that case (and for null), else the given one.
     */
    public static CompositeSubscription getNewCompositeSubIfUnsubscribed(CompositeSubscription subscription) {
        if (subscription == null || subscription.isUnsubscribed()) {
            // The argument itself is not changed, so callers must store the returned subscription.
            return new CompositeSubscription();
        }
        return subscription;
    }
}
