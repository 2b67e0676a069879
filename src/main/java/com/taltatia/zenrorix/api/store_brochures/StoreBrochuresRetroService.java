/*
 * Declares the Retrofit GET that puts storeId into the v2 brochuresLight path and emits the parsed
 * response as an Observable.
 */
package com.taltatia.zenrorix.api.store_brochures;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface StoreBrochuresRetroService {

    @GET("v2/stores/{storeId}/brochuresLight")
    Observable<StoreBrochuresResponse> getStoreBrochures(@Path("storeId") long storeId);

}
