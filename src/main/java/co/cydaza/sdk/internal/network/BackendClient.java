/*
 * Uploads queued journal entries to the backend as gzip-compressed protobuf batches and retries
 * failed uploads. sendPending builds an RxJava chain: PeekBatch reads a batch lazily on each
 * subscription, SendBatch posts it through RestAdapter, RetryOnError and RetryDecision decide
 * whether to resubscribe, and RemoveSentBatch or SyncFailed handle the outcome. SendingStarted and
 * SendingFinished bracket each run by calling setSending. The mutable batchSize is state shared by
 * these classes: RetryDecision halves it after each ApiException so the resubscribed PeekBatch
 * peeks fewer entries, and SendingFinished restores it from the journal's peek count.
 */
package co.cydaza.sdk.internal.network;

import javax.inject.Inject;
import javax.inject.Singleton;

import co.calvadex.journal.nano.JournalFeed;
import co.cydaza.sdk.internal.config.ConnectionState;
import co.cydaza.sdk.internal.journal.JournalBatch;
import co.cydaza.sdk.internal.journal.JournalQueue;
import co.cydaza.sdk.internal.network.rest.ErrorResponseDto;
import co.cydaza.sdk.internal.statistics.StatisticsRecorder;
import co.cydaza.sdk.tools.logging.Logger;
import co.cydaza.sdk.tools.logging.codes.InfoCodes;
import co.cydaza.sdk.tools.time.SdkUtils;

import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;

@Singleton
final class BackendClient {
    private final ConnectionState settings;

    final RetryConfig limits;
    final JournalQueue journal;
    final RestAdapter transport;
    final StatisticsRecorder statistics;
    /**
     * Decides retries for every error that is not an ApiException; RetryDecision delegates to it.
     */
    RetryHandler retryHandler;
    /**
     * Number of entries peeked on a non-flush attempt; it starts at journal.getPeekNum().
     */
    int batchSize;

    @Inject
    BackendClient(
            RetryConfig limits,
            JournalQueue journal,
            RestAdapter transport,
            StatisticsRecorder statistics,
            ConnectionState settings,
            RetryHandler retryHandler) {

        this.limits = limits;
        this.journal = journal;
        this.transport = transport;
        this.statistics = statistics;
        this.settings = settings;
        this.retryHandler = retryHandler;

        batchSize = journal.getPeekNum();
    }

    /**
     * Does nothing when the network is reported unavailable. The run starts on the calling thread;
     * if the retry handler waits with Observable.timer, as RetryWithBackoff does, later attempts
     * run on RxJava's computation scheduler.
     */
    final void sendPending(boolean all) {
        if(this.settings.isNetworkAvailable()) {
            // defer runs the peek at subscription and again on each retry resubscription, so a
            // retry reads the queue afresh with the current batchSize.
            Observable.defer(new PeekBatch(this, all)).flatMap(new SendBatch(this))
                    .retryWhen(new RetryOnError(this))
                    .doOnSubscribe(new SendingStarted(this))
                    .doAfterTerminate(new SendingFinished(this))
                    .subscribe(new RemoveSentBatch(this), new SyncFailed(this));
        }
    }

    /**
     * Called with true when a run is subscribed and with false after it terminates.
     */
    final void setSending(boolean isSending) {
        if (isSending) {
            this.statistics.recordSendingFailure();
            return;
        }
        this.statistics.recordSendingFinished();
    }

    /**
     * Returns an Observable whose emitted item triggers a resubscription and whose error ends the
     * run in SyncFailed.
     */
    interface RetryHandler extends Func1<Throwable, Observable<?>> {
    }

    /**
     * Pairs the journal batch, later passed to journal.remove, with its compressed bytes, whose
     * length is recorded in statistics.
     */
    static final class PeekedBatch {
        final JournalBatch token;
        final byte[] payload;

        PeekedBatch(JournalBatch token, byte[] payload) {
            this.token = token;
            this.payload = payload;
        }
    }

    static final class PeekBatch implements Func0<Observable<PeekedBatch>> {
        private boolean flush;
        private BackendClient client;

        PeekBatch(BackendClient client, boolean flush) {
            this.client = client;
            this.flush = flush;
        }

        @Override
        public final Observable<PeekedBatch> call() {
            return buildBatch();
        }

        private Observable<PeekedBatch> buildBatch() {
            Observable<PeekedBatch> observable;
            // The flush path uses peekAll and ignores batchSize, so halving by RetryDecision has
            // no effect on flush runs.
            JournalBatch batch = this.flush ? this.client.journal.peekAll() : this.client.journal.peek(this.client.batchSize);
            JournalFeed feed = batch.getJournal();
            try {
                // An empty feed yields an empty Observable: the run completes with nothing sent,
                // and RemoveSentBatch is never called.
                if (feed.entries.length > 0) {
                    byte[] compressedPayload = SdkUtils.gzipCompress(MessageNano.toByteArray(feed));
                    observable = Observable.just(new PeekedBatch(batch, compressedPayload));
                } else {
                    observable = Observable.empty();
                }
            } catch (IOException ex) {
                // A compression failure is an IOException, so the retry handler treats it like a
                // network error.
                observable = Observable.error(ex);
            }
            return observable;
        }
    }

    /**
     * Uploads one batch; the batch passes on only when sendData returns true.
     */
    static final class SendBatch implements Func1<PeekedBatch, Observable<PeekedBatch>> {
        private BackendClient client;

        SendBatch(BackendClient client) {
            this.client = client;
        }

        @Override
        public final Observable<PeekedBatch> call(PeekedBatch batch) {
            return sendBatch(batch);
        }

        private Observable<PeekedBatch> sendBatch(PeekedBatch peeked) {
            Observable<PeekedBatch> result;
            byte[] compressedPayload = peeked.payload;

            // An empty payload passes downstream without a network call and is then handled as if
            // it had been sent.
            if (compressedPayload.length > 0) {
                Logger.debug("BackendClient", "Start sending data: " + compressedPayload.length);
                try {
                    if (this.client.transport.sendData(compressedPayload)) {
                        result = Observable.just(peeked);
                    } else {
                        // A false result from sendData becomes an IOException, so the retry
                        // handler decides the outcome, not the ApiException rule.
                        result = Observable.error(new IOException("Sending data failed"));
                    }
                } catch (IOException | ApiException e) {
                    result = Observable.error(e);
                }
            } else {
                result = Observable.just(peeked);
            }
            return result;
        }
    }

    /**
     * Maps each failure to a retry or a final error through RetryDecision.
     */
    static final class RetryOnError implements Func1<Observable<?>, Observable<?>> {
        final BackendClient client;

        RetryOnError(BackendClient client) {
            this.client = client;
        }

        @Override
        public final Observable<?> call(Observable<?> errors) {
            // Each error from a failed attempt goes to a new RetryDecision. An emitted item
            // resubscribes the deferred source, and an error ends the run.
            return ((Observable) errors).flatMap(new RetryDecision(this));
        }
    }

    static final class RetryDecision implements Func1<Throwable, Observable<?>> {
        private RetryOnError parent;

        RetryDecision(RetryOnError parent) {
            this.parent = parent;
        }

        /**
         * ApiException example with minJournalsForRetry 10 and batchSize 100: successive failures
         * cut batchSize to 50, 25 and 12, each time with a retry. The next cut gives 6, which is
         * at or below 10, so the error ends the run. A null or successful error response also ends
         * it. batchSize is halved even when no retry follows.
         */
        @Override
        public final Observable<?> call(Throwable error) {
            Observable result;
            if (error instanceof ApiException) {
                ErrorResponseDto response = ((ApiException) error).getErrorResponse();
                boolean shouldRetry = true;

                // The next attempt sends half as many journals
                this.parent.client.batchSize = this.parent.client.batchSize / 2;
                if (this.parent.client.batchSize <= this.parent.client.limits.minJournalsForRetry()) {
                    shouldRetry = false;
                }
                if (response == null || response.isSuccess()) {
                    shouldRetry = false;
                }
                if (!shouldRetry) {
                    result = Observable.error(error);
                } else {
                    // just(null) emits at once, so this retry happens immediately, without any
                    // delay the retry handler might add.
                    result = Observable.just(null);
                }
            } else {
                result = (Observable) this.parent.client.retryHandler.call(error);
            }
            return result;
        }
    }

    static final class SendingStarted implements Action0 {
        private BackendClient client;

        SendingStarted(BackendClient client) {
            this.client = client;
        }

        @Override
        public final void call() {
            this.client.setSending(true);
        }
    }

    static final class SendingFinished implements Action0 {
        private BackendClient client;

        SendingFinished(BackendClient client) {
            this.client = client;
        }

        @Override
        public final void call() {
            Logger.debug("BackendClient", "onFinally");
            this.client.setSending(false);
            // Restores the full batch size after each run, whether it completed or failed, so a
            // halving does not carry into the next sendPending.
            this.client.batchSize = this.client.journal.getPeekNum();
        }
    }

    static final class RemoveSentBatch implements Action1<PeekedBatch> {
        private BackendClient client;

        RemoveSentBatch(BackendClient client) {
            this.client = client;
        }

        @Override
        public final void call(PeekedBatch batch) {
            this.client.statistics.recordSync(true, batch.payload.length);
            try {
                // Entries are removed only after a successful upload. If removal throws, the error
                // is logged and the run does not fail.
                this.client.journal.remove(batch.token);
            } catch (Exception e) {
                Logger.error("BackendClient", "Unable to removePeekedBatch queue", e);
            }
        }
    }

    static final class SyncFailed implements Action1<Throwable> {
        private BackendClient client;

        SyncFailed(BackendClient client) {
            this.client = client;
        }

        @Override
        public final void call(Throwable error) {
            this.client.statistics.recordSync(false, 0);
            // I/O failures are only debug-logged and never trigger the journal clear below.
            if (error instanceof IOException) {
                Logger.debug("BackendClient", "Network error", error);
            } else {
                Logger.log(InfoCodes.info1, error, "BackendClient");
                // Other errors, such as an ApiException that RetryDecision stopped retrying, clear
                // the whole journal once the failed-sync count passes the threshold. The
                // comparison is strict: with a threshold of 5, the count must reach 6.
                if (this.client.statistics.getSyncFailedCount() > this.client.limits.failedJournalCleanThreshold()) {
                    try {
                        this.client.journal.clear();
                        this.client.statistics.recordJournalsFailedClean();
                    } catch (Exception e) {
                        Logger.error("BackendClient", "Unable to clean journal", e);
                    }
                }
            }
        }
    }
}
