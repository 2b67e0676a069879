/*
 * Fetches lists of stores from a JSON endpoint and turns each entry into a Store. It also asks the
 * app's search content provider for the publisher ids that match a query. getRemoteStores and
 * getRemoteStoreList follow one path: getStoreJSONArray pulls the "stores" array out of the HTTP
 * JSON response, then parseJSONAndPopulateList builds one Store per element into whichever list
 * the caller supplied. The injected connector, context and brochures manager are kept for the
 * helper's lifetime, and the last two are handed to every Store it builds.
 */
package com.taltatia.zenrorix.network.stores;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.taltatia.common.brochures.BrochuresManager;
import com.taltatia.common.network.NetworkConnector;
import com.taltatia.zenrorix.search.SearchProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;

public class StoreHelper {

    /**
     * Key of the array read from the response object; a response without it makes getJSONArray
     * throw a JSONException out to the caller.
     */
    public static final String STORES = "stores";

    NetworkConnector mConnector;
    Context mContext;
    BrochuresManager mBrochuresManager;

    @Inject
    public StoreHelper(NetworkConnector aConnector, Context aContext, BrochuresManager aBrochuresManager) {
        this.mConnector = aConnector;
        this.mContext = aContext;
        mBrochuresManager = aBrochuresManager;
    }

    /**
     * Works like getRemoteStoreList but collects into a ShoppingLocations tied to the injected
     * context. IO errors and a missing "stores" key propagate, while single malformed entries are
     * skipped.
     */
    public ShoppingLocations getRemoteStores(String aSourceUrl) throws
            IOException, JSONException {
        ShoppingLocations returnValue = new ShoppingLocations(mContext);

        JSONArray storesArray = getStoreJSONArray(aSourceUrl);
        parseJSONAndPopulateList(storesArray, returnValue);

        return returnValue;
    }

    public List<Store> getRemoteStoreList(String aSourceUrl) throws IOException, JSONException {
        List<Store> returnValue = new ArrayList<>();

        JSONArray storesArray = getStoreJSONArray(aSourceUrl);

        parseJSONAndPopulateList(storesArray, returnValue);

        return returnValue;
    }

    /**
     * Passes the query as the only selection argument and appends the integer suggest_intent_data
     * of every row followed by a comma, so rows 12 and 40 give "12,40,". A null cursor gives an
     * empty string, which StoresLoader reads as no matching publishers.
     */
    public String getPublisherIds(Context aContext, String aQuery) {
        String returnValue;
        Uri uri = Uri.parse(SearchProvider.getBaseContentUri(aContext) + "/store_search"
                + "/search_suggest_query");
        // query the search provider directly and collect the matching publisher ids
        Cursor cursor = aContext.getContentResolver().query(uri, null, null, new String[]{aQuery}, null);

        if (cursor != null) {
            StringBuffer stringBuffer = new StringBuffer();
            while (cursor.moveToNext()) {
                stringBuffer.append(cursor.getInt(cursor.getColumnIndex
                        ("suggest_intent_data")))
                        .append
                                (",");
            }

            cursor.close();
            returnValue = stringBuffer.toString();
        } else {
            returnValue = "";
        }
        return returnValue;
    }

    private JSONArray getStoreJSONArray(String aSourceUrl) throws IOException, JSONException {
        return mConnector.getHttpJson(aSourceUrl).getJSONArray
                (STORES);
    }

    /**
     * The lower-bounded wildcard lets this one loop fill both ShoppingLocations and a plain
     * ArrayList. An element that fails to parse is printed and skipped, so the result can be
     * shorter than the array, but array order is kept.
     */
    private void parseJSONAndPopulateList(JSONArray aStoresArray, List<? super Store>
            aReturnValue) {
        int arrayLength = aStoresArray.length();
        for (int index = 0; index < arrayLength; index++) {
            try {
                aReturnValue.add(new Store(mBrochuresManager, mContext, aStoresArray.getJSONObject
                        (index)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
