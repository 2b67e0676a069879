/*
 * Builds a mall from JSON, either passed in or fetched from a URL, on top of the fields
 * ShoppingLocation reads. retrieveBrochures fetches the mall data URL with the given coordinates
 * and takes the mall's own brochure list. It then appends the brochures of every store listed in
 * the same response and sorts the result by publisher type. The store list is parsed once and
 * cached in mStoresInMall, so later calls reuse the stores from the first response.
 */
package de.zenrorix.android.models;

import android.content.Context;

import de.zenrorix.android.helper.WebHelper;
import de.zenrorix.android.manager.FavoriteManager;

import java.util.Collections;
import java.util.Comparator;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Mall extends ShoppingLocation {

    public static final String MALL_DATA_URL = "mallDataUrl";
    public static final String STORE_COUNT = "storeCount";
    private static final String KEY_BROCHURE_LIST = "brochureList";
    private static final String TOTAL_BROCHURE_COUNT = "totalBrochureCount";

    private static final String TAG = "Mall";
    private Brochures mBrochures;
    private ShoppingLocations mStoresInMall;
    private int mStoreCount;
    private String mMallDataUrl;
    private int mTotalBrochureCount;

    /**
     * Hands whatever WebHelper.getHttpJson returns for the URL to the JSON constructor.
     */
    public Mall(String url) throws HttpException {
        this(WebHelper.getHttpJson(url));
    }

    /**
     * storeCount, mallDataUrl and totalBrochureCount are all required. If any is missing, the
     * JSONException is wrapped in an HttpException, so callers deal with parse and network
     * failures through one exception type.
     */
    public Mall(JSONObject jsonObject) throws HttpException {
        super(jsonObject);
        try {
            mStoreCount = jsonObject.getInt(STORE_COUNT);
            mMallDataUrl = jsonObject.getString(MALL_DATA_URL);
            mTotalBrochureCount = jsonObject.getInt(TOTAL_BROCHURE_COUNT);
        } catch (JSONException e) {
            throw new HttpException("JSONException", e);
        }

    }

    /**
     * Asks the favourites store whether an entry of kind "MALL" exists with this mall's id in
     * string form.
     */
    public boolean isInTicker(Context context) {

        return FavoriteManager.getInstance(context).isInFavorite("MALL", String.valueOf(getId()));

    }

    /**
     * Does nothing when mallDataUrl is null or the request returns null. The coordinates are
     * appended as raw strings with no encoding.
     */
    public void retrieveBrochures(Context context, String lat, String lng) throws HttpException, JSONException {

        if (mMallDataUrl != null) {
            String getBrochureUrl = mMallDataUrl  + "?lat=" + lat + "&lng=" + lng ;
            JSONObject mallDetailsJSON = WebHelper.getHttpJson(getBrochureUrl);

            if (mallDetailsJSON != null) {
                JSONArray brochureListJSON = mallDetailsJSON.optJSONArray(KEY_BROCHURE_LIST);

                // A missing brochureList key leaves mBrochures as it was before this call, which
                // may be null.
                if (brochureListJSON != null)
                    mBrochures = new Brochures(context, brochureListJSON);

                Brochures storeBrochures = retrieveStoreBrochures(context, mallDetailsJSON);

                // There are three cases. Null store brochures keep the mall list as it is. A null
                // mall list is replaced by a copy of the store list. Otherwise the store brochures
                // are appended to the mall list.
                if (storeBrochures == null) {
                    // No stores in the mall, so there is nothing to add.
                } else if (mBrochures == null) {
                    mBrochures = new Brochures(storeBrochures);
                } else {
                    mBrochures.addAll(storeBrochures);
                }

                if (mBrochures != null)
                    sortBrochuresByType();
            }
        }
    }

    private Brochures retrieveStoreBrochures(Context context, JSONObject jsonObject) throws HttpException, JSONException {

        // The stores are parsed only on the first call. Later calls ignore jsonObject and reuse
        // the cached stores.
        if (mStoresInMall == null)
            retrieveStoresInMall(context, jsonObject);

        return extractStoresBrochures();
    }

    private void retrieveStoresInMall(Context context, JSONObject jsonObject) throws HttpException, JSONException {
        mStoresInMall = ShoppingLocations.instanceWithStores(context, jsonObject);
    }

    /**
     * Returns null when there are no stores. Otherwise the first store's brochures start a new
     * list and each later store's brochures are appended to it. Every entry is cast to Store, so
     * any other ShoppingLocation type throws ClassCastException.
     */
    private Brochures extractStoresBrochures() {

        Brochures storeBrochuresList = null;

        if (mStoresInMall != null) {
            for (ShoppingLocation store : mStoresInMall) {
                Store storeInMall = (Store) store;
                Brochures storeBrochures = storeInMall.getBrochures();

                if (storeBrochuresList == null) {
                    storeBrochuresList = new Brochures(storeBrochures);
                } else {
                    storeBrochuresList.addAll(storeBrochures);
                }
            }
        }

        return storeBrochuresList;
    }

    public Brochures getBrochures() {
        return mBrochures;
    }

    public int getTotalBrochureCount() {
        return mTotalBrochureCount;
    }

    private void sortBrochuresByType() {
        Collections.sort(mBrochures, new Comparator<Brochure>() {

            @Override
            public int compare(Brochure lhs, Brochure rhs) {
                // The negated difference gives descending order. For example, publisher types 1
                // and 3 compare as 2, which places the type 3 brochure first.
                return -(lhs.getPublisherType() - rhs.getPublisherType());

            }
        });
    }
}
