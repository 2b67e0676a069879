/*
 * Builds one Retrofit client for the v2 content API at construction and forwards every
 * ContentApiV2 call to the generated service. Gson gets deserializers for HAL embedded resources
 * and links, plus a fixed date pattern, so responses map straight onto the model classes. No
 * scheduler is set, so each returned Single runs its request on the thread that subscribes to it.
 */
package com.taltatia.zenrorix.api.v2

import com.taltatia.api.content.gson.EmbeddedDeserializer
import com.taltatia.api.content.gson.LinksDeserializer
import com.taltatia.api.content.model.BaseBrochure
import com.taltatia.api.content.model.BasePublisher
import com.taltatia.api.content.model.BaseStore
import com.taltatia.api.content.model.hal.Embedded
import com.taltatia.api.content.model.hal.Links
import com.taltatia.api.content.model.hal.Page
import com.taltatia.common.dependency_injection.ApplicationScope
import com.taltatia.common.network.BaseUrlProvider
import com.taltatia.common.network.HttpClientBuilder
import com.taltatia.zenrorix.api.v2.model.BaseBrochurePage
import com.taltatia.zenrorix.api.v2.model.Offer
import com.google.gson.GsonBuilder
import java.lang.reflect.Type

import javax.inject.Inject
import javax.inject.Named

import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import rx.Single

/**
 * API client for zenroRix v2 Content API.
 */
@ApplicationScope
class ContentApiV2Impl @Inject constructor(
    @Named("no-cache") httpClientBuilder: HttpClientBuilder,
    baseUrlProvider: BaseUrlProvider
) : ContentApiV2 {

    companion object {
        /**
         * Gson uses this pattern for every Date field. It has no time zone or fraction part, so
         * timestamps that carry those may not match it.
         */
        val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
    }

    private val service: ContentApiV2RetroService

    init {
        // Maps each embedded key to the class its items are read as; for example, items under
        // "contents" become Offer. This map gives no type to keys that are not listed.
        val embeddedTypes: MutableMap<String, Type> = HashMap()
        embeddedTypes.put("content:publishers", BasePublisher::class.java)
        embeddedTypes.put("content:brochures", BaseBrochure::class.java)
        embeddedTypes.put("content:stores", BaseStore::class.java)
        embeddedTypes.put("contents", Offer::class.java)

        // The embedded and links adapters must be registered before create(), because the Gson
        // instance cannot be changed once it is built.
        val gson = GsonBuilder()
            .registerTypeAdapter(Embedded::class.java, EmbeddedDeserializer<Any>(embeddedTypes))
            .registerTypeAdapter(Links::class.java, LinksDeserializer())
            .setDateFormat(DATE_FORMAT)
            .create()

        // The base URL comes from the provider and the client from the no-cache builder. The
        // RxJava adapter lets service methods return Single.
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(baseUrlProvider.contentV2ApiUrl)
            .client(httpClientBuilder.build())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()

        // The service is created once, and every override below only delegates to it.
        service = retrofit.create(ContentApiV2RetroService::class.java)
    }

    override fun getBrochure(id: Long): Single<BaseBrochure> = service.getBrochure(id)

    override fun getBrochurePages(id: Long): Single<List<BaseBrochurePage>> = service.getBrochurePages(id)

    /**
     * The caller's count, or 200 by default through the interface, is sent as the size query
     * parameter.
     */
    override fun getBrochureOffers(id: Long, count: Int): Single<Page<Offer>> = service.getBrochureOffers(id, count)

    override fun followBrochureOffers(url: String): Single<Page<Offer>> = service.followBrochureOffers(url)

    override fun getOffer(id: String): Single<Offer> = service.getOffer(id)
}
