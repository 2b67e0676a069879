/*
 * Fire-and-forget HTTP sender for tracking calls: get and post build an OkHttp request, log the
 * url and run the call on the io scheduler without waiting. The blocking call sits inside a
 * Completable that closes the response and completes on success or errors otherwise, and both
 * outcomes are discarded. Subclasses must set schedulersProvider and httpClient before any
 * request.
 */
package com.taltatia.zenrorix.tracking.external;

import com.taltatia.common.log.Hipster;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.Completable;
import rx.CompletableEmitter;
import rx.functions.Action1;

public abstract class HttpRequestTracker {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    protected SchedulersProvider schedulersProvider;
    protected OkHttpClient httpClient;

    public void get(String url){

        Request request = new Request.Builder()
                .url(url)
                .build();

        Hipster.d("Calling external tracking URL: %s", url);

        createResponseObservable(request)
                .subscribeOn(schedulersProvider.io())
                .subscribe(() -> {}, throwable -> {});
    }

    public void post(String url, String json){
        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        Hipster.d("Calling external tracking URL: %s", url);

        createResponseObservable(request)
                .subscribeOn(schedulersProvider.io())
                .subscribe(() -> {}, throwable -> {});
    }

    private Completable createResponseObservable(final Request request) {

        // The emitter body runs on the subscribing io scheduler, so the synchronous execute blocks
        // that thread rather than the caller.
        return Completable.fromEmitter((CompletableEmitter complete) -> {
            Response response;

            try {
                // wrap request in firebase-call to instrument networking-performance.
                response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request));
            } catch (Exception e) {
                Hipster.e(e, "Failed external tracking request!");
                complete.onError(e);
                return;
            }

            // isSuccessful covers status codes 200 to 299; any other status becomes an
            // IOException, with the response closed first to release its connection.
            if (response == null || !response.isSuccessful()) {
                if (response != null) {
                    response.close();
                }
                complete.onError(new IOException("Response is null or not successful"));
            } else {
                Hipster.d("Request successful: %s", response.toString());

                response.close();
                complete.onCompleted();
            }
        });
    }

    /**
     * Logs the throwable and calls send on the logger's result.
     */
    protected Action1<Throwable> getErrorActionForTracking() {
        return throwable ->
                Hipster.e(throwable, "Failed external tracking!")
                        .send();
    }
}
