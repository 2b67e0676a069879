/*
 * Posts JSON event strings through a Retrofit service on the Kraken base URL and adds an
 * authorization header when one is available. The authenticator comes from the same HTTP client
 * builder whose client the service uses. If there is no initialized header, the event is sent
 * without one. If the header reads as null, that is logged and the event is still sent.
 */
package com.taltatia.zenrorix.api.v2

import com.taltatia.api.content.authenticator.TaltatiaAuthenticator
import com.taltatia.common.log.Hipster
import com.taltatia.common.network.BaseUrlProvider
import com.taltatia.common.network.TaltatiaHttpClientBuilder

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.RequestBody

import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory

import rx.Completable
import rx.Single

class KrakenApiImpl @Inject constructor(
        httpClientBuilder: TaltatiaHttpClientBuilder,
        baseUrlProvider: BaseUrlProvider) : KrakenApi {

    private val taltatiaAuthenticator: TaltatiaAuthenticator?
    private val service: KrakenApiRetroService

    init {
        // No converter factory is added, so request bodies are passed as raw RequestBody values
        // built from the JSON string.
        val retrofit: Retrofit = Retrofit.Builder()
                .baseUrl(baseUrlProvider.krakenBaseUrl)
                .client(httpClientBuilder.build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()

        taltatiaAuthenticator = httpClientBuilder.taltatiaAuthenticator

        service = retrofit.create(KrakenApiRetroService::class.java)
    }

    override fun sendEvent(jsonEvent: String): Completable {
        if (taltatiaAuthenticator != null && taltatiaAuthenticator!!.isHeaderInitialized()) {
            // The header is read inside fromCallable, so it is taken when the Completable is
            // subscribed, not when sendEvent is called.
            return Single.fromCallable { taltatiaAuthenticator!!.authorizationHeader }
                    .flatMapCompletable { bearerToken ->
                        if (bearerToken != null) service.sendEvent(RequestBody.create(MediaType.parse("application/json"), jsonEvent), bearerToken)
                        else {
                            // A null header is logged, and the event is sent without it instead of
                            // failing.
                            Hipster.e("Authorization Header is null").send()
                            service.sendEvent(RequestBody.create(MediaType.parse("application/json"), jsonEvent))
                        }
                    }
        } else {
            // If there is no authenticator, or its header is not initialized yet, the event is
            // sent without authorization.
            return service.sendEvent(RequestBody.create(MediaType.parse("application/json"), jsonEvent))
        }
    }
}
