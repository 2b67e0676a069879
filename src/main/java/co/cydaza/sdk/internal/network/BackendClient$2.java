package co.cydaza.sdk.internal.network;

import co.cydaza.sdk.tools.logging.Logger;

import java.io.IOException;

import rx.Observable;
import rx.functions.Func1;

/**
 * Uploads one batch; the batch passes on only when sendData returns true.
 */
final class BackendClient$2 implements Func1<BackendClient.PeekedBatch, Observable<BackendClient.PeekedBatch>> {
    private BackendClient client;

    BackendClient$2(BackendClient client) {
        this.client = client;
    }

    @Override
    public final Observable<BackendClient.PeekedBatch> call(BackendClient.PeekedBatch batch) {
        return sendBatch(batch);
    }

    private Observable<BackendClient.PeekedBatch> sendBatch(BackendClient.PeekedBatch peeked) {
        Observable<BackendClient.PeekedBatch> result;
        byte[] compressedPayload = peeked.payload;

        // An empty payload is not sent but still passes on, so its journals get removed.
        if (compressedPayload.length > 0) {
            Logger.debug("BackendClient", "Start sending data: " + compressedPayload.length);
            try {
                if (this.client.transport.sendData(compressedPayload)) {
                    result = Observable.just(peeked);
                } else {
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
