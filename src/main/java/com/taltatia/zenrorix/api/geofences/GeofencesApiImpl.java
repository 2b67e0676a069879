/*
 * Implements GeofencesApi over two network paths. Geofence data goes through a Retrofit service
 * built once in the constructor against the content v2 base URL, using Gson decoding and RxJava
 * Observables. Store details go through a URL from UrlBuilderFactory and a blocking JSON fetch by
 * NetworkConnector, wrapped in a deferred Observable. The Context and BrochuresManager are held
 * only to be passed into each Store built from that JSON.
 */
package com.taltatia.zenrorix.api.geofences;

import android.content.Context;
import android.text.TextUtils;

import com.taltatia.common.brochures.BrochuresManager;
import com.taltatia.common.location.LocationNotSetException;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.HttpClientBuilder;
import com.taltatia.common.network.NetworkConnector;
import com.taltatia.common.network.UrlBuilder;
import com.taltatia.common.network.UrlBuilderFactory;
import com.taltatia.zenrorix.api.geofences.response.GeofencesApiResponse;
import com.taltatia.zenrorix.network.stores.Store;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.functions.Func0;

public class GeofencesApiImpl implements GeofencesApi {

    private final GeofencesRetroService service;
    private final Context context;
    private final BrochuresManager brochuresManager;
    private final UrlBuilderFactory urlBuilderFactory;
    private final NetworkConnector networkConnector;

    @Inject
    GeofencesApiImpl(
        Context context,
        BaseUrlProvider baseUrlProvider,
        @Named("no-cache") HttpClientBuilder httpClientBuilder,
        BrochuresManager brochuresManager,
        NetworkConnector networkConnector,
        UrlBuilderFactory urlBuilderFactory) {
        // Uses the client from the @Named("no-cache") builder; the service is created once and
        // reused for every geofence request.
        final Retrofit retrofit = new Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrlProvider.getContentV2ApiUrl())
            .client(httpClientBuilder.build())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build();

        service = retrofit.create(GeofencesRetroService.class);
        this.brochuresManager = brochuresManager;
        this.networkConnector = networkConnector;
        this.urlBuilderFactory = urlBuilderFactory;
        this.context = context;
    }

    @Override
    public Observable<GeofencesApiResponse> getGeofencingData(
        double lat,
        double lng,
        List<Long> favoriteRetailerIds,
        int distance) {
        // Joins the ids with commas, so [12, 34] becomes "12,34" and is sent as the
        // favoriteRetailerIds query; distance is sent as the limit query.
        return service.getGeofencingData(lat, lng, TextUtils.join(",", favoriteRetailerIds), distance);
    }

    @Override
    public Observable<Store> getStoreDetails(long storeId) {
        // defer delays building the URL and the blocking fetch until subscription, and runs them
        // again for each new subscriber.
        return Observable.<Store>defer(new GetStoreDetails(storeId));
    }

    class GetStoreDetails implements Func0<Observable<Store>> {

        private final long storeId;

        public GetStoreDetails(long storeId) {
            this.storeId = storeId;
        }

        @Override
        public Observable<Store> call() {
            try {
                // Builds the storeDetails v1.0 URL in the geofencing domain with the store id as a
                // path segment, then adds location and distance; the catch below covers failures
                // from building the URL as well as from the fetch.
                final String storeUrl = urlBuilderFactory.createBuilder("storeDetails", "v1.0",
                        UrlBuilder.BusinessDomain.GEOFENCING)
                    .addPathSegments(String.valueOf(storeId))
                    .location().distance().buildUrl();
                // Fetches the JSON on whatever thread subscribes, builds one Store from it and
                // emits that Store once.
                return Observable.just(new Store(brochuresManager, context, networkConnector.getHttpJson(storeUrl)));
            } catch (IllegalArgumentException | LocationNotSetException | IOException | JSONException e) {
                // Logs the exception and returns it as an error Observable, so subscribers receive
                // it in onError instead of it being thrown.
                Hipster.e(e, "failed to fetch remote store. ");
                return Observable.error(e);
            }
        }
    }
}
