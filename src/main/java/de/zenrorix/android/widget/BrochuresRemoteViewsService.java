/*
 * Supplies the list contents for each brochure widget. onGetViewFactory resolves the widget's
 * option, taking it from the intent or else from the shared widget preferences, and hands it to a
 * BrochureStackFactory. The factory loads a brochure list in onDataSetChanged and turns each entry
 * into a stacked item layout. The service itself is the location listener: it geocodes a new fix,
 * stores it as the user location and tells every widget to reload. The image cache directory is a
 * static field set in the factory's onCreate and read while building items.
 */
package de.zenrorix.android.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import de.zenrorix.android.R;
import de.zenrorix.android.location.LocationHelper;
import de.zenrorix.android.location.UserLocation;
import de.zenrorix.android.models.Brochure;
import de.zenrorix.android.models.Brochures;
import de.zenrorix.android.service.FavoriteService;
import de.zenrorix.android.utils.ImageCacheManager;
import de.zenrorix.android.utils.UrlBuilder;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpException;

public class BrochuresRemoteViewsService extends RemoteViewsService implements LocationListener {

	public static final String API_PARAM_KEY_VIEW = "view";
	public static final String API_PARAM_VALUE_WIDGET = "widget";
	
	/**
	 * Shared by all factories of this service; it stays null until some factory's onCreate has
	 * run.
	 */
	private static String cacheDir;
	
	@Override
	public RemoteViewsFactory onGetViewFactory(Intent intent) {

		int widgetConfig;
		int id = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);

		// The provider's service intents carry only the widget id, so -1 here means reading the
		// option saved at configuration, with OPTION_POPULAR as the default.
		widgetConfig = intent.getIntExtra(BrochuresWidgetProvider.EXTRA_WIDGET_CONFIG, -1);
		if (widgetConfig == -1) {
			SharedPreferences prefs = getSharedPreferences(AppWidgetConfigureActivity.WIDGET_PREFERENCES, MODE_PRIVATE);
			widgetConfig = prefs.getInt(String.valueOf(id), AppWidgetConfigureActivity.OPTION_POPULAR);
		}

		return new BrochureStackFactory(getApplicationContext(), id, widgetConfig);
	}

	/**
	 * Holds one widget's brochure list and builds item views from it for the host.
	 */
	public class BrochureStackFactory implements RemoteViewsFactory {
	
		private final Context mContext;
		/**
		 * Null before the first load and whenever getBrochures returns null; every accessor treats
		 * null as an empty list.
		 */
		private List<Brochure> mCollectionData;
		private int mWidgetConfig;
	
		public BrochureStackFactory(Context context, int appWidgetId, int widgetConfig) {
			
			mContext = context;
			this.mWidgetConfig = widgetConfig;			
		}
	
		@Override
		public void onCreate() {
			cacheDir = ImageCacheManager.getCacheDir(mContext, "widgetPreviews");
		}
	
		@Override
		public void onDestroy() {
			// The service is the listener passed to the URL builder's distance step, so it is
			// removed from location updates when the factory goes away.
			LocationManager locMng = (LocationManager) getSystemService(LOCATION_SERVICE);
			locMng.removeUpdates(BrochuresRemoteViewsService.this);
		}
	
		@Override
		public int getCount() {
			// Returning zero lets the host show the empty view the provider sets.
			return mCollectionData != null ? mCollectionData.size() : 0;
		}
	
		@Override
		public long getItemId(int position) {
			
			long itemId =  0;
			// Out-of-range or null entries map to id 0; because ids are declared stable, the host
			// matches items across reloads by brochure id.
			if (mCollectionData != null && position < mCollectionData.size() 
					&& mCollectionData.get(position) != null) {
					
				itemId = mCollectionData.get(position).getId();
			}
			
			return itemId;
		}
	
		@Override
		public RemoteViews getLoadingView() {
			// Returning null makes the host use its default loading view.
			return null;	
		}
	
		@Override
		public RemoteViews getViewAt(int position) {
			
			RemoteViews brochure = new RemoteViews(mContext.getPackageName(), R.layout.widget_stacked_item);
			// Positions past the end of the list keep an empty item layout.
			if (mCollectionData != null && mCollectionData.size() > 0 && position < mCollectionData.size()) {
				
				Brochure b = mCollectionData.get(position);
				brochure.setTextViewText(R.id.widgetItemBrochTitle, b.getRetailerName());
				brochure.setTextViewText(R.id.widgetItemBrochSubtitle, b.getValidityText(getResources()));
				
				Bitmap promoImage = ImageCacheManager.getWidgetBitmap(cacheDir,
						b.getBrochureWidgetPreviewImage(), mContext.getResources());

				// An item gets text and a click target only when a cached preview image exists;
				// without one, the whole view is null.
				if (promoImage != null) {
					
					brochure.setImageViewBitmap(R.id.widgetItemBrochImage, promoImage);
		
					// Passing the click data on the item to the fill-in intent
					Bundle extras = new Bundle();
					// The provider reads this "id" extra from the merged template intent to open
					// the brochure.
					extras.putInt("id", b.getId());
					
					Intent fillInIntent = new Intent();
					fillInIntent.putExtras(extras);
					
					// Filling the object
					brochure.setOnClickFillInIntent(R.id.widgetItemRoot, fillInIntent);
				} else {
					
					brochure = null;
				}
			}
	
			return brochure;
		}
	
		@Override
		public int getViewTypeCount() {
			
			return 1;
		}
	
		@Override
		public boolean hasStableIds() {
			
			return true;
		}
	
		@Override
		public void onDataSetChanged() {
			
			try {
				// An HttpException keeps the previous list, while other failures inside
				// getBrochures yield null.
				mCollectionData = getBrochures(mWidgetConfig);
			} catch (HttpException ex) {
				ex.printStackTrace();
			}
		}

		/**
		 * Maps the option to a list endpoint name, so OPTION_NEW gives "brochuresListNew" and
		 * unknown codes use the popular list. Favorites skip the URL and are reloaded through
		 * FavoriteService.
		 */
		private List<Brochure> getBrochures(int brochureOption) throws HttpException {

			List<Brochure> brochuresList;

			String urlId;

			switch (brochureOption) {
				case AppWidgetConfigureActivity.OPTION_NEW:
					urlId = "brochuresListNew";
					break;
				case AppWidgetConfigureActivity.OPTION_NEAR:
					urlId = "brochuresListNear";
					break;
				case AppWidgetConfigureActivity.OPTION_POPULAR:
					urlId = "brochuresListPopular";
					break;
				case AppWidgetConfigureActivity.OPTION_FAVORITES:
					FavoriteService.FavoriteReloader favoriteReloader = new FavoriteService.FavoriteReloader(mContext, false);
					return favoriteReloader.reloadFavorites(false);
				default:
					urlId = "brochuresListPopular";
			}

			// The query adds location, distance and a sector filter, and marks the request with
			// view=widget.
			UrlBuilder mUrlBuilder = new UrlBuilder(urlId);
			mUrlBuilder.location().distance(BrochuresRemoteViewsService.this).sectorFilter()
					.param(API_PARAM_KEY_VIEW, API_PARAM_VALUE_WIDGET);

			try {
				brochuresList = new Brochures(mContext, mUrlBuilder.buildUrl(mContext));
				((Brochures) brochuresList).setHideDistance(true);
			} catch (Exception e) {
				// Any failure while building or loading the list becomes null, which shows as an
				// empty widget.
				brochuresList = null;
			}

			return brochuresList;
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
		int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(getApplicationContext(), BrochuresWidgetProvider.class));
		
		Geocoder locationResolver = new Geocoder(getApplicationContext());
		
		try {
			
			// Only the first geocoder match is used.
			List<Address> addresses = locationResolver.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			
			if (addresses != null && addresses.size() != 0) {
				
				LocationHelper.getInstance(this).setUserLocation(new UserLocation(addresses.get(0)));
				        
		        // Every widget of this provider reloads, including widgets whose list does not
		        // depend on location.
		        AppWidgetManager.getInstance(getApplicationContext()).notifyAppWidgetViewDataChanged(appWidgetIds, R.id.widgetColectionRoot);
			}
			
		} catch (IOException e) {
		
			// The location could not be resolved; the previous user location is kept
		}
	}

	/**
	 * Provider state changes need no handling here; only new fixes matter.
	 */
	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}
}
