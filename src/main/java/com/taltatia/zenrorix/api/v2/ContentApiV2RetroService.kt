/*
 * Retrofit description of the v2 content endpoints. Each path is resolved against the content base
 * URL that the client was built with.
 */
package com.taltatia.zenrorix.api.v2

import com.taltatia.api.content.model.BaseBrochure
import com.taltatia.api.content.model.hal.Page
import com.taltatia.zenrorix.api.v2.model.BaseBrochurePage
import com.taltatia.zenrorix.api.v2.model.Offer

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

import rx.Single

interface ContentApiV2RetroService {

    /**
     * Every call sends projection=embedPublisher, and callers have no way to change it.
     */
    @GET("v2/brochures/{id}?projection=embedPublisher")
    fun getBrochure(@Path("id") id: Long): Single<BaseBrochure>

    @GET("v2/brochures/{id}/offers")
    fun getBrochureOffers(@Path("id") id: Long, @Query("size") size: Int = 200): Single<Page<Offer>>

    @GET("v2/brochures/{id}/pages")
    fun getBrochurePages(@Path("id") id: Long): Single<List<BaseBrochurePage>>

    /**
     * There is no fixed path: the URL passed in, such as a next-page link, is requested as given.
     * A relative URL is resolved against the base URL.
     */
    @GET
    fun followBrochureOffers(@Url url: String): Single<Page<Offer>>

    @GET("v2/offers/{id}")
    fun getOffer(@Path("id") id: String): Single<Offer>
}
