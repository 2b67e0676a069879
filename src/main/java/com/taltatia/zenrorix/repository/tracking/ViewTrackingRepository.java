/*
 * Declares the Rx calls the brochure viewer uses for tracking. Calls that return nothing complete
 * or fail as a Completable. initTrackView emits one response or fails. Every argument is passed as
 * a string.
 */
package com.taltatia.zenrorix.repository.tracking;

import com.taltatia.zenrorix.tracking.internal.BrochureViewTrackingInfoResponse;

import rx.Completable;
import rx.Single;

/**
 * View tracking as the viewer reports it: page events, coupon views, the start of a brochure view
 * (failing when the server refuses it) and calls of extra tracking urls.
 */
public interface ViewTrackingRepository {

    /**
     * brochureClickId ties page events to the view that initTrackView started.
     */
    Completable track(String action, String brochureClickId, String value, String pageViewMode, String time);

    Completable trackCoupon(String deviceId, String couponIds, String lat, String lng, String brochureClickId);

    /**
     * The location appears twice, as lat/lng and as userLat/userLng, all as strings.
     */
    Single<BrochureViewTrackingInfoResponse> initTrackView(String device, String brochureId, String source,
                                                           String pageType, String page, String userIdent,
                                                           String lat, String lng, String userLat, String userLng,
                                                           String campaignChannelType);

    Completable callExternal(String url);
}
