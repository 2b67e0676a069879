/*
 * Serves search suggestions by fetching JSON from a remote suggestion API instead of a local
 * store. onCreate builds the UriMatcher with four "<type>/search_suggest_query" paths. query takes
 * the first selection argument as the search term and picks a cursor builder from the match, or
 * returns null when the term is missing or empty or when the request or JSON parsing fails. Each
 * builder gets JSON for a URL built from the term, location and distance, then copies fields into
 * a MatrixCursor that uses SearchManager suggestion columns. Insert, update and delete do nothing.
 */
package de.zenrorix.android.provider;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;

import de.zenrorix.android.helper.WebHelper;
import de.zenrorix.android.utils.UrlBuilder;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchProvider extends ContentProvider {

    private static final String TAG = "SearchProvider";

    /**
     * Path prefixes under the authority; the matcher appends the suggestion-query path to each of
     * them.
     */
    private static final String PRODUCT_SEARCH = "product_search";
    private static final String LOCATION_SEARCH = "location_search";
    public static final String STORE_SEARCH = "store_search";
    public static final String PUBLISHER_SEARCH = "publisher_search";

    /**
     * Match codes returned by sURIMatcher and switched on in query.
     */
    private static final int LOCATION_SEARCH_ID = 0;
    private static final int PRODUCT_SEARCH_ID = 1;
    private static final int STORE_SEARCH_ID = 2;
    private static final int PUBLISHER_SEARCH_ID = 3;

    private static final String CONTENT_AUTHORITY = "com.velmenix.android.provider.SearchProvider";
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    public static final int QUERY_LIMIT = 20;
    /**
     * With a threshold of 1, any non-empty term triggers a request.
     */
    public static final int SEARCH_THRESHOLD = 1;

    /**
     * Keys of the JSON arrays read from a response. PUBLISHER_SEARCH_API is also read as an array
     * key in getPublisherSearchCursor.
     */
    public static final String PRODUCT_SEARCH_API = "products";
    public static final String LOCATION_SEARCH_API = "localities";
    public static final String STORE_SEARCH_API = "retailers";
    public static final String PUBLISHER_SEARCH_API = "publishers";


    /**
     * Endpoint names that UrlBuilder turns into request URLs.
     */
    public static final String LOCATION_SEARCH_SUGGEST_API = "localizationSuggest";
    public static final String PRODUCT_SEARCH_SUGGEST_API = "productSearchSuggest";
    public static final String STORE_SEARCH_SUGGEST_API = "storeSearchSuggest";

    /**
     * Null until onCreate or setURIMatcher assigns it. query reads it through getURIMatcher.
     */
    private static UriMatcher sURIMatcher;

    /**
     * Row layout: row id, display text, and the data put into the suggestion intent.
     */
    private static final String[] CURSOR_COLUMS = new String[] {
        BaseColumns._ID,
        SearchManager.SUGGEST_COLUMN_TEXT_1,
        SearchManager.SUGGEST_COLUMN_INTENT_DATA
    };

    /**
     * Adds the intent extra-data column, which the location, store and publisher cursors use.
     */
    private static final String[] CURSOR_COLUMS_EXTRA = new String[] {
            BaseColumns._ID,
            SearchManager.SUGGEST_COLUMN_TEXT_1,
            SearchManager.SUGGEST_COLUMN_INTENT_DATA,
            SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA
    };

    public static UriMatcher buildUriMatcher() {
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI(CONTENT_AUTHORITY,
                LOCATION_SEARCH + "/" + SearchManager.SUGGEST_URI_PATH_QUERY,
                LOCATION_SEARCH_ID);
        matcher.addURI(CONTENT_AUTHORITY,
                PRODUCT_SEARCH + "/" + SearchManager.SUGGEST_URI_PATH_QUERY,
                PRODUCT_SEARCH_ID);
        matcher.addURI(CONTENT_AUTHORITY,
                STORE_SEARCH + "/" + SearchManager.SUGGEST_URI_PATH_QUERY,
                STORE_SEARCH_ID);
        matcher.addURI(CONTENT_AUTHORITY,
                PUBLISHER_SEARCH + "/" + SearchManager.SUGGEST_URI_PATH_QUERY,
                PUBLISHER_SEARCH_ID);
        return matcher;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        // The matcher is static, so every instance shares it, and a later onCreate replaces it.
        sURIMatcher = buildUriMatcher();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cur = null;
        String searchTerm;
        // Only selectionArgs[0] is read. With null arguments, a null term or an empty term, no
        // request is made and null is returned.
        if(selectionArgs != null && selectionArgs[0] != null && selectionArgs[0].length() >= SEARCH_THRESHOLD) {
            try {
                searchTerm = selectionArgs[0];

                switch(getURIMatcher().match(uri)) {
                    case (LOCATION_SEARCH_ID):
                        cur = getLocationSearchCursor(searchTerm);
                        break;
                    case (PRODUCT_SEARCH_ID):
                        cur = getProductSearchCursor(getContext(), searchTerm);
                        break;
                    case (STORE_SEARCH_ID):

                        cur = getStoreSearchCursor(searchTerm);
                        break;
                    case (PUBLISHER_SEARCH_ID):
                        cur = getPublisherSearchCursor(searchTerm);
                        break;
                    default:
                        // This exception is not among those caught below, so it reaches the
                        // caller.
                        throw new IllegalArgumentException("Unknown Uri: " + uri);
                }
            } catch (JSONException e) {
               e.printStackTrace();
            } catch (HttpException e) {
                e.printStackTrace();
            }

        }

        return cur;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        return 0;
    }

    private Cursor getLocationSearchCursor(String searchTerm) throws JSONException, HttpException {
        MatrixCursor c = new MatrixCursor(CURSOR_COLUMS_EXTRA);
        String locationText, locationCoordinate;

        JSONArray results = getSuggestionArray(getContext(), searchTerm, LOCATION_SEARCH_API, LOCATION_SEARCH_SUGGEST_API);
        int length = results.length();
        for(int i = 0; i < length; i++) {
            // Each result needs representation, lat and lng. The text doubles as intent data, and
            // the extra joins the coordinates, so lat "52.5" and lng "13.4" give "52.5&13.4".
            locationText = results.getJSONObject(i).getString("representation");
            locationCoordinate = results.getJSONObject(i).getString("lat") + "&" + results.getJSONObject(i).getString("lng");
            c.addRow(new Object[] {i, locationText, locationText, locationCoordinate});
        }
        return c;
    }

    public static Cursor getProductSearchCursor(Context context, String searchTerm) throws HttpException, JSONException {
        MatrixCursor c = new MatrixCursor(CURSOR_COLUMS);
        String productName;

        JSONArray results = getSuggestionArray(context, searchTerm, PRODUCT_SEARCH_API, PRODUCT_SEARCH_SUGGEST_API);
        int length = results.length();
        for(int i = 0; i < length; i++) {
            // Product results are plain strings, so each string serves both as the display text
            // and as the intent data.
            productName = results.getString(i);
            c.addRow(new Object[] {i, productName, productName});
        }
        return c;
    }

    /**
     * Static twin of getStoreSearchCursor that callers can use without a provider instance; it
     * takes the Context as a parameter and builds the same row layout.
     */
    public static Cursor getRetailerSearchCursor(final Context ctx, final String searchTerm) throws HttpException, JSONException {
        MatrixCursor c = new MatrixCursor(CURSOR_COLUMS_EXTRA);
        String name;

        JSONArray results = getSuggestionArray(ctx, searchTerm, STORE_SEARCH_API, STORE_SEARCH_SUGGEST_API);
        int length = results.length();
        int id;
        for(int i = 0; i < length; i++) {
            id = results.getJSONObject(i).getInt("id");
            name = results.getJSONObject(i).getString("name");
            // Intent data carries the retailer id and the extra carries its name.
            c.addRow(new Object[] {i, name, id, name});
        }

        return c;
    }

    private Cursor getStoreSearchCursor(String searchTerm) throws HttpException, JSONException {
        MatrixCursor c = new MatrixCursor(CURSOR_COLUMS_EXTRA);
        String name;

        // The row id is the loop index, not the server id.
        JSONArray results = getSuggestionArray(getContext(), searchTerm, STORE_SEARCH_API, STORE_SEARCH_SUGGEST_API);
        int length = results.length();
        int id;
        for(int i = 0; i < length; i++) {
            id = results.getJSONObject(i).getInt("id");
            name = results.getJSONObject(i).getString("name");
            c.addRow(new Object[] {i, name, id, name});
        }
        return c;
    }

    private Cursor getPublisherSearchCursor(String searchTerm) throws HttpException, JSONException {
        MatrixCursor c = new MatrixCursor(CURSOR_COLUMS_EXTRA);
        String name;
        // Calls the store suggestion endpoint but keeps the whole response object. Rows come from
        // its retailers array, and the publishers array at the same index supplies the type.
        JSONObject jsonObject = getSuggestionObject(getContext(), searchTerm, STORE_SEARCH_SUGGEST_API);
        JSONArray results = jsonObject.getJSONArray(STORE_SEARCH_API);
        int length = results.length();
        int id, type;
        for(int i = 0; i < length; i++) {
            id = results.getJSONObject(i).getInt("id");
            name = results.getJSONObject(i).getString("name");
            // The extra is 0 when the type text contains "RETAILER" and -1 for any other type, and
            // it replaces the name that the store cursor puts there.
            type = jsonObject.getJSONArray(PUBLISHER_SEARCH_API).getJSONObject(i).getString("type").contains("RETAILER") ? 0 : -1;
            c.addRow(new Object[] {i, name, id, type});
        }
        return c;
    }

    /**
     * The URL carries the term, the location and a distance that depends on the Context. The
     * result is the array stored under the searchApi key of the response.
     */
    private static JSONArray getSuggestionArray(Context context, String searchTerm, String searchApi, String searchSuggestApi) throws HttpException, JSONException {
        final UrlBuilder urlBuilder = new UrlBuilder(searchSuggestApi);
        urlBuilder.query(searchTerm).location().distance(context);
        String url = urlBuilder.buildUrl(context);
        return WebHelper.getHttpJson(url).getJSONArray(searchApi);
    }

    /**
     * Returns the whole response so that a caller can read more than one array from it.
     */
    private static JSONObject getSuggestionObject(final Context ctx, final String searchTerm, final String searchApi) throws HttpException, JSONException {
        final UrlBuilder urlBuilder = new UrlBuilder(searchApi);
        urlBuilder.query(searchTerm).location().distance(ctx);
        return WebHelper.getHttpJson(urlBuilder.buildUrl(ctx));
    }

    public static UriMatcher getURIMatcher() {
        return sURIMatcher;
    }

    /**
     * Replaces the matcher that query uses; onCreate overwrites it if it runs afterwards.
     */
    public static void setURIMatcher(UriMatcher sURIMatcher) {
        SearchProvider.sURIMatcher = sURIMatcher;
    }

}
