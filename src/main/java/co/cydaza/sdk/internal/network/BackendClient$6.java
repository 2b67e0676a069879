package co.cydaza.sdk.internal.network;

import co.cydaza.sdk.tools.logging.Logger;

import rx.functions.Action1;

/**
 * Runs for each sent batch: records its compressed size, then removes exactly the peeked journals.
 */
final class BackendClient$6 implements Action1<BackendClient.PeekedBatch> {
    private BackendClient client;

    BackendClient$6(BackendClient client) {
        this.client = client;
    }

    @Override
    public final void call(BackendClient.PeekedBatch batch) {
        BackendClient.PeekedBatch peekedBatch = batch;

        this.client.statistics.recordSync(true, peekedBatch.payload.length);
        try {
            this.client.journal.remove(peekedBatch.token);
        } catch (Exception e) {
            Logger.error("BackendClient", "Unable to removePeekedBatch queue", e);
        }
    }
}
