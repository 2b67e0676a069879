/*
 * Declares the single call that fetches the offer banner list as an RxJava Observable.
 */
package com.taltatia.zenrorix.api.offer_banner;

import com.taltatia.zenrorix.api.offer_banner.response.OfferBannerApiResponse;

import java.util.List;

import rx.Observable;

public interface OfferBannerApi {
    Observable<List<OfferBannerApiResponse>> getOfferBanner();
}
