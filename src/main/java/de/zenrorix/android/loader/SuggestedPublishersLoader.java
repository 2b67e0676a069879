/*
 * Builds the suggested publishers for the current location. One URL for the suggested-retailers
 * endpoint is built from the location and the device type. The response is read as a store list,
 * and the same URL is also passed to setSuggestedRetailers. The stores are then reduced to one
 * entry per retailer name and set as the near retailers. The finished object is cached in
 * mRetailers, which onStartLoading delivers instead of loading again.
 */
package de.zenrorix.android.loader;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import de.zenrorix.android.models.ShoppingLocation;
import de.zenrorix.android.models.ShoppingLocations;
import de.zenrorix.android.models.Store;
import de.zenrorix.android.models.SuggestedPublisher;
import de.zenrorix.android.models.SuggestedPublishers;
import de.zenrorix.android.utils.Settings;
import de.zenrorix.android.utils.UrlBuilder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Set;
import java.util.TreeSet;

import org.apache.http.HttpException;
import org.json.JSONException;

/**
 * Loader to fetch the suggested retailers of the current location. Combines the suggested and the near retailers
 * into a list of suggested publishers.
 */
public class SuggestedPublishersLoader extends AsyncTaskLoader<SuggestedPublishers> {

    /**
     * Written by loadInBackground on the worker thread and read by onStartLoading; volatile makes
     * that write visible across threads.
     */
    private volatile SuggestedPublishers mRetailers;
    private String mUrl;
    private Context mContext;

    public SuggestedPublishersLoader(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onStartLoading() {
        if (mRetailers != null) {
            deliverResult(mRetailers);
        } else {
            forceLoad();
        }
    }

    @Override
    public SuggestedPublishers loadInBackground() {
        SuggestedPublishers retailers = new SuggestedPublishers();
        ShoppingLocations mNearRetailers = null;
        try {
            UrlBuilder urlBuilder = new UrlBuilder("suggestedRetailers");
            urlBuilder.location();
            mUrl = urlBuilder.buildUrl(mContext, Settings.getDeviceType(true));
            mNearRetailers = ShoppingLocations.instanceWithStores(mContext, mUrl);
            retailers.setSuggestedRetailers(mUrl);
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If fetching the stores throws, setSuggestedRetailers is skipped and mNearRetailers stays
        // null, so a SuggestedPublishers with neither list set is cached and returned.
        if (mNearRetailers != null) {
            // Compares names ignoring case, so the TreeSet treats retailers with the same name as
            // equal even when their ids differ. The first one added is kept, and the list comes
            // out sorted by name. Example: "Alpha", "ALPHA", "Beta" give two entries, "Alpha" and
            // "Beta".
            Comparator<SuggestedPublisher> idSort = new Comparator<SuggestedPublisher>() {
                @Override
                public int compare(SuggestedPublisher lhs, SuggestedPublisher rhs) {
                    return lhs.getName().compareToIgnoreCase(rhs.getName());
                }
            };

            Set<SuggestedPublisher> weedoutDuplicates = new TreeSet<SuggestedPublisher>(idSort);
            for (ShoppingLocation s : mNearRetailers) {
                // Every entry must be a Store, or the cast throws ClassCastException.
                SuggestedPublisher retailer = new SuggestedPublisher(((Store) s).getRetailerId(),
                        ((Store) s).getRetailerName(),
                        s.getIPhoneLogoUrl(),
                        s.getIPhoneHighResLogoUrl());
                weedoutDuplicates.add(retailer);
            }
            retailers.setNearRetailers(new ArrayList<SuggestedPublisher>(weedoutDuplicates));
        }
        mRetailers = retailers;
        return retailers;
    }
}
