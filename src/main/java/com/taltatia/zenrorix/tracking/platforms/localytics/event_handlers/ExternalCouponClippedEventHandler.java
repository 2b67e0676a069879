/*
 * Reports each type 121 tracking event as a "ClippedCoupon" Localytics event with the coupon ID
 * and an outcome. map casts to ExternalCouponClipped and delegates to getEventAttributes, which
 * picks the ID and asks getErrorCode for the status when clipping failed.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.LocalyticsEventHandler;
import com.taltatia.zenrorix.api.loyalty_cards.ApiException;
import com.taltatia.zenrorix.tracking.events.ExternalCouponClipped;

import java.util.HashMap;
import java.util.Map;

public class ExternalCouponClippedEventHandler extends LocalyticsEventHandler {

    public ExternalCouponClippedEventHandler(final LocalyticsWrapper localytics) {
        super(localytics);
    }

    @Override
    protected boolean shouldHandle(final TrackingEvent trackingEvent) {
        return trackingEvent.getType() == 121;
    }

    @Override
    protected LocalyticsEvent map(final TrackingEvent trackingEvent) {
        final ExternalCouponClipped couponClipped = (ExternalCouponClipped) trackingEvent;

        final Map<String, String> attributes = getEventAttributes(couponClipped);

        return new LocalyticsEvent("ClippedCoupon", attributes);
    }

    private Map<String, String> getEventAttributes(final ExternalCouponClipped couponClipped) {
        final Map<String, String> attributes = new HashMap<>();

        final String couponId;
        // Without a selected offer the coupon ID is reported as "0".
        if (couponClipped.selectedOffer != null) {
            couponId = Long.toString(couponClipped.selectedOffer.couponId());
        } else {
            couponId = "0";
        }

        // Success is reported as "Clipped"; a failure is reported as a numeric error code or a
        // fixed fallback.
        if (couponClipped.isSuccess) {
            attributes.put("Status", "Clipped");
        } else {
            attributes.put("Status", getErrorCode(couponClipped));
        }

        attributes.put("CouponID", couponId);
        return attributes;
    }

    /**
     * Returns the server's error code as text only when the error is an ApiException with a
     * meaningful error response, e.g. code 409 gives "409"; any other error, null included, gives
     * "NO_ERROR_CODE".
     */
    private String getErrorCode(final ExternalCouponClipped couponClipped) {
        if (couponClipped.error instanceof ApiException) {
            final ApiException apiException = (ApiException) couponClipped.error;
            if (apiException.hasMeaningfulErrorResponse()) {
                return Integer.toString(apiException.getErrorResponse().getErrorCode());
            }
        }

        return "NO_ERROR_CODE";
    }
}
