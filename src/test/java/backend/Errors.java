/*
 * Every overload blocks the test thread until the source terminates; a source that never ends
 * hangs the test.
 */
package backend;

import rx.Completable;
import rx.Observable;
import rx.Single;
import rx.observers.TestSubscriber;

/** Test helper: the error that a Single, Observable or Completable ends with (null when none). */
public final class Errors {

    private Errors() {
    }

    public static Throwable of(Single<?> single) {
        return of(single.toObservable());
    }

    public static Throwable of(Completable completable) {
        // Completable.get subscribes, blocks until completion, and returns the error or null.
        return completable.get();
    }

    public static Throwable of(Observable<?> observable) {
        TestSubscriber<Object> subscriber = new TestSubscriber<>();
        observable.subscribe(subscriber);
        subscriber.awaitTerminalEvent();
        // Returns only the first error; a stream that completes normally gives null.
        return subscriber.getOnErrorEvents().isEmpty() ? null : subscriber.getOnErrorEvents().get(0);
    }
}
