package com.taltatia.zenrorix.tracking.platforms.localytics.event_handlers;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsEvent;
import com.taltatia.common.tracking.platforms.localytics.LocalyticsWrapper;
import com.taltatia.common.tracking.platforms.localytics.event_handlers.AggregatedLocalyticsEventHandler;
import com.taltatia.zenrorix.tracking.SystemWrapper;

import java.util.Collections;

@Deprecated
public class OfferBannerShownEventHandler extends AggregatedLocalyticsEventHandler {

    private final SystemWrapper systemWrapper;

    /**
     * We check this against {@link SystemWrapper#currentTimeMillis()} to know whether we can send an
     * event or not. If currentTimeMillis - lastTagTime is not more than 5000ms then we don't tag.
     */
    private long lastTagTime = 0;

    /**
     * Whether the offer banner is visible. It becomes false once the list has been scrolled
     * beyond the banner, and no event is sent while it is false.
     */
    private boolean scrolledToTop = true;
    private boolean shelfShown;
    private boolean bannerLoaded;

    public OfferBannerShownEventHandler(LocalyticsWrapper localytics, SystemWrapper systemWrapper) {
        super(localytics);
        this.systemWrapper = systemWrapper;
    }

    protected static final long EVENT_TAG_MINIMUM_TIME_MILLIS = 5000;

    @Override
    protected boolean shouldComplete(TrackingEvent event) {
        // All three flags must be set and the last send must be more than 5000 ms ago. After a
        // send at 10000, the next is allowed from 15001. Type 77 never completes.
        return (event.getType() == 74
                || event.getType() == 75
                || event.getType() == 76)
                && bannerLoaded && shelfShown && scrolledToTop
                && systemWrapper.currentTimeMillis() - lastTagTime > EVENT_TAG_MINIMUM_TIME_MILLIS;
    }

    @Override
    protected LocalyticsEvent map() {
        return new LocalyticsEvent("OfferBannerView", Collections.<String, String>emptyMap());
    }

    @Override
    protected void aggregate(TrackingEvent event) {
        // The flags are only set here and never cleared after a send. Once the banner and shelf
        // were seen, any later 74, 75 or 76 can send again after the wait.
        if (event.getType() == 74) {
            // offer banner loaded
            bannerLoaded = true;
        } else if(event.getType() == 75) {
            // offer list displayed
            shelfShown = true;
        } else if(event.getType() == 76) {
            // scrolled back to top
            scrolledToTop = true;
        } else if(event.getType() == 77) {
            // scrolled beyond the banner
            scrolledToTop = false;
        }
    }

    @Override
    protected void onTagged(TrackingEvent event) {
        // Only the time is recorded here, and the flags keep their values.
        lastTagTime = systemWrapper.currentTimeMillis();
    }

}
