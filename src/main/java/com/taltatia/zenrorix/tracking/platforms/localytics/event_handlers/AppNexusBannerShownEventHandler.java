/*
 * Tags an "OfferBannerView" event with no attributes, and only when four conditions hold. The
 * banner's last load report must be a success, the shelf must have been shown, the screen must
 * count as scrolled to top, and more than three seconds must have passed since the previous tag.
 * aggregate updates those flags from event types 129, 75, 76 and 77. shouldComplete tests them
 * only on event types 129 or 75, and onTagged records the tag time used for the cooldown.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.AggregatedLocalyticsEventHandler;
import com.taltatia.zenrorix.tracking.SystemWrapper;
import com.taltatia.zenrorix.tracking.events.AppNexusBannerLoaded;

import java.util.Collections;

/**
 * Handler for AppNexusBannerShownEvent.
 * <p>
 * Creates event only when both the screen has scrolled to the top and banner has loaded successfully.
 */
public class AppNexusBannerShownEventHandler extends AggregatedLocalyticsEventHandler {

    private final SystemWrapper systemWrapper;
    /**
     * Starts true, so the screen counts as at the top until a type 77 event arrives.
     */
    private boolean scrolledToTop = true;
    private boolean bannerLoaded;
    private boolean shelfShown;
    /**
     * Zero means no tag yet, so the first tag only needs the system clock to be above 3000 ms.
     */
    private long lastTagTime = 0;
    private static final long EVENT_TAG_MINIMUM_TIME_MILLIS = 3000;

    public AppNexusBannerShownEventHandler(LocalyticsWrapper localytics, SystemWrapper systemWrapper) {
        super(localytics);
        this.systemWrapper = systemWrapper;
    }

    @Override
    protected boolean shouldComplete(TrackingEvent event) {
        // Example: after a tag at 10000 ms, a check at 12500 gives 2500, which fails; a check at
        // 13001 gives 3001, which passes. A gap of exactly 3000 fails because the comparison is
        // strict.
        return (event.getType() == 129 || event.getType() == 75)
                && bannerLoaded
                && scrolledToTop && shelfShown
                && systemWrapper.currentTimeMillis() - lastTagTime > EVENT_TAG_MINIMUM_TIME_MILLIS;
    }

    @Override
    protected LocalyticsEvent map() {
        return new LocalyticsEvent("OfferBannerView", Collections.emptyMap());
    }

    @Override
    protected void aggregate(TrackingEvent event) {
        if (event.getType() == 129) {
            // A type 129 event is cast to AppNexusBannerLoaded. A later failed load sets
            // bannerLoaded back to false and blocks tagging again.
            bannerLoaded = ((AppNexusBannerLoaded) event).isLoaded;
        } else if (event.getType() == 75) {
            // Nothing in this class sets shelfShown back to false, so it stays true for the life
            // of the handler.
            shelfShown = true;
        } else if (event.getType() == 76) {
            scrolledToTop = true;
        } else if (event.getType() == 77) {
            scrolledToTop = false;
        }
    }

    @Override
    protected void onTagged(TrackingEvent event) {
        // Uses the same SystemWrapper clock as the cooldown check, so both sides of the
        // subtraction come from one time source.
        lastTagTime = systemWrapper.currentTimeMillis();
    }
}
