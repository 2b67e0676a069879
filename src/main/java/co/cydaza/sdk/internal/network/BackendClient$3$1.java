package co.cydaza.sdk.internal.network;

import co.cydaza.sdk.internal.network.rest.ErrorResponseDto;

import rx.Observable;
import rx.functions.Func1;

/**
 * Decides per error whether to resubscribe: emitting a value retries, emitting an error ends the
 * sync.
 */
final class BackendClient$3$1 implements Func1<Throwable, Observable<?>> {
    private BackendClient$3 parent;

    BackendClient$3$1(BackendClient$3 parent) {
        this.parent = parent;
    }

    @Override
    public final Observable<?> call(Throwable error) {
        Observable result;
        if (error instanceof ApiException) {
            ErrorResponseDto response = ((ApiException) error).getErrorResponse();
            boolean shouldRetry = true;

            // The next attempt sends half as many journals
            this.parent.client.batchSize = this.parent.client.batchSize / 2;
            // Example: 40 halves to 20; if the minimum is 20 or more, the error is final.
            if (this.parent.client.batchSize <= this.parent.client.limits.minJournalsForRetry()) {
                shouldRetry = false;
            }
            // API errors without an error body, or whose body reports success, are not retried.
            if (response == null || response.isSuccess()) {
                shouldRetry = false;
            }
            if (!shouldRetry) {
                result = Observable.error(error);
            } else {
                result = Observable.just(null);
            }
        } else {
            result = (Observable) this.parent.client.retryHandler.call(error);
        }
        return result;
    }
}
