/*
 * Loads one store's details, including its opening-hours status, on a background thread. The
 * constructor files the id under the field that matches the Type. When no store id is set,
 * loadInBackground first asks the stores endpoint for the single nearest store matching the
 * brochure or retailer, optionally adding the sector filter. It takes that store's id and then
 * fetches its details through getStoreUrl. The found id stays in mStoreId, so a later load on the
 * same loader skips the lookup, and every start forces a new load.
 */
package de.zenrorix.android.loader;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import de.zenrorix.android.helper.StoreHelper;
import de.zenrorix.android.models.ShoppingLocations;
import de.zenrorix.android.models.Store;
import de.zenrorix.android.utils.UrlBuilder;

import org.apache.http.HttpException;

/**
 * Loader that fetches store details including the opening hours status. Without a store id the first store
 * matching the brochure or retailer is looked up first.
 */
public class StoreLoader extends AsyncTaskLoader<Store> {

    public enum Type {
        STORE_ID,
        BROCHURE_ID,
        RETAILER_ID
    }

    private static final String TAG = "StoreLoader";
    /**
     * Zero means no store id is known yet and makes loadInBackground run the lookup request first.
     */
    private int mStoreId;
    private boolean mWithFilter;
    private Type mType;
    private int mBrochureId;
    private int mRetailerId;

    public StoreLoader(Context context, int id, Type type, boolean withFilter) {
        super(context);

        switch (type) {
            case BROCHURE_ID:
                this.mBrochureId = id;
                break;

            case RETAILER_ID:
                this.mRetailerId = id;
                break;

            case STORE_ID:
                this.mStoreId = id;
                break;

            default:
                this.mStoreId = id;
                break;
        }

        this.mWithFilter = withFilter;
        this.mType = type;
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    public Store loadInBackground() {
        Store store = null;
        if (mStoreId == 0) {
            UrlBuilder urlBuilder = new UrlBuilder("storesV2");
            if (mWithFilter) {
                urlBuilder.location().distance(getContext()).sectorFilter();
            } else {
                urlBuilder.location().distance(getContext());
            }
            // Only one store is asked for, since just the first entry's id is used.
            urlBuilder.limit(1).openingHoursStatus();
            if (mType != Type.STORE_ID) {
                if (mType == Type.BROCHURE_ID) {
                    urlBuilder.brochureFilter(mBrochureId);
                } else if (mType == Type.RETAILER_ID) {
                    urlBuilder.retailerFilter(mRetailerId);
                }
            }
            try {
                ShoppingLocations shoppingLocations
                        = StoreHelper.getRemoteStores(getContext(), urlBuilder.buildUrl(getContext()));
                // A null or empty response ends the load with null, before any details request is
                // made.
                if (shoppingLocations != null && !shoppingLocations.isEmpty()) {
                    mStoreId = shoppingLocations.get(0).getId();
                } else { // if no store is found return null
                    return null;
                }
            } catch (HttpException e) {
                e.printStackTrace();
            }
        }

        try {
            store = new Store(getContext(), getStoreUrl(mStoreId));
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return store;
    }

    /**
     * Builds the storeDetails URL for the given id with opening-hours status, location and
     * distance. An HttpException from building it reaches loadInBackground, which prints it and
     * returns null.
     */
    private String getStoreUrl(int storeId) throws HttpException {
        UrlBuilder urlBuilder = new UrlBuilder("storeDetails", String.valueOf(storeId)).openingHoursStatus();
        String url;
        urlBuilder.location().distance(getContext());
        url = urlBuilder.buildUrl(getContext());
        return url;
    }
}
