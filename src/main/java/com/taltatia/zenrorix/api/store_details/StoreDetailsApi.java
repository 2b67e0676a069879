package com.taltatia.zenrorix.api.store_details;

import com.taltatia.zenrorix.api.store_details.reponse.StoreDetailsResponse;

import rx.Observable;

public interface StoreDetailsApi {

    /**
     * In StoreDetailApiImpl, lat and lng only affect caching to four decimals. A null lat or lng
     * is left out of the request.
     */
    Observable<StoreDetailsResponse> getStoreDetails(long storeId, boolean provideOpeningHours, Double lat, Double lng);
}
