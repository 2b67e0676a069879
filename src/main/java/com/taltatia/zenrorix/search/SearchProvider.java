/*
 * Serves search suggestions to the platform search framework as a content provider, and offers
 * static helpers that fetch the same suggestions as cursors or lists. Each path builds a URL from
 * the injected URL builder factory, optionally adding location and distance. It then fetches JSON
 * through SuggestionHelper's network connector and reads a named array from the response. query
 * dispatches on URI codes from the matcher built in onCreate, so onCreate must run first, and
 * fetch or parse failures end in a null cursor.
 */
package com.taltatia.zenrorix.search;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.taltatia.common.installation.MetaDataUtil;
import com.taltatia.common.location.LocationNotSetException;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.network.NetworkConnector;
import com.taltatia.common.network.UrlBuilder;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.home_search.ProductResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchProvider extends ContentProvider {
    public static final String SAVE_SEARCH_TO_HISTORY_KEY = "saveSearch";
    public static final int SEARCH_THRESHOLD = 1;
    /**
     * Keys passed to createBuilder, each selecting the suggestion endpoint the URL is built for.
     */
    public static final String LOCATION_SEARCH_SUGGEST_API = "localizationSuggest";
    public static final String PRODUCT_SEARCH_SUGGEST_API = "productSearchSuggest";
    public static final String STORE_SEARCH_SUGGEST_API = "storeSearchSuggest";
    /**
     * Names of the JSON arrays read from a suggestion response; the retailers array is also the
     * one read for publisher suggestions.
     */
    public static final String PRODUCT_SEARCH_API = "products";
    private static final String LOCATION_SEARCH_API = "localities";
    public static final String STORE_SEARCH_API = "retailers";
    public static final String PUBLISHER_SEARCH_API = "publishers";
    /**
     * Path prefixes that precede the search framework's suggestion query segment in content URIs;
     * buildUriMatcher maps each to a search code.
     */
    public static final String LOCATION_SEARCH = "location_search";
    private static final String PRODUCT_SEARCH = "product_search";
    public static final String STORE_SEARCH = "store_search";
    public static final String PUBLISHER_SEARCH = "publisher_search";
    /**
     * Row id, label shown to the user and intent data, which the search framework passes on when a
     * suggestion is picked.
     */
    private static final String[] CURSOR_COLUMS = {"_id",
            SearchManager.SUGGEST_COLUMN_TEXT_1,
            SearchManager.SUGGEST_COLUMN_INTENT_DATA
    };
    /**
     * Adds an intent extra column, which holds coordinates, a retailer name or a retailer-type
     * flag depending on the search.
     */
    private static final String[] CURSOR_COLUMS_EXTRA = {"_id",
            SearchManager.SUGGEST_COLUMN_TEXT_1,
            SearchManager.SUGGEST_COLUMN_INTENT_DATA,
            SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA
    };
    /**
     * Match codes returned by the URI matcher and switched on in query.
     */
    private static final int LOCATION_SEARCH_ID = 0;
    private static final int PRODUCT_SEARCH_ID = 1;
    private static final int STORE_SEARCH_ID = 2;
    private static final int PUBLISHER_SEARCH_ID = 3;
    /**
     * Set in onCreate; query reads it without a null check.
     */
    private UriMatcher mURIMatcher;

    /**
     * Location suggestions are requested without location or distance. Each row uses the
     * representation text as both label and intent data, and joins lat and lng with an ampersand
     * in the extra column, so lat 52.1 and lng 21.0 give "52.1&21.0".
     */
    public static Cursor getLocationSearchCursor(final Context context, final String searchTerm) throws JSONException, IOException, LocationNotSetException {
        MatrixCursor dataCursor = new MatrixCursor(CURSOR_COLUMS_EXTRA);
        JSONArray suggestArray = getSuggestionArray(context, searchTerm, LOCATION_SEARCH_API, LOCATION_SEARCH_SUGGEST_API, false);
        for (int i = 0, length = suggestArray.length(); i < length; i++) {
            String locationText = suggestArray.getJSONObject(i).getString("representation");
            String locationCoordinate = suggestArray.getJSONObject(i).getString("lat") + "&" + suggestArray.getJSONObject(i).getString("lng");
            dataCursor.addRow(new Object[]{i, locationText, locationText, locationCoordinate});
        }
        return dataCursor;
    }

    /**
     * Returns product names in response order; an empty array yields an empty list.
     */
    public static List<String> getProductSearchList(final Context context, final String searchTerm) throws IOException, JSONException, LocationNotSetException {
        List<String> productsList = new ArrayList<String>();
        JSONArray suggestArray = getSuggestionArray(context, searchTerm, PRODUCT_SEARCH_API, PRODUCT_SEARCH_SUGGEST_API, true);
        for (int i = 0, length = suggestArray.length(); i < length; i++) {
            String productName = suggestArray.getString(i);
            productsList.add(productName);
        }
        return productsList;
    }

    /**
     * Same request as getProductSearchList, but as cursor rows whose id is the array index and
     * whose label and intent data are both the product name.
     */
    public static Cursor getProductSearchCursor(final Context context, final String searchTerm) throws IOException, JSONException, LocationNotSetException {
        MatrixCursor dataCursor = new MatrixCursor(CURSOR_COLUMS);
        JSONArray suggestArray = getSuggestionArray(context, searchTerm, PRODUCT_SEARCH_API, PRODUCT_SEARCH_SUGGEST_API, true);
        for (int i = 0, length = suggestArray.length(); i < length; i++) {
            String productName = suggestArray.getString(i);
            dataCursor.addRow(new Object[]{i, productName, productName});
        }
        return dataCursor;
    }

    /**
     * Same product names again, each wrapped in a ProductResult.
     */
    public static List<ProductResult> getProductSearch(final Context context, final String searchTerm) throws IOException, JSONException, LocationNotSetException {
        JSONArray suggestArray = getSuggestionArray(context, searchTerm, PRODUCT_SEARCH_API, PRODUCT_SEARCH_SUGGEST_API, true);
        List<ProductResult> productResults = new ArrayList<ProductResult>();
        for (int i = 0, length = suggestArray.length(); i < length; i++) {
            String productName = suggestArray.getString(i);
            productResults.add(new ProductResult(productName));
        }
        return productResults;
    }

    /**
     * Each retailer object must carry an integer id and a name, otherwise getInt or getString
     * throws JSONException; the id goes to intent data and the name to the extra column.
     */
    public static Cursor getRetailerSearchCursor(final Context ctx, final String searchTerm) throws IOException, JSONException, LocationNotSetException {
        MatrixCursor dataCursor = new MatrixCursor(CURSOR_COLUMS_EXTRA);
        JSONArray suggestArray = getSuggestionArray(ctx, searchTerm, STORE_SEARCH_API, STORE_SEARCH_SUGGEST_API, true);
        for (int i = 0, length = suggestArray.length(); i < length; i++) {
            int publisherId = suggestArray.getJSONObject(i).getInt("id");
            String publisherName = suggestArray.getJSONObject(i).getString("name");
            dataCursor.addRow(new Object[]{i, publisherName, publisherId, publisherName});
        }
        return dataCursor;
    }

    /**
     * Adds the search term and, when useLocation is set, location and distance to a builder for
     * urlKey, then fetches the URL and returns the array named sectorName. A response without that
     * array throws JSONException.
     */
    private static JSONArray getSuggestionArray(Context context, final String searchTerm, String sectorName, String urlKey, boolean useLocation) throws IOException, JSONException, LocationNotSetException {
        UrlBuilder urlBuilder = AppDependencyInjection.getComponent(context).urlBuilderFactory().createBuilder(urlKey);
        urlBuilder.query(searchTerm);
        if (useLocation) {
            urlBuilder.location().distance();
        }
        SuggestionHelper helper = new SuggestionHelper(context);
        JSONObject jsonObject = helper.getHttpJson(urlBuilder.buildUrl());
        JSONArray suggestArray = jsonObject.getJSONArray(sectorName);
        return suggestArray;
    }

    /**
     * Like getSuggestionArray with location always added, but returns the whole response so the
     * caller can read several arrays from one request.
     */
    private static JSONObject getSuggestionObject(Context ctx, final String searchTerm, String urlKey) throws IOException, JSONException, LocationNotSetException {
        UrlBuilder urlBuilder = AppDependencyInjection.getComponent(ctx).urlBuilderFactory().createBuilder(urlKey);
        urlBuilder
                .query(searchTerm)
                .location().distance();

        SuggestionHelper helper = new SuggestionHelper(ctx);

        return helper.getHttpJson(urlBuilder.buildUrl());
    }

    /**
     * The authority is prefixed with the app id, so each app id gets its own provider authority.
     */
    private static String getContentAuthority(Context context) {
        return MetaDataUtil.extractAppId(context) + ".provider.SearchProvider";
    }

    /**
     * Clients append a search prefix and the suggestion query segment to this base to reach a
     * branch of query.
     */
    public static Uri getBaseContentUri(Context context) {
        return Uri.parse("content://" + getContentAuthority(context));
    }

    @Override
    public boolean onCreate() {
        // Built here rather than at field initialisation because the authority needs getContext,
        // which is only set once the provider is attached.
        final String contentAuthority = getContentAuthority(getContext());
        mURIMatcher = buildUriMatcher(contentAuthority);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection,
                        String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        // Only the first selection argument is used as the search term; a null or empty term skips
        // the network call and returns null.
        if (selectionArgs != null && selectionArgs[0] != null && selectionArgs[0].length() > 0) {
            try {
                // An unmatched URI throws IllegalArgumentException, which the catch below does not
                // cover, so it reaches the caller.
                switch (getURIMatcher().match(uri)) {
                    case LOCATION_SEARCH_ID:
                        cursor = getLocationSearchCursor(getContext(), selectionArgs[0]);
                        break;

                    case PRODUCT_SEARCH_ID:

                        cursor = getProductSearchCursor(getContext(), selectionArgs[0]);
                        break;

                    case STORE_SEARCH_ID:
                        cursor = getStoreSearchCursor(selectionArgs[0]);
                        break;

                    case PUBLISHER_SEARCH_ID:
                        cursor = getPublisherSearchCursor(selectionArgs[0]);
                        break;

                    default:
                        throw new IllegalArgumentException("Unknown Uri: " + uri);
                }
            } catch (JSONException | IOException | LocationNotSetException e) {
                // Network, JSON and location failures are only printed, so the caller gets a null
                // cursor.
                e.printStackTrace();
            }
        } else {
            Hipster.d("query text empty");
        }
        return cursor;
    }

    /**
     * getType, insert, delete and update change nothing and report no type, no URI and zero rows.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {

        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }

    /**
     * Each pattern is the authority, a search prefix and the search framework's suggestion query
     * segment; the code it maps to picks the branch in query, e.g. location_search maps to
     * LOCATION_SEARCH_ID.
     */
    public UriMatcher buildUriMatcher(final String contentAuthority) {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI(contentAuthority, LOCATION_SEARCH + "/" + SearchManager.SUGGEST_URI_PATH_QUERY, LOCATION_SEARCH_ID);
        matcher.addURI(contentAuthority, PRODUCT_SEARCH + "/" + SearchManager.SUGGEST_URI_PATH_QUERY, PRODUCT_SEARCH_ID);
        matcher.addURI(contentAuthority, STORE_SEARCH + "/" + SearchManager.SUGGEST_URI_PATH_QUERY, STORE_SEARCH_ID);
        matcher.addURI(contentAuthority, PUBLISHER_SEARCH + "/" + SearchManager.SUGGEST_URI_PATH_QUERY, PUBLISHER_SEARCH_ID);
        return matcher;
    }

    private UriMatcher getURIMatcher() {
        return mURIMatcher;
    }

    /**
     * Same request and row layout as getRetailerSearchCursor, using this provider's context.
     */
    private Cursor getStoreSearchCursor(final String searchTerm) throws IOException, JSONException, LocationNotSetException {
        MatrixCursor dataCursor = new MatrixCursor(CURSOR_COLUMS_EXTRA);
        JSONArray suggestArray = getSuggestionArray(getContext(), searchTerm, STORE_SEARCH_API, STORE_SEARCH_SUGGEST_API, true);
        for (int i = 0, length = suggestArray.length(); i < length; i++) {
            int publisherId = suggestArray.getJSONObject(i).getInt("id");
            String publisherName = suggestArray.getJSONObject(i).getString("name");
            dataCursor.addRow(new Object[]{i, publisherName, publisherId, publisherName});
        }
        return dataCursor;
    }

    /**
     * One location-aware store request returns both arrays read here. Names and ids come from the
     * retailers array, and the type comes from the publishers entry at the same index. A
     * publishers array shorter than the retailers array makes getJSONObject throw JSONException.
     */
    private Cursor getPublisherSearchCursor(final String searchTerm) throws IOException, JSONException, LocationNotSetException {
        MatrixCursor dataCursor = new MatrixCursor(CURSOR_COLUMS_EXTRA);
        JSONObject suggestionObject = getSuggestionObject(getContext(), searchTerm, STORE_SEARCH_SUGGEST_API);
        JSONArray suggestArray = suggestionObject.getJSONArray(STORE_SEARCH_API);

        for (int i = 0, length = suggestArray.length(); i < length; i++) {
            int publisherId = suggestArray.getJSONObject(i).getInt("id");
            String publisherName = suggestArray.getJSONObject(i).getString("name");
            // 0 marks a retailer, -1 any other publisher type
            int retailerType = suggestionObject.
                    getJSONArray(PUBLISHER_SEARCH_API).
                    getJSONObject(i).
                    getString("type").
                    contains("RETAILER") ? 0 : -1;
            // Unlike the store cursor, the extra column holds the type flag instead of the name.
            dataCursor.addRow(new Object[]{i, publisherName, publisherId, retailerType});
        }
        return dataCursor;
    }

    /**
     * Helper class that provides http client in order to get search suggestions.
     */
    public static class SuggestionHelper {
        /**
         * Assigned by the component's inject call in the constructor.
         */
        @Inject
        NetworkConnector mNetworkConnector;

        /**
         * Injection runs on construction, so a new helper can fetch at once; each suggestion
         * request builds a new helper and asks the component again.
         */
        SuggestionHelper(Context context) {
            AppDependencyInjection.getComponent(context).inject(this);
        }

        /**
         * IO errors from the connector surface as IOException to the suggestion methods and,
         * through query, become a null cursor.
         */
        public JSONObject getHttpJson(final String urlString) throws IOException {
            return mNetworkConnector.getHttpJson(urlString);
        }
    }
}
