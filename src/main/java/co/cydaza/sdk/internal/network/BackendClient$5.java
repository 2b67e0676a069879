package co.cydaza.sdk.internal.network;

import co.cydaza.sdk.tools.logging.Logger;

import rx.functions.Action0;

final class BackendClient$5 implements Action0 {
    private BackendClient client;

    BackendClient$5(BackendClient client) {
        this.client = client;
    }

    @Override
    public final void call() {
        Logger.debug("BackendClient", "onFinally");
        this.client.setSending(false);
        // Restores the full batch size after any halving, whether the sync succeeded or failed.
        this.client.batchSize = this.client.journal.getPeekNum();
    }
}
