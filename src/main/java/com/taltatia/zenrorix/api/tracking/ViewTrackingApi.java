/*
 * Declares the tracking calls as Rx types. Most return a Completable that reports only success or
 * failure, while initTrackView returns a Single carrying a BrochureViewTrackingInfoResponse.
 */
package com.taltatia.zenrorix.api.tracking;

import com.taltatia.zenrorix.tracking.internal.BrochureViewTrackingInfoResponse;

import rx.Completable;
import rx.Single;

/**
 * Calls of the view tracking: page events of the brochure viewer, coupon views, the start of a
 * brochure view and the extra tracking urls that its answer names.
 */
public interface ViewTrackingApi {

    /**
     * Every value, including the time and the device, is passed as a string.
     */
    Completable track(String action, String brochureClickId, String value, String pageViewMode, String time,
                      String device);

    Completable trackCoupon(String deviceId, String couponIds, String lat, String lng, String brochureClickId);

    /**
     * lat/lng and userLat/userLng are two separate coordinate pairs that are passed side by side.
     */
    Single<BrochureViewTrackingInfoResponse> initTrackView(String device, String brochureId, String source,
                                                           String pageType, String page, String userIdent,
                                                           String lat, String lng, String userLat, String userLng,
                                                           String campaignChannelType);

    Completable callExternal(String url);
}
