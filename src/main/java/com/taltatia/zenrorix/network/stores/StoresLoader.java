/*
 * Loads up to 50 stores in the background, filtered by brochure, retailer, a publisher id, a set
 * of publisher ids, or not at all. Each constructor injects dependencies and records a filter kind
 * with a numeric id, a comma-separated id string or a search query. For a query, loadInBackground
 * first turns it into publisher ids through StoreHelper.getPublisherIds. It then builds a
 * "storesV2" URL and hands it to StoreHelper.getRemoteStores. Errors, and queries that match no
 * publisher, give a null result.
 */
package com.taltatia.zenrorix.network.stores;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.taltatia.common.location.LocationNotSetException;
import com.taltatia.common.network.UrlBuilder;
import com.taltatia.common.network.UrlBuilderFactory;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;

import java.io.IOException;

import javax.inject.Inject;

import org.json.JSONException;

public class StoresLoader extends AsyncTaskLoader<ShoppingLocations> {

    /**
     * Filter kinds read by the switch in loadInBackground; TYPE_NO_FILTER and TYPE_COUPON_IDS have
     * no case there, so no filter is added for them.
     */
    public static final int TYPE_BROCHURE_FILTER = 0;
    public static final int TYPE_RETAILER_FILTER = 1;
    public static final int TYPE_PUBLISHER_FILTER = 2;
    public static final int TYPE_STORE_GROUP = 3;
    public static final int TYPE_NO_FILTER = 4;
    public static final int TYPE_COUPON_IDS = 5;
    private int mType;
    private long mId;
    /**
     * Read only for TYPE_STORE_GROUP, where it goes unchanged to publisherFilter; it is replaced
     * by the search result when mQuery is set.
     */
    private String mCommaSeperatedIds;
    /**
     * When non-null, it forces mType to TYPE_STORE_GROUP at load time.
     */
    private String mQuery;

    @Inject
    UrlBuilderFactory mUrlBuilderFactory;
    @Inject
    StoreHelper mStoreHelper;

    /**
     * Creates a store loader without a filter
     *
     * @param aContext context
     */
    public StoresLoader(Context aContext) {
        super(aContext);
        AppDependencyInjection.getComponent(aContext).inject(this);
        mType = TYPE_NO_FILTER;
    }

    /**
     * @param aContext
     * @param aType    either of TYPE_BROCHURE_FILTER,TYPE_RETAILER_FILTER,TYPE_PUBLISHER_FILTER,
     *                 TYPE_COUPON_IDS, TYPE_STORE_GROUP, TYPE_NO_FILTER
     * @param aId      id to filter by
     */
    public StoresLoader(Context aContext, int aType, long aId) {
        super(aContext);
        AppDependencyInjection.getComponent(aContext).inject(this);
        mType = aType;
        mId = aId;
    }

    /**
     * @param aContext                context
     * @param aType                   filter type
     * @param aCommaSeperatedIdString ids seperated by a comma
     */
    public StoresLoader(Context aContext, int aType, String aCommaSeperatedIdString) {
        super(aContext);
        AppDependencyInjection.getComponent(aContext).inject(this);
        mType = aType;
        mCommaSeperatedIds = aCommaSeperatedIdString;
    }

    /**
     * Creates a store loader whose stores are filtered by the publishers
     * matching the search query string
     *
     * @param aContext
     */
    public StoresLoader(Context aContext, String aRetailerQuery) {
        // mType keeps its default of 0 here, but with a non-null query loadInBackground replaces
        // it with TYPE_STORE_GROUP before it is read.
        super(aContext);
        AppDependencyInjection.getComponent(aContext).inject(this);
        mQuery = aRetailerQuery;
    }

    @Override
    protected void onStartLoading() {
        // Every start forces a fresh load, so a query is searched again each time.
        forceLoad();
    }

    @Override
    public ShoppingLocations loadInBackground() {
        ShoppingLocations returnValue = null;
        // The search runs on each load, so the ids reflect the provider's contents at that moment;
        // for example "12,40," goes straight into publisherFilter.
        if (mQuery != null) {
            mType = TYPE_STORE_GROUP;
            mCommaSeperatedIds = mStoreHelper.getPublisherIds(getContext(), mQuery);
            //no publishers match the current search query, so nothing is loaded
            if (mCommaSeperatedIds.length() == 0) {
                return returnValue;
            }
        }

        try {
            UrlBuilder urlBuilder = mUrlBuilderFactory.createBuilder("storesV2");
            //append the proper filter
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
            }
            // Caps the result at 50 stores and asks for opening-hours status, location and
            // distance. An unset location or a network or JSON error is printed and leaves the
            // result null.
            urlBuilder.limit(50)
                .openingHoursStatus();
            urlBuilder
                .location()
                .distance();
            returnValue = mStoreHelper.getRemoteStores(urlBuilder.buildUrl());
        } catch (IOException | JSONException | LocationNotSetException e) {
            e.printStackTrace();

        }
        return returnValue;
    }
}
