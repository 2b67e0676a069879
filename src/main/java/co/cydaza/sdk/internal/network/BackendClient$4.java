package co.cydaza.sdk.internal.network;

import rx.functions.Action0;

final class BackendClient$4 implements Action0 {
    private BackendClient client;

    BackendClient$4(BackendClient client) {
        this.client = client;
    }

    @Override
    public final void call() {
        this.client.setSending(true);
    }
}
