/*
 * Builds a deferred RxJava Observable that, when subscribed, sends a request to the stored URL
 * through the injected NetworkConnector and emits the connector's result. Call url before
 * subscribing.
 */
package com.taltatia.zenrorix.favorites;

import com.taltatia.common.network.NetworkConnector;

import java.io.IOException;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func0;

public class DisableProfileObservableGenerator {
    private NetworkConnector mConnector;
    private String mUrl;

    @Inject
    public DisableProfileObservableGenerator(NetworkConnector webHelperConnector) {
        mConnector = webHelperConnector;
    }

    public DisableProfileObservableGenerator url(String url) {
        mUrl = url;
        return this;
    }

    public Observable<Boolean> build() {
        // defer delays the work until subscription, so mUrl is read then and not at build time,
        // and each subscriber sends its own request.
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                Observable observable;
                try {
                    observable = Observable.just(mConnector.sendRequest(mUrl));
                } catch (IOException e) {
                    // An IOException is emitted as an onError signal rather than thrown out of the
                    // defer callback.
                    observable = Observable.error(e);
                }
                return observable;
            }
        });

    }
}
