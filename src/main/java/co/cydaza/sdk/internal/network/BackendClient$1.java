package co.cydaza.sdk.internal.network;

import co.cydaza.sdk.internal.journal.JournalBatch;
import co.cydaza.sdk.tools.time.SdkUtils;
import co.calvadex.journal.nano.JournalFeed;

import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

import rx.Observable;
import rx.functions.Func0;

/**
 * Runs anew on every subscription, so each retry peeks with the current batchSize.
 */
final class BackendClient$1 implements Func0<Observable<BackendClient.PeekedBatch>> {
    private boolean flush;
    private BackendClient client;

    BackendClient$1(BackendClient client, boolean flush) {
        this.client = client;
        this.flush = flush;
    }

    @Override
    public final Observable<BackendClient.PeekedBatch> call() {
        return buildBatch();
    }

    private Observable<BackendClient.PeekedBatch> buildBatch() {
        Observable<BackendClient.PeekedBatch> observable;
        // Flush peeks every pending journal regardless of batchSize.
        JournalBatch batch = this.flush ? this.client.journal.peekAll() : this.client.journal.peek(this.client.batchSize);
        JournalFeed feed = batch.getJournal();
        try {
            // An empty journal completes without emitting, so nothing is sent or removed.
            if (feed.entries.length > 0) {
                byte[] compressedPayload = SdkUtils.gzipCompress(MessageNano.toByteArray(feed));
                observable = Observable.just(new BackendClient.PeekedBatch(batch, compressedPayload));
            } else {
                observable = Observable.empty();
            }
        } catch (IOException ex) {
            // A compression failure ends this attempt as an error for the retry logic.
            observable = Observable.error(ex);
        }
        return observable;
    }
}
