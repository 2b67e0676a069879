/*
 * Checks that RetryWithBackoff retries only network IOExceptions, up to its limit, and passes
 * other errors straight through.
 */
package co.cydaza.sdk.internal.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RetryWithBackoffTest {

    @Test
    public void onlyNetworkErrorsAreRetriedAndOnlyUpToTheLimit() {
        // Limit 2 with zero delay; the attempt count lives in the instance, so the loop's two
        // calls use it up.
        RetryWithBackoff retry = new RetryWithBackoff(2, 0, TimeUnit.SECONDS);
        IOException offline = new IOException("offline");
        for (int attempt = 1; attempt <= 2; attempt++) {
            TestSubscriber<Object> subscriber = new TestSubscriber<>();
            retry.call(offline).subscribe(subscriber);
            subscriber.awaitTerminalEvent(5, TimeUnit.SECONDS);
            // Each permitted retry emits exactly one item, the signal to resubscribe.
            subscriber.assertValueCount(1);
        }
        TestSubscriber<Object> third = new TestSubscriber<>();
        retry.call(offline).subscribe(third);
        // The third call exceeds the limit of 2 and hands back the very same exception instance as
        // the error.
        assertSame(offline, third.getOnErrorEvents().get(0));

        ApiException refused = new ApiException(400);
        TestSubscriber<Object> api = new TestSubscriber<>();
        // A fresh instance with limit 3 still fails an ApiException at once, because refusals are
        // not retried.
        new RetryWithBackoff(3, 0, TimeUnit.SECONDS).call(refused).subscribe(api);
        assertEquals(1, api.getOnErrorEvents().size());
    }
}
