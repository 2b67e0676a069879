/*
 * Retry strategy for BackendClient's upload chain. It retries IOExceptions after a growing delay,
 * up to maxRetries times, and passes every other error through so the upload run ends.
 */
package co.cydaza.sdk.internal.network;

import co.cydaza.sdk.tools.logging.Logger;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import rx.Observable;

class RetryWithBackoff implements BackendClient.RetryHandler {
    private static final String tag = RetryWithBackoff.class.getSimpleName();

    private final int maxRetries;
    private final long delay;
    private final TimeUnit unit;

    /**
     * Counts IOExceptions seen by this instance since it was constructed; nothing in this class
     * resets it.
     */
    private int attempt;

    // Only I/O errors are retried, each time waiting attempt * delay
    @Override
    public Observable<?> call(Throwable error) {
        Throwable throwable = error;
        Logger.debug(tag, "Attempt: " + attempt);
        if (throwable instanceof IOException) {
            attempt++;
            if (attempt <= maxRetries) {
                // Example: delay 2 with SECONDS and maxRetries 3 waits 2, 4 and 6 seconds, and the
                // fourth IOException passes through as an error. The timer's emission triggers the
                // resubscription.
                return Observable.timer(attempt * delay, unit);
            }
        }

        return Observable.error(throwable);
    }

    RetryWithBackoff(int maxRetries, int delay, TimeUnit unit) {
        this.maxRetries = maxRetries;
        this.delay = delay;
        this.unit = unit;
    }
}
