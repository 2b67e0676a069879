package com.taltatia.zenrorix.api.mall_details;

import com.taltatia.zenrorix.api.mall_details.response.MallDetailsResponse;

import rx.Observable;

public interface MallDetailsApi {
    /**
     * The value passed as storeId goes into the mallId path segment of the request. A null lat or
     * lng is left out of the request.
     */
    Observable<MallDetailsResponse> getMallDetails(long storeId, boolean provideOpeningHours, Double lat, Double lng);
}
