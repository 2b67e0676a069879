/*
 * Adapts ViewTrackingApi to the ViewTrackingRepository interface by passing each call through and
 * returning the API's Rx Completable or Single. Two methods do more than pass through: track adds
 * a fixed platform argument, and initTrackView turns a response whose success flag is false into
 * an error.
 */
package com.taltatia.zenrorix.tracking.internal;

import com.taltatia.zenrorix.api.tracking.ViewTrackingApi;
import com.taltatia.zenrorix.repository.tracking.ViewTrackingRepository;

import javax.inject.Inject;

import rx.Completable;
import rx.Single;

public class ViewTrackingRepositoryImpl implements ViewTrackingRepository {

    private final ViewTrackingApi viewTrackingApi;

    @Inject
    ViewTrackingRepositoryImpl(ViewTrackingApi viewTrackingApi) {
        this.viewTrackingApi = viewTrackingApi;
    }

    @Override
    public Completable track(String action, String brochureClickId, String value, String pageViewMode, String time) {
        return viewTrackingApi.track(action, brochureClickId, value, pageViewMode, time, "android");
    }

    @Override
    public Completable trackCoupon(String deviceId, String couponIds, String lat, String lng, String brochureClickId) {
        return viewTrackingApi.trackCoupon(deviceId, couponIds, lat, lng, brochureClickId);
    }

    @Override
    public Single<BrochureViewTrackingInfoResponse> initTrackView(String device, String brochureId, String source,
                                                                  String pageType, String page, String userIdent,
                                                                  String lat, String lng, String userLat, String userLng,
                                                                  String campaignChannelType) {

        // flatMap inspects the emitted response. If getSuccess() is false, it emits Single.error
        // with a RuntimeException, so subscribers receive it in onError; otherwise it re-emits the
        // same response. Errors raised by the API's own Single skip this lambda and reach the
        // subscriber unchanged.
        return viewTrackingApi.initTrackView(device, brochureId, source, pageType, page, userIdent, lat, lng, userLat, userLng, campaignChannelType)
                .flatMap(response -> {
                    if (!response.getSuccess()) {
                        return Single.error(new RuntimeException("Something went wrong, could not init view tracking"));
                    } else {
                        return Single.just(response);
                    }
                });
    }

    @Override
    public Completable callExternal(String url) {
        return viewTrackingApi.callExternal(url);
    }
}
