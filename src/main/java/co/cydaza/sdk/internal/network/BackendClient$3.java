package co.cydaza.sdk.internal.network;

import rx.Observable;
import rx.functions.Func1;

/**
 * Maps each failure to a retry or a final error through BackendClient$3$1.
 */
final class BackendClient$3 implements Func1<Observable<?>, Observable<?>> {
    final BackendClient client;

    BackendClient$3(BackendClient client) {
        this.client = client;
    }

    @Override
    public final Observable<?> call(Observable<?> errors) {
        return ((Observable) errors).flatMap(new BackendClient$3$1(this));
    }
}
