/*
 * Registers a store detail page with the Google App Indexing API. startAppIndexing fetches the
 * store JSON on an IO thread, builds a Store, and then on the main thread connects the
 * GoogleApiClient and starts a VIEW action. The action's title comes from a string resource, and
 * its URLs come from StoreDetailsAppIndexingUrlMapper. stopAppIndexing cancels a pending fetch
 * and, once an action exists, ends it and disconnects the client. If the client is null, both
 * public methods do nothing.
 */
package com.taltatia.zenrorix.deeplinks.appindexing;

import android.content.Context;

import com.taltatia.common.brochures.BrochuresManager;
import com.taltatia.common.location.LocationNotSetException;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.network.NetworkConnector;
import com.taltatia.common.network.UrlBuilder;
import com.taltatia.common.network.model.Brochures;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.network.stores.Store;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.velmenix.android.R;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * Adds App Indexing support to store detail pages.
 */
public class StoreDetailsAppIndexingAnnotator {

    /**
     * Holds the fetch from the latest startAppIndexing call, so stopAppIndexing can cancel it
     * before onNext runs.
     */
    private Subscription mStoreSubscription;
    private Action mViewAction;
    private GoogleApiClient mClient;

    public StoreDetailsAppIndexingAnnotator(GoogleApiClient client) {
        mClient = client;
    }

    public void startAppIndexing(final Context context, final int storeId) {

        if (mClient != null) {

            // The network request inside getStore runs on Schedulers.io() and the subscriber runs
            // on the main thread. The fetch uses the application context, while the captured
            // activity context is still used for resources in onNext.
            mStoreSubscription = getStore(context.getApplicationContext(), storeId, new NoOpBrochuresManager())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Store>() {
                        @Override
                        public void onCompleted() {
                            Hipster.d("complete");
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure only a log entry is written; mViewAction stays null, so a
                            // later stopAppIndexing only unsubscribes.
                            Hipster.e(e, "failed to get all stores due to an error. ");
                        }

                        @Override
                        public void onNext(Store store) {

                            // The client is connected only after a store arrives, so a failed
                            // fetch never opens a connection that stopAppIndexing would have to
                            // close.
                            mClient.connect();

                            // The format arguments are passed in the order publisher name, city,
                            // street, and the resource string must expect them in that order.
                            String title = context.getResources().getString(
                                    R.string.store_details_app_indexing_title, store.getPublisherName(), store.getCity(),
                                    store.getStreet());

                            // mViewAction is set only here. Until then stopAppIndexing only
                            // cancels the fetch.
                            mViewAction = Action.newAction(
                                    Action.TYPE_VIEW,
                                    title,
                                    StoreDetailsAppIndexingUrlMapper.getWebStoreDetailUrl(store),
                                    StoreDetailsAppIndexingUrlMapper.getDeeplinkStoreDetailUrl(context, storeId)
                            );

                            // call this method when the user performs an action viewable in your app
                            AppIndex.AppIndexApi.start(mClient, mViewAction);
                        }
                    });
        }
    }

    public void stopAppIndexing() {

        if (mClient != null) {

            if (mStoreSubscription != null && !mStoreSubscription.isUnsubscribed()) {
                mStoreSubscription.unsubscribe();
            }
        }

        // This step is skipped while the fetch is still running, so ending and disconnecting
        // happen only after AppIndexApi.start has been called.
        if (mClient != null && mViewAction != null) {

            // call this method when the viewed action ends
            AppIndex.AppIndexApi.end(mClient, mViewAction);

            // call when all your actions have ended.
            mClient.disconnect();
        }
    }

    /**
     * Gets the NetworkConnector at once, but defer delays the HTTP call until subscription, so the
     * call runs on the subscribeOn scheduler. A JSON, IO or missing-location exception becomes an
     * onError signal instead of being thrown to the caller.
     */
    private Observable<Store> getStore(final Context context, final int storeId, final BrochuresManager brochuresManager) {

        final NetworkConnector connector = AppDependencyInjection.getComponent(context).networkConnector();

        return Observable.defer(new Func0<Observable<Store>>() {
            @Override
            public Observable<Store> call() {

                Observable<Store> observable;

                try {
                    // getStoreUrl throws LocationNotSetException when no location is available,
                    // and that ends up in onError.
                    JSONObject storeJSON = connector.getHttpJson(getStoreUrl(context, storeId));
                    Store store = new Store(brochuresManager, context, storeJSON);
                    observable = Observable.just(store);
                } catch (JSONException | IOException | LocationNotSetException e) {
                    observable = Observable.error(e);
                }

                return observable;
            }
        });
    }

    /**
     * Builds the storeDetails request with the store id as a path segment (id 42 adds "42"), and
     * asks for opening-hours status, location and distance.
     */
    private String getStoreUrl(Context context, int storeId) throws LocationNotSetException, IOException {

        UrlBuilder urlBuilder = AppDependencyInjection.getComponent(context).urlBuilderFactory()
                .createBuilder("storeDetails")
                .addPathSegments(String.valueOf(storeId))
                .openingHoursStatus();
        urlBuilder.location().distance();
        return urlBuilder.buildUrl();
    }

    /**
     * Lets a Store be built without loading brochures, because indexing needs only its name and
     * address. Every method returns null, except createFromJson, which returns a Brochures built
     * from two nulls.
     */
    private static class NoOpBrochuresManager implements BrochuresManager {
        @Override
        public Brochures createFromRemote(String brochureUrl) throws IOException {
            return null;
        }

        @Override
        public Brochures createFromJson(JSONArray brochuresJson) {
            return new Brochures(null, null);
        }

        @Override
        public Brochures createEmpty() {
            return null;
        }

        @Override
        public Brochures getLastPageDisplayBrochures(JSONObject brochuresJson) throws IOException, JSONException {
            return null;
        }
    }
}
