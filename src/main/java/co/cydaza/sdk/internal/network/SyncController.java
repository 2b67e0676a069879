/*
 * Public entry point for uploading queued journals: sync() sends one peeked batch, and sync(true)
 * sends everything peekAll returns, both through BackendClient.sendPending.
 */
package co.cydaza.sdk.internal.network;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class SyncController {
    private final BackendClient sender;

    @Inject
    SyncController(BackendClient sender) {
        this.sender = sender;
    }

    public final void sync() {
        sync(false);
    }

    public final void sync(boolean all) {
        sender.sendPending(all);
    }
}
