/*
 * Exposes a cold Observable that, on each subscription, builds the URL for the "sectorList"
 * endpoint through the injected UrlBuilderFactory and fetches it as JSON through NetworkConnector.
 * Both fields are filled by the app component during construction.
 */
package com.taltatia.zenrorix.sector;

import android.content.Context;

import com.taltatia.common.network.NetworkConnector;
import com.taltatia.common.network.UrlBuilder;
import com.taltatia.common.network.UrlBuilderFactory;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;

import java.io.IOException;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func0;

/**
 * Download sector information from the api.
 */
public class SectorDownloadObservableGenerator {


    private final Context mContext;

    @Inject
    NetworkConnector mWebConnector;

    @Inject
    UrlBuilderFactory mUrlBuilderFactory;

    /**
     * The inject call at the end must finish before getObservable's deferred body runs, because
     * that body reads both injected fields.
     */
    protected SectorDownloadObservableGenerator(Context context) {

        mContext = context;

        AppDependencyInjection.getComponent(mContext).inject(this);
    }

    /**
     * Returns a Observable for downloading sector information
     */
    public Observable<JSONObject> getObservable() {

        // defer postpones the request until subscribe, and each subscriber triggers its own
        // request on the thread it subscribes on.
        return Observable.defer(new Func0<Observable<JSONObject>>() {
            @Override
            public Observable<JSONObject> call() {
                JSONObject result = null;

                try {

                    // Without a context no request is made, and the observable emits the
                    // still-null result.
                    if (mContext != null) {
                        UrlBuilder builder = mUrlBuilderFactory.createBuilder("sectorList");
                        String url = builder.buildUrl();
                        result = mWebConnector.getHttpJson(url);
                    }

                } catch (IOException e) {
                    // An IOException from building or fetching becomes onError instead of being
                    // thrown to the subscriber.
                    return Observable.error(e);
                }

                // Emits exactly one value and then completes.
                return Observable.just(result);
            }
        });

    }
}
