/*
 * Retrofit endpoint declaration for the offer banner JSON, resolved against the static web base
 * URL.
 */
package com.taltatia.zenrorix.api.offer_banner;

import com.taltatia.zenrorix.api.offer_banner.response.OfferBannerApiResponse;

import java.util.List;

import retrofit2.http.GET;

import rx.Observable;

public interface OfferBannerRetroService {
    /**
     * The relative path has no leading slash, so it is appended to the base URL's path.
     */
    @GET("mobile-offerbanner/prod/android.json")
    Observable<List<OfferBannerApiResponse>> getOfferBanner();
}
