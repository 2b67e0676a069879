/*
 * Loads one Store in the background for the support loader framework, either straight from a store
 * id or by first looking up a store linked to a brochure or retailer. The constructor injects its
 * dependencies and records which kind of id it received. When no store id is known,
 * loadInBackground asks StoreHelper for at most one store from "storesV2" and takes its id. It
 * then fetches that store's details through NetworkConnector and builds the Store from them. IO,
 * JSON and unset-location errors are printed and give a null result.
 */
package com.taltatia.zenrorix.network.stores;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.taltatia.common.brochures.BrochuresManager;
import com.taltatia.common.location.LocationNotSetException;
import com.taltatia.common.network.NetworkConnector;
import com.taltatia.common.network.UrlBuilder;
import com.taltatia.common.network.UrlBuilderFactory;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;

import java.io.IOException;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreLoader extends AsyncTaskLoader<Store> {
    private static final String TAG = "StoreLoader";


    /**
     * Zero means no store id is known yet. For BROCHURE_ID and RETAILER_ID it stays zero until
     * loadInBackground overwrites it with the id it finds, so a later reload goes straight to the
     * details request.
     */
    private long mStoreId;
    private long mBrochureId;
    private long mRetailerId;

    /**
     * When true, the lookup request also gets the sector filter.
     */
    private boolean mWithFilter;
    private Type mType;
    @Inject
    UrlBuilderFactory mUrlBuilderFactory;
    @Inject
    StoreHelper mStoreHelper;
    @Inject
    BrochuresManager mBrochuresManager;
    @Inject
    NetworkConnector mNetworkConnector;

    /**
     * Only the field matching aType takes aId; the other ids stay 0. A STORE_ID of 0 therefore
     * runs the lookup with no brochure or retailer filter.
     */
    public StoreLoader(Context aContext, long aId, Type aType, boolean aWithFilter) {
        super(aContext);
        AppDependencyInjection.getComponent(aContext).inject(this);
        switch (aType) {
            case BROCHURE_ID:
                mBrochureId = aId;
                break;
            case RETAILER_ID:
                mRetailerId = aId;
                break;
            case STORE_ID:
                mStoreId = aId;
                break;
            default:
                mStoreId = aId;
                break;
        }
        mWithFilter = aWithFilter;
        mType = aType;
    }

    @Override
    protected void onStartLoading() {
        // Every start forces a fresh load rather than delivering an earlier result.
        forceLoad();
    }

    @Override
    public Store loadInBackground() {
        Store returnValue = null;
        try {
            // without a store id, look up the nearest matching store first
            if (mStoreId == 0) {
                UrlBuilder storeUrlBuilder = mUrlBuilderFactory.createBuilder("storesV2");

                if (mWithFilter) {
                    storeUrlBuilder.sectorFilter();
                }

                storeUrlBuilder
                        .limit(1)
                        .openingHoursStatus();
                if (mType != Type.STORE_ID) {
                    if (mType == Type.BROCHURE_ID) {
                        storeUrlBuilder.brochureFilter(mBrochureId);
                    } else if (mType == Type.RETAILER_ID) {
                        storeUrlBuilder.retailerFilter(mRetailerId);
                    }
                }
                storeUrlBuilder
                        .location()
                        .distance();
                ShoppingLocations shoppingLocations = mStoreHelper.getRemoteStores
                        (storeUrlBuilder.buildUrl());

                // With limit(1) the list holds at most one store; a null or empty result ends the
                // load with null before any details request.
                if (shoppingLocations != null && !shoppingLocations.isEmpty()) {
                    mStoreId = shoppingLocations.get(0).getId();
                } else if (mStoreId == 0) {
                    return null;
                }
            }
            JSONObject storeResponse = mNetworkConnector.getHttpJson(getStoreUrl(mStoreId));
            returnValue = new Store(mBrochuresManager, getContext(), storeResponse);


        } catch (IOException | LocationNotSetException | JSONException e) {
            e.printStackTrace();
        }
        return returnValue;
    }

    /**
     * Builds the "storeDetails" v1.0 shopping-location URL with the id as a path segment, so id
     * 731 adds "731", and adds opening-hours status, location and distance. Its checked exceptions
     * reach loadInBackground, which prints them and returns null.
     */
    private String getStoreUrl(long aStoreId) throws LocationNotSetException, IOException {
        UrlBuilder builder = mUrlBuilderFactory.createBuilder("storeDetails", "v1.0", UrlBuilder.BusinessDomain.SHOPPING_LOCATION)
                .addPathSegments(String.valueOf(aStoreId))
                .openingHoursStatus();
        builder.location().distance();
        return builder.buildUrl();
    }


    public enum Type {STORE_ID, BROCHURE_ID, RETAILER_ID}

}
