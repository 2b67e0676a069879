package de.zenrorix.android.helper;

import android.content.Context;

import de.zenrorix.android.service.MamTrackingService;
import de.zenrorix.android.utils.AnalyticsManager;
import de.zenrorix.android.utils.ViewTrackingManager;

import org.apache.http.HttpException;

public class TrackingHelper {
	
	/**
	 * Utility method for Google Analytics event tracking of a brochure view
	 * 
	 * @param context the app context
	 * @param sourceEvent the string specifying which is the previous activity
	 * @param currentPage the int specifying the page number
	 * @param publisherName the publisher's name
	 * @param positionInRow the position on the shelf, tracked only if not empty
	 */
	private static void trackAnalyticsBrochureView(Context context, String sourceEvent, 
			int currentPage, String publisherName, String positionInRow) {	
		String pageType = getPageTypeForGoogleAnalytics(sourceEvent);
		
		AnalyticsManager.trackEvent(context, "BrochureView", "SourceEvent", pageType, null);
		AnalyticsManager.trackEvent(context, "BrochureView", "OpenPage", String.valueOf(currentPage), null);
		AnalyticsManager.trackEvent(context, "BrochureView", "PublisherName", publisherName, null);
		// The shelf position is tracked only when it is not null and not empty; the search
		// argument is passed into this slot by callers.
		if ((positionInRow != null) && (!positionInRow.equals("")))
			AnalyticsManager.trackEvent(context, "BrochureView", "PositionOnShelf", positionInRow, null);
	}
	
	/**
	 * Utility method which maps the sourceEvent value to a string name for Google Analytics
	 * @param sourceEvent the string specifying the source event
	 * @return the string name for Google Analytics
	 */
	public static String getPageTypeForGoogleAnalytics(String sourceEvent) {
		String pageType;
		
		if (sourceEvent.equals("Offers"))
			pageType = "HomeScreen";
		else if (sourceEvent.equals("LastPageDisplay"))
			pageType = "LastPageDisplay";
		else if (sourceEvent.equals("Search"))
			pageType = "SearchScreen";
		else if (sourceEvent.equals("SingleNotification"))
			pageType = "SingleNotification";
		else if (sourceEvent.equals("MultiNotification"))
			pageType = "MultiNotification";
		else if (sourceEvent.equals("Ticker"))
			pageType = "TickerListScreen";
		else if (sourceEvent.equals("Stores"))
			pageType = "PublishersScreen";
		else if ((sourceEvent.equals("MapScreen-StoreDetails")) || 
				 (sourceEvent.equals("HomeScreen-StoreDetails")) ||
				 (sourceEvent.equals("StoreScreen-StoreDetails")))
			pageType = "StoreDetailsScreen";
		else if (sourceEvent.equals("CouponDetails"))
			pageType = "CouponDetailsScreen";
		else if (sourceEvent.equals("Memo"))
			pageType = "ShoppingListScreen";
		else if (sourceEvent.equals("CouponEmptyView"))
			pageType = "CouponEmptyScreen";
		else if (sourceEvent.equals("FavoritenEmptyView"))
			pageType = "FavoritenEmptyScreen";
		else if (sourceEvent.equals("ShoppingListEmptyView"))
			pageType = "ShoppingListEmptyScreen";
		else if (sourceEvent.equals("SimilarBrochures"))
			pageType = "SimilarBrochures";
		else if (sourceEvent.equals("BrochureViewer"))
			pageType = "BrochureViewerScreen";
		else if (sourceEvent.equals("OnBoarding"))
			pageType = "OnBoarding";
		else if (sourceEvent.equals("Smartlink"))
			pageType = "DBC-Smartlink";
		else
			pageType = sourceEvent;
		
		return pageType;
	}
	
	
	/**
	 * Tracking Helper implementation for tracking a brochure view 
	 * @param context The application context
	 * @param sourceId The brochure id
	 * @param page The page
	 * @param sourceEvent The event which triggered the view (offers, last page, stores, search, in-app notification (single), in-app notification (multi), favorites)
	 */
	public static void trackBrochureInitEvent(Context context, int sourceId, int page, String pagesInBrochure, String sourceEvent, boolean showCoupons, String publisherName, String linkPath, String search) {
		// The search argument is tracked as the shelf position.
		trackAnalyticsBrochureView(context, sourceEvent, page, publisherName, search);
		
		try {
			// A tracking failure is only logged, so the later trackers still run.
			ViewTrackingManager.getInstance().initTrackView(context, sourceId, page, pagesInBrochure, sourceEvent, showCoupons, linkPath, null);
		} catch (HttpException e) {
			e.printStackTrace();
		}
		MamTrackingService.startIntentToTrackBrochureView(context, sourceId, page);
		AgofHelper.trackPage(context, AgofHelper.BROCHUREVIEWER_INDEX);
	}
	
	/**
	 * Variant for ad-driven views: the ad id, as text, takes the place of linkPath, and adType is
	 * passed along.
	 */
	public static void trackBrochureInitEvent(Context context, int sourceId, int page, String pagesInBrochure, 
			String sourceEvent, boolean showCoupons, String publisherName, String search, String adType, long adId) {
		trackAnalyticsBrochureView(context, sourceEvent, page, publisherName, search);
		
		try {
			ViewTrackingManager.getInstance().initTrackView(context, sourceId, page, pagesInBrochure, sourceEvent, showCoupons, String.valueOf(adId), adType);
		} catch (HttpException e) {
			e.printStackTrace();
		}
		MamTrackingService.startIntentToTrackBrochureView(context, sourceId, page);
		AgofHelper.trackPage(context, AgofHelper.BROCHUREVIEWER_INDEX);
	}
}
