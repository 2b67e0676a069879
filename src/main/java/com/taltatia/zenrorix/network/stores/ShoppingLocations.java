/*
 * A list of stores and malls loaded from a JSON endpoint, together with the sector, offers and
 * open filters and the creation time current when it was built. Each factory first creates an
 * instance, which injects dependencies and reads the filter settings. It then fetches or takes
 * JSON and parses the "stores" array into Store objects, the "malls" array into Mall objects, or
 * both. getStores and getMalls later split the mixed list by runtime type.
 */
package com.taltatia.zenrorix.network.stores;

import android.content.Context;

import com.taltatia.common.brochures.BrochuresManager;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.network.NetworkConnector;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingLocations extends ArrayList<ShoppingLocation> {

    public static final int MAX_STORES_ONE_FIRST_LOAD = 10;
    public static final int LOAD_LIMIT_STORES = 50;
    public static final String KEY_MALLS = "malls";
    public static final String KEY_STORES = "stores";

    private static final long serialVersionUID = -6836917860039245562L;
    /**
     * 15 * 60 * 1000 is 900000 milliseconds, fifteen minutes.
     */
    private static final long MILLISECS_TILL_INVALID = 15 * 60 * 1000;

    @Inject
    SettingsStorage mSettingsStorage;

    @Inject
    BrochuresManager mBrochuresManager;

    @Inject
    NetworkConnector mWebConnector;

    private String mFilterParams;
    private long mTimeData;
    private Boolean mHasOffersFilter;
    private Boolean mOpenFilter;

    public ShoppingLocations(Context context) {
        // Must run before the settings reads below, since mSettingsStorage is null until injected.
        AppDependencyInjection.getComponent(context).inject(this);

        // Records when the list was created, as returned by getTimeData.
        mTimeData = Calendar.getInstance().getTimeInMillis();
        mFilterParams = mSettingsStorage.readStringValue(
                "sector_filter"
        );
        // An absent sector filter becomes an empty string, so getFilterParams never returns null.
        if (mFilterParams == null) {
            mFilterParams = "";
        }
        mHasOffersFilter = mSettingsStorage.readBooleanValue(
                "has_offers_filter"
        );
        mOpenFilter = mSettingsStorage.readBooleanValue(
                "open_filter"
        );
    }

    /**
     * Copies the given locations in order, with no duplicate check, after the settings have been
     * read.
     */
    public ShoppingLocations(Context context, ArrayList<ShoppingLocation> retailersNearMall) {
        this(context);
        for (ShoppingLocation shoppingLocation : retailersNearMall) {
            add(shoppingLocation);
        }
    }

    public static ShoppingLocations instanceWithStoresAndMalls(Context context, String jsonUrl)
            throws IOException, JSONException {
        ShoppingLocations ret = new ShoppingLocations(context);
        JSONObject jsonObject = ret.getRemoteJson(jsonUrl);
        // Stores are added before malls, so the list holds all stores first. The JSON must contain
        // both a "stores" and a "malls" array, or JSONException is thrown.
        ret.getRemoteStores(context, jsonObject);
        ret.getRemoteMalls(jsonObject);

        return ret;
    }

    public static ShoppingLocations instanceWithStores(Context context, String jsonUrl)
            throws IOException, JSONException {
        ShoppingLocations ret = new ShoppingLocations(context);
        JSONObject jsonObject = ret.getRemoteJson(jsonUrl);
        ret.getRemoteStores(context, jsonObject);
        return ret;
    }

    /**
     * Parses an already fetched object without a network call; Mall uses this for its detail
     * response.
     */
    public static ShoppingLocations instanceWithStores(Context context, JSONObject jsonObject)
            throws IOException, JSONException {
        ShoppingLocations ret = new ShoppingLocations(context);
        ret.getRemoteStores(context, jsonObject);
        return ret;
    }

    public static ShoppingLocations instanceWithMalls(Context context, String jsonUrl)
            throws IOException, JSONException {
        ShoppingLocations ret = new ShoppingLocations(context);
        JSONObject jsonObject = ret.getRemoteJson(jsonUrl);
        ret.getRemoteMalls(jsonObject);

        return ret;
    }

    public String getFilterParams() {
        return mFilterParams;
    }

    public long getTimeData() {
        return mTimeData;
    }

    public Boolean getHasOffersFilter() {
        return mHasOffersFilter;
    }

    public Boolean getOpenFilter() {
        return mOpenFilter;
    }

    /**
     * Returns a new list in list order, so changes to it do not affect this list.
     */
    public List<Store> getStores() {
        final List<Store> stores = new ArrayList<>();

        for (ShoppingLocation shoppingLocation : this) {
            if (shoppingLocation instanceof Store) {
                stores.add((Store) shoppingLocation);
            }
        }
        return stores;
    }

    public List<Mall> getMalls() {
        final List<Mall> malls = new ArrayList<>();

        for (ShoppingLocation shoppingLocation : this) {
            if (shoppingLocation instanceof Mall) {
                malls.add((Mall) shoppingLocation);
            }
        }
        return malls;
    }

    private JSONObject getRemoteJson(String jsonUrl) throws IOException {
        return mWebConnector.getHttpJson(jsonUrl);
    }

    private void getRemoteStores(Context context, JSONObject jsonObject)
            throws IOException, JSONException {
        // getJSONArray throws JSONException when the key is missing; an empty array adds nothing.
        JSONArray storesJSON = jsonObject.getJSONArray(KEY_STORES);
        int countShops = storesJSON.length();

        for (int i = 0; i < countShops; i++) {
            // Each store parses its own brochures with the shared BrochuresManager and context.
            Store store = new Store(mBrochuresManager, context, storesJSON.getJSONObject(i)
            );
            add(store);
        }
    }

    private void getRemoteMalls(JSONObject jsonObject) throws IOException, JSONException {
        JSONArray retailersJSON = jsonObject.getJSONArray(KEY_MALLS);

        int countShoppingMalls = retailersJSON.length();

        Hipster.d("Display malls %d", countShoppingMalls);
        for (int i = 0; i < countShoppingMalls; i++) {
            // Malls are built from JSON only; their brochures are loaded later by
            // Mall.retrieveBrochures.
            Mall retailer = new Mall(retailersJSON.getJSONObject(i));
            add(retailer);
        }
    }

}
