/*
 * Reports the opening of a brochure to several tracking back ends at once: Google Analytics, the
 * view tracking manager, MAM, AGOF and a generic event notifier. trackBrochureInitEvent reads the
 * source, shelf position and campaign channel from the launching intent and passes them on to each
 * platform. A static table turns screen names into the page names sent to Google Analytics, and
 * unknown names pass through unchanged.
 */
package com.taltatia.zenrorix.tracking.internal;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.taltatia.common.network.model.Brochure;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.tracking.events.brochure_viewer.BrochureViewStart;
import com.taltatia.zenrorix.tracking.events.brochure_viewer.LegacyBrochurePagesEnter;
import com.taltatia.zenrorix.tracking.platforms.agof.AgofManager;
import com.taltatia.zenrorix.tracking.platforms.google_analytics.GoogleAnalyticsManager;
import com.taltatia.zenrorix.tracking.platforms.mam.MamTrackingStarter;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("BadNaming")
public class TrackingHelper {

    /**
     * Maps source-event screen names to the page names sent to Google Analytics. Several keys
     * share one value, such as the three store-details entries. It is filled once in the static
     * block below.
     */
    public static final Map<String, String> PAGE_TYPES;
    static {
        PAGE_TYPES = new HashMap<>();
        PAGE_TYPES.put("Offers", "HomeScreen");
        PAGE_TYPES.put("LastPageDisplay", "LastPageDisplay");
        PAGE_TYPES.put("Search", "SearchScreen");
        PAGE_TYPES.put("SingleNotification", "SingleNotification");
        PAGE_TYPES.put("MultiNotification", "MultiNotification");
        PAGE_TYPES.put("Ticker", "TickerListScreen");
        PAGE_TYPES.put("Stores", "PublishersScreen");
        PAGE_TYPES.put("MapScreen-StoreDetails", "StoreDetailsScreen");
        PAGE_TYPES.put("HomeScreen-StoreDetails", "StoreDetailsScreen");
        PAGE_TYPES.put("StoreScreen-StoreDetails", "StoreDetailsScreen");
        PAGE_TYPES.put("CouponDetails", "CouponDetailsScreen");
        PAGE_TYPES.put("ShoppingListDetailScreen", "ShoppingListDetailScreen");

        PAGE_TYPES.put("CouponEmptyView", "CouponEmptyScreen");
        PAGE_TYPES.put("FavoritenEmptyView", "FavoritenEmptyScreen");
        PAGE_TYPES.put("ShoppingListEmptyView", "ShoppingListEmptyScreen");

        PAGE_TYPES.put("SimilarBrochures", "SimilarBrochures");
        PAGE_TYPES.put("BrochureViewer", "BrochureViewerScreen");
        PAGE_TYPES.put("OnBoarding", "OnBoarding");
        PAGE_TYPES.put("Smartlink", "DBC-Smartlink");
    }

    /**
     * The brochure and every tracker argument are dereferenced without checks, so they must be
     * non-null. The intent may be null, in which case source, shelf position and campaign channel
     * all stay null.
     */
    public static void trackBrochureInitEvent(AgofManager agofManager, ViewTrackingManager viewTrackingManager, GoogleAnalyticsManager googleAnalyticsManager, MamTrackingStarter mamTrackingStarter, TrackingEventNotifier trackingEventNotifier, Brochure brochure, int brochurePageType, boolean isCover, ViewTrackingManager.TrackingInitEventCallback trackingInitEventCallback, String sourceEvent, Intent intent, double lat, double lng) {
        String source = null;

        String shelfPosition = null;
        if (intent != null) {
            shelfPosition = intent.getStringExtra("shelfPosition");
            source = intent.getStringExtra("query");

            String type = intent.getStringExtra("brochureQueryType");
            String label = intent.getStringExtra("brochureQueryLabel");
            // With query "shoes", type "category" and label "Sale", source becomes
            // "shoes_category_Sale". If the query extra is absent, String.format writes "null" in
            // its place.
            if (type != null && label != null) {
                source = String.format("%s_%s_%s", source, type, label);
            }
        }

        String campaignChannel = null;
        if(intent != null){
            boolean deepLinkFromNotification = intent.getBooleanExtra("IsADbcLink", false);
            // A link flagged as IsADbcLink replaces any query-based source with the slot id as a
            // decimal string, or "0" when that extra is missing. Campaign channel is set only on
            // this path.
            if(deepLinkFromNotification){
                campaignChannel = intent.getStringExtra("campaignChannel");
                source = String.valueOf(intent.getLongExtra("slotId", 0));
            }
        }

        long brochureId = brochure.getId();
        trackAnalyticsBrochureView(googleAnalyticsManager, sourceEvent, brochurePageType, brochure.getPublisherName(), shelfPosition);
        // The callback is registered on the manager before initTrackView is called.
        viewTrackingManager.setTrackingInitEventCallback(trackingInitEventCallback);
        viewTrackingManager.initTrackView(brochureId, brochurePageType, lat, lng, sourceEvent, isCover, source, campaignChannel);
        mamTrackingStarter.startIntentToTrackBrochureView(brochureId, brochurePageType);
        agofManager.trackPage("BrView");
        // sourceEvent fills two consecutive constructor arguments here.
        trackingEventNotifier.notifyEvent(new BrochureViewStart(brochureId, brochurePageType, sourceEvent, sourceEvent, brochure.getPublisherName(), lat, lng, campaignChannel, shelfPosition, null));

        // Only page type 1 also emits a legacy pages-enter event for page 1. Its click UUID is
        // read from the view tracking manager after initTrackView has run.
        if (brochurePageType == 1) {
            trackingEventNotifier.notifyEvent(new LegacyBrochurePagesEnter(brochureId, new int[]{1}, viewTrackingManager.getBrochureClickUuid()));
        }
    }

    /**
     * Sends three BrochureView events: source page, opened page as a string (3 becomes "3") and
     * publisher. A fourth event for shelf position is sent only when that value is non-empty.
     */
    private static void trackAnalyticsBrochureView(GoogleAnalyticsManager googleAnalyticsManager, String from, final int brochurePage, String publisherName, String shelfPosition) {
        from = getPageTypeForGoogleAnalytics(from);

        googleAnalyticsManager.trackEvent("BrochureView", "SourceEvent", from, null);
        googleAnalyticsManager.trackEvent("BrochureView", "OpenPage", String.valueOf(brochurePage), null);
        googleAnalyticsManager.trackEvent("BrochureView", "PublisherName", publisherName, null);
        if (shelfPosition != null && !shelfPosition.isEmpty()) {
            googleAnalyticsManager.trackEvent("BrochureView", "PositionOnShelf", shelfPosition, null);
        }
    }

    /**
     * Example: "Stores" returns "PublishersScreen", while an unmapped "Foo" returns "Foo". A null
     * pageType finds no entry and returns null.
     */
    private static String getPageTypeForGoogleAnalytics(String pageType) {
        String type = PAGE_TYPES.get(pageType);
        if(type != null){
            return type;
        }
        return pageType;
    }
}
