package co.cydaza.sdk.internal.network;

import javax.inject.Inject;
import javax.inject.Singleton;

import co.cydaza.sdk.internal.config.ConnectionState;
import co.cydaza.sdk.internal.journal.JournalBatch;
import co.cydaza.sdk.internal.journal.JournalQueue;
import co.cydaza.sdk.internal.statistics.StatisticsRecorder;

import rx.Observable;
import rx.functions.Func1;

/**
 * Reads pending journals, sends them gzip-compressed, removes them on success and shrinks the
 * batch on API errors.
 */
@Singleton
final class BackendClient {
    private final ConnectionState settings;

    final RetryConfig limits;
    final JournalQueue journal;
    final RestAdapter transport;
    final StatisticsRecorder statistics;
    RetryHandler retryHandler;
    /**
     * Entries per peek; halved on API errors and reset to the journal peek count when a sync ends.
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

    final void sendPending(boolean all) {
        // Without a network no sync starts and no statistics are recorded.
        if(this.settings.isNetworkAvailable()) {
            // defer makes each retry peek the journal again, so a halved batchSize takes effect on
            // the next attempt.
            Observable.defer(new BackendClient$1(this, all)).flatMap(new BackendClient$2(this))
                    .retryWhen(new BackendClient$3(this))
                    .doOnSubscribe(new BackendClient$4(this))
                    .doAfterTerminate(new BackendClient$5(this))
                    .subscribe(new BackendClient$6(this), new BackendClient$7(this));
        }
    }

    final void setSending(boolean isSending) {
        if (isSending) {
            this.statistics.recordSendingFailure();
            return;
        }
        this.statistics.recordSendingFinished();
    }

    interface RetryHandler extends Func1<Throwable, Observable<?>> {
    }

    /**
     * Pairs the peeked batch, which is needed later to remove it, with its compressed bytes.
     */
    static final class PeekedBatch {
        final JournalBatch token;
        final byte[] payload;

        PeekedBatch(JournalBatch token, byte[] payload) {
            this.token = token;
            this.payload = payload;
        }
    }
}
