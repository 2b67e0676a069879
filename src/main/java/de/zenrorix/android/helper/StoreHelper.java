package de.zenrorix.android.helper;

import android.app.SearchManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import de.zenrorix.android.models.ShoppingLocations;
import de.zenrorix.android.models.Store;
import de.zenrorix.android.provider.SearchProvider;
import de.zenrorix.android.utils.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreHelper {

	private static final String PUBLISHER_IDS = "publisherIds";
	private static final String TAG = StoreHelper.class.getSimpleName();
	private static final String ID = "id";
	public static final String STORES = "stores";
	
	/**
	 * Retrieves a list of stores from the backend, populates a ShoppingLocations instance with the retrieved results and returns it
	 * 
	 * @param context the app context
	 * @param sourceUrl the source API url from which the stores are retrieved
	 * @return the ShoppingLocations instance with all the stores
	 * @throws HttpException 
	 */
	public static ShoppingLocations getRemoteStores(Context context, String sourceUrl) throws HttpException {
		ShoppingLocations mData = new ShoppingLocations(context);
		
		JSONArray stores;
		try {
			stores = WebHelper.getHttpJson(sourceUrl).getJSONArray(STORES);
		} catch (JSONException e) {
			// Only the message is kept; the cause is dropped.
			throw new HttpException(e.getMessage());
		}
		int length = stores.length();
		// A store that fails to parse is skipped, so the list can be shorter than the response.
		for(int i = 0 ; i < length; i ++) {
			try {
				mData.add(new Store(context, stores.getJSONObject(i)));
			} catch (JSONException e) {
				e.printStackTrace();						}
		}
		
		return mData;
	}
	
	/**
	 * Retrieves a list of stores from the backend, populates a list with these stores and returns it
	 * 
	 * @param context the app context
	 * @param sourceUrl the source API url from which they stores are retrieved
	 * @return the shops in a List object
	 * @throws HttpException
	 */
	public static List<Store> getRemoteStoreList(Context context, String sourceUrl) throws HttpException {
		List<Store> mData = new ArrayList<Store>();
		
		JSONArray stores;
		try {
			stores = WebHelper.getHttpJson(sourceUrl).getJSONArray(STORES);
		} catch (JSONException e) {
			throw new HttpException(e.getMessage());
		}
		int length = stores.length();
		
		for(int i = 0 ; i < length; i ++) {
			try {
				mData.add(new Store(context, stores.getJSONObject(i)));
			} catch (JSONException e) {
				e.printStackTrace();						
			}
		}
		
		return mData;
	}
	
	/**
	 * Searches the store backend to get the list of publisher ids corresponding to a query string 
	 * @param context the app context
	 * @param query the string that describes the store and geo-location of the user
	 * @return the first publisher id found, or null
	 */
	public static String getPublisherIdsFromRemote(Context context,String query) {
		String publisherId = null;
		UrlBuilder urlBuilder = new UrlBuilder("storeSearch");
		urlBuilder.location().query(query);
		try {
			JSONObject jObj = WebHelper.getHttpJson(urlBuilder.buildUrl(context));
			// Every failure ends in a null return, so callers cannot tell an error from no match.
			if(jObj != null && jObj.has(PUBLISHER_IDS)) {
				JSONArray array = jObj.getJSONArray(PUBLISHER_IDS);
				if(array.length() > 0) {
					// Only the first match's id is used.
					publisherId = array.getJSONObject(0).getString(ID);
				}
			}
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return publisherId;
	}
	
	/**
	 * Searches for stores using a search string, and returns a comma separated values string containing ids
	 * corresponding to the result set
	 * 
	 * @param context the app context
	 * @param searchString the search string
	 * @return the values in a comma separated string
	 */
	public static String getPublisherIds(Context context, String searchString) {
		String publisherIds = "";
		Uri data = Uri.parse(SearchProvider.BASE_CONTENT_URI + "/store_search" + '/' + SearchManager.SUGGEST_URI_PATH_QUERY);
		ContentResolver query = context.getContentResolver();
		// The search string goes in selectionArgs, with no selection.
		Cursor cursor = query.query(data, null, null, new String[] {searchString}, null);
		if(cursor != null) {
			StringBuffer buf = new StringBuffer();
			while(cursor.moveToNext()) {
				int publisherId = cursor.getInt(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_DATA));
				// Each id is followed by a comma, so the result keeps a trailing comma, for
				// example "3,7,", and is "" when nothing matches or the cursor is null.
				buf.append(publisherId).append(",");
			}
			cursor.close();
			publisherIds = buf.toString();
		}
		return publisherIds;
	}
}
