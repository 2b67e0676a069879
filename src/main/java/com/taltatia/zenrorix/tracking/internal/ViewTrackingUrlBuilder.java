/*
 * Declares the tracking URL operations: filling placeholders in externally supplied tracking URLs,
 * and building event, coupon and init URLs.
 */
package com.taltatia.zenrorix.tracking.internal;

import com.taltatia.common.location.LocationNotSetException;

/**
 * Generates URLs which are used by our Tracking API
 */
public interface ViewTrackingUrlBuilder {

    /**
     * Config key under which the implementation looks up the template for tracking event URLs.
     */
    String TRACK_URL_TEMPLATE_V2 = "trackingUrlTemplateV2";

    String replaceExternalTrackingPlaceholders(String trackingUrl, int page);

    String replaceExternalTrackingPlaceholders(String externalTrackingUrl);

    String generateTrackingEventUrl(String action, String brochureClickId, String brochureId, boolean isSinglePage);

    String generateCouponUrl(String brochureClickId, String couponIds) throws LocationNotSetException;

    String generateInitUrl(long brochureId, int pageInt, String locationParams, String pageType, String siteId, String source);
}
