/*
 * Fetches the in-app messages from the server once and shares the parsed result. getMessages
 * builds the request URL, reads the JSON through NetworkConnector and parses it with
 * InAppMessagesParser. hasBlockingMessages and hasFlashMessages both reuse that same cached
 * stream.
 */
package com.taltatia.common.installation.in_app_message;

import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.common.network.NetworkConnector;
import com.taltatia.common.network.UrlBuilderFactory;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.Observable;
import rx.Single;

@ApplicationScope
public class InAppMessagesManagerImpl implements InAppMessagesManager {

    private final NetworkConnector networkConnector;

    private final UrlBuilderFactory urlBuilderFactory;

    private Observable<InAppMessages> inAppMessagesObservable;

    @Inject
    InAppMessagesManagerImpl(NetworkConnector networkConnector,
                             UrlBuilderFactory urlBuilderFactory) {
        this.networkConnector = networkConnector;
        this.urlBuilderFactory = urlBuilderFactory;
    }

    @Override
    public Observable<InAppMessages> getMessages() {
        // The Observable is built once per instance and wrapped in cache(). The request runs on
        // the first subscription, and later subscribers get the replayed result, or the replayed
        // failure, without a new request.
        if (inAppMessagesObservable == null) {
            inAppMessagesObservable = Observable.fromCallable(() -> {
                final String inAppMsgUrl = urlBuilderFactory.createBuilder("inAppMessages")
                        .appVersion()
                        .deviceType()
                        .deviceString()
                        .osVersion()
                        .location()
                        .packageId()
                        .buildUrl();

                final JSONObject rawResult = networkConnector.getHttpJson(inAppMsgUrl);

                return InAppMessagesParser.parseMessages(rawResult);
            }).cache();
        }

        return inAppMessagesObservable;
    }

    @Override
    public Single<Boolean> hasBlockingMessages() {
        // The cached stream emits one InAppMessages, which toSingle turns into a Single; true
        // means the list holds at least one message.
        return getMessages().toSingle().map((messages) ->
                messages.getBlockingFlashMessages().size() > 0);
    }

    @Override
    public Single<Boolean> hasFlashMessages() {
        return getMessages().toSingle().map((messages) ->
                messages.getNewsFlashMessages().size() > 0);
    }
}
