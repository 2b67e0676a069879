/*
 * Fetches external offers near the user through a Retrofit service built once in the constructor.
 * Each public method first resolves the user's latitude and longitude through getUserLocation,
 * then chains the matching service call with that pair. The two list methods then unwrap the
 * embedded block through getContentExternalOffers. Nothing is read or sent until the returned
 * Single is subscribed, and a missing location ends it with UserLocationNotFoundException before
 * any request.
 */
package com.taltatia.zenrorix.api.external_offers;

import android.support.v4.util.Pair;

import com.taltatia.api.content.gson.EmbeddedDeserializer;
import com.taltatia.api.content.gson.LinksDeserializer;
import com.taltatia.api.content.model.hal.Embedded;
import com.taltatia.api.content.model.hal.Links;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.UserLocation;
import com.taltatia.common.network.BaseUrlProvider;
import com.taltatia.common.network.TaltatiaHttpClientBuilder;
import com.taltatia.common.network.LoyaltyProgramsHeaderInterceptor;
import com.taltatia.zenrorix.api.external_offers.response.ContentExternalOffer;
import com.taltatia.zenrorix.api.external_offers.response.ExternalOfferDetails;
import com.taltatia.zenrorix.api.external_offers.response.ExternalOfferResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Single;

public class ClipToCardApiImpl implements ClipToCardApi {

    private final ClipToCardRetroService service;
    private final LocationHelper locationHelper;

    @Inject
    public ClipToCardApiImpl(TaltatiaHttpClientBuilder taltatiaHttpClientBuilder,
                         LoyaltyProgramsHeaderInterceptor headersInterceptor,
                         BaseUrlProvider baseUrlProvider,
                         LocationHelper locationHelper) {
        // Maps the embedded relation name content:externalOffers to ExternalOfferDetails; this map
        // is the only type information given to EmbeddedDeserializer here.
        Map<String, Type> embeddedTypes = new HashMap<>();
        embeddedTypes.put("content:externalOffers", ExternalOfferDetails.class);

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Embedded.class, new EmbeddedDeserializer<>(embeddedTypes))
                .registerTypeAdapter(Links.class, new LinksDeserializer())
                .create();

        // Paths in ClipToCardRetroService are resolved against the content v2 base URL, and every
        // request passes through the headers interceptor. The RxJava adapter is what lets the
        // service methods return rx.Single.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(baseUrlProvider.getContentV2ApiUrl())
                .client(taltatiaHttpClientBuilder.getOkhttpClientBuilder().addInterceptor(headersInterceptor).build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        this.service = retrofit.create(ClipToCardRetroService.class);
        this.locationHelper = locationHelper;
    }

    @Override
    public Single<List<ContentExternalOffer>> getOffers() {
        // The pair carries latitude in first and longitude in second, matching the lat and lng
        // query parameters.
        return getUserLocation()
                .flatMap(latLng -> service.getOffers(latLng.first, latLng.second))
                .flatMap(this::getContentExternalOffers);
    }

    @Override
    public Single<List<ContentExternalOffer>> getOffersByRetailer(long retailerId) {
        return getUserLocation()
                .flatMap(latLng -> service.getOffersByRetailer(latLng.first, latLng.second, retailerId))
                .flatMap(this::getContentExternalOffers);
    }

    @Override
    public Single<ExternalOfferDetails> getOffer(long offerId) {
        return getUserLocation()
                .flatMap(latLng -> service.getOffer(offerId, latLng.first, latLng.second));
    }

    /**
     * A response without an embedded block yields an empty list instead of an error, so callers
     * see no results rather than a failure.
     */
    final Single<List<ContentExternalOffer>> getContentExternalOffers(final ExternalOfferResponse response) {
        return response.getEmbedded() == null
                ? Single.just(new ArrayList<>())
                : Single.just(response.getEmbedded().getContentExternalOffers());
    }

    private Single<Pair<Double, Double>> getUserLocation() {

        // Deferring reads the location at subscription time, so each subscription or retry picks
        // up the current location rather than the one known when the method was called.
        return Single.defer(() -> {
           final UserLocation userLocation = locationHelper.getUserLocation();

            if (userLocation == null) {
                return Single.error(new UserLocationNotFoundException());
            }
            return Single.just(new Pair<>(
                    userLocation.getLatitude(),
                    userLocation.getLongitude()
            ));

        });
    }

}
