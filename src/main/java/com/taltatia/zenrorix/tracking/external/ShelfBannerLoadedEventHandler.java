/*
 * Sends a banner impression GET once a banner has loaded (74), the shelf has been shown (75) and
 * the view is at the top, at most once per five seconds. Types 76 and 77 toggle the at-top flag;
 * every event is aggregated, but only 74 to 76 can trigger the request. The url kept is the latest
 * loaded banner's.
 */
package com.taltatia.zenrorix.tracking.external;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.tracking.SystemWrapper;
import com.taltatia.zenrorix.tracking.events.ShelfBannerLoaded;

@Deprecated
public class ShelfBannerLoadedEventHandler extends AggregatedExternalTrackingEventHandler {

    protected static final long EVENT_TAG_MINIMUM_TIME_MILLIS = 5000; // 5 Seconds

    private final SystemWrapper systemWrapper;

    private String externalUrl;

    private boolean bannerLoaded;
    private boolean shelfShown;
    /**
     * Starts true, so the view counts as at the top until a type 77 event says otherwise.
     */
    private boolean scrolledToTop = true;

    /**
     * With zero, the first request passes the time check whenever the clock reads above 5000 ms.
     */
    private long lastTagTime = 0;

    public ShelfBannerLoadedEventHandler(HttpRequestTracker tracker, SystemWrapper systemWrapper) {
        super(tracker);
        this.systemWrapper = systemWrapper;
    }

    @Override
    protected boolean shouldHandle(TrackingEvent event) {
        return event.getType() == 74
                && ((ShelfBannerLoaded) event).shelfBanner.getImpressionTrackingUrl() != null;
    }

    @Override
    protected String getUrl(TrackingEvent event) {
        return externalUrl;
    }

    @Override
    protected boolean shouldComplete(TrackingEvent event) {

        return (event.getType() == 74
                || event.getType() == 75
                || event.getType() == 76) &&
                bannerLoaded &&
                shelfShown &&
                scrolledToTop &&
                systemWrapper.currentTimeMillis() - lastTagTime > EVENT_TAG_MINIMUM_TIME_MILLIS;
    }

    @Override
    protected void aggregate(TrackingEvent event) {
        if (event.getType() == 74) {
            bannerLoaded = true;
            // A null impression url is stored too; the base class then skips the request because
            // getUrl returns null.
            externalUrl = ((ShelfBannerLoaded) event).shelfBanner.getImpressionTrackingUrl();
        } else if (event.getType() == 75) {
            shelfShown = true;
        } else if (event.getType() == 76) {
            scrolledToTop = true;
        } else if (event.getType() == 77) {
            scrolledToTop = false;
        }
    }

    @Override
    protected void onTagged(TrackingEvent event) {
        lastTagTime = systemWrapper.currentTimeMillis();
    }
}
