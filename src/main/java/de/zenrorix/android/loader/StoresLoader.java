/*
 * Loads up to 50 stores around the user, with opening-hours status, narrowed by the filter that
 * mType selects. The context-only constructor means no filter. A type plus an int id filters by
 * brochure, retailer or publisher. A type plus a comma-separated string supplies the ids for the
 * store-group filter. A retailer query is resolved to publisher ids through StoreHelper inside
 * loadInBackground. Every start forces a fresh request, and an HTTP failure is printed and yields
 * null.
 */
package de.zenrorix.android.loader;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import de.zenrorix.android.helper.StoreHelper;
import de.zenrorix.android.models.ShoppingLocations;
import de.zenrorix.android.utils.UrlBuilder;

import org.apache.http.HttpException;

/**
 * This loader will load Stores depending on type, e.g. brochure id or retailer id.
 * Limited to max 50 stores around the user's location.
 *
 * Extra params:
 *      TYPE define with which filters the stores are accessed
 *      ID a typical id depending on the filter
 */
public class StoresLoader extends AsyncTaskLoader<ShoppingLocations> {

    private String mQuery;

    /**
     * Values for mType; TYPE_NO_FILTER, TYPE_COUPON_IDS and any other value reach the switch's
     * default and add no filter.
     */
    public static final int TYPE_BROCHURE_FILTER = 0;
    public static final int TYPE_RETAILER_FILTER = 1;
    public static final int TYPE_PUBLISHER_FILTER = 2;
    public static final int TYPE_STORE_GROUP = 3;
    public static final int TYPE_NO_FILTER = 4;
    public static final int TYPE_COUPON_IDS = 5;

    /**
     * TYPE_NO_FILTER for the context-only constructor; the query constructor sets TYPE_STORE_GROUP
     * when it loads.
     */
    private int mType;
    private int mId;
    private String mCommaSeperatedIds;

    public StoresLoader(Context context) {
        super(context);
        mType = TYPE_NO_FILTER;
    }

    public StoresLoader(Context context, int type, int id) {
        super(context);
        mType = type;
        mId = id;
    }

    public StoresLoader(Context context, int type, String commaSeperatedIds) {
        super(context);
        mType = type;
        mCommaSeperatedIds = commaSeperatedIds;
    }

    public StoresLoader(Context context, String retailerQuery) {
        super(context);
        mQuery = retailerQuery;
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    public ShoppingLocations loadInBackground() {
        ShoppingLocations shoppingLocation = null;
        // A query overrides whatever type was set and switches to the store-group filter with the
        // publisher ids found for it. An empty id string ends the load with null and sends no
        // store request.
        if (mQuery != null) {
            mType = TYPE_STORE_GROUP;
            mCommaSeperatedIds = StoreHelper.getPublisherIds(getContext(), mQuery);
            if (mCommaSeperatedIds.length() == 0) {
                return shoppingLocation;
            }
        }
        UrlBuilder urlBuilder = new UrlBuilder("storesV2");
        urlBuilder.location().distance(getContext());

        switch (mType) {
            case TYPE_BROCHURE_FILTER:
                urlBuilder.brochureFilter(mId);
                break;

            case TYPE_RETAILER_FILTER:
                urlBuilder.retailerFilter(mId);
                break;

            case TYPE_PUBLISHER_FILTER:
                urlBuilder.publisherFilter(mId);
                break;

            case TYPE_STORE_GROUP:
                urlBuilder.publisherFilter(mCommaSeperatedIds);
                break;

            default:
                break;
        }

        // Applied after the filter, for every type, so even an unfiltered load returns at most 50
        // stores.
        urlBuilder.limit(50).openingHoursStatus();

        try {
            shoppingLocation = StoreHelper.getRemoteStores(getContext(), urlBuilder.buildUrl(getContext()));
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return shoppingLocation;
    }
}
