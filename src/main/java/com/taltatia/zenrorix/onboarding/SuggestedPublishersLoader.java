/*
 * A background loader that builds a SuggestedPublishers result for the current location. It builds
 * one URL and uses it twice: to fetch nearby store locations and to fetch the suggested retailer
 * feed. The stores are then turned into a near-retailer list that is sorted by name and has
 * duplicates removed. The result is cached in a volatile field, so later starts deliver it without
 * loading again. Errors are logged and the partly filled result is still returned.
 */
package com.taltatia.zenrorix.onboarding;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.taltatia.common.location.LocationNotSetException;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.network.UrlBuilder;
import com.taltatia.common.network.UrlBuilderFactory;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.network.stores.ShoppingLocation;
import com.taltatia.zenrorix.network.stores.ShoppingLocations;
import com.taltatia.zenrorix.network.stores.Store;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Set;
import java.util.TreeSet;

import javax.inject.Inject;

import org.json.JSONException;

@Deprecated
public class SuggestedPublishersLoader extends AsyncTaskLoader<SuggestedPublishers> {
    private volatile SuggestedPublishers retailers;
    private Context context;

    @Inject
    UrlBuilderFactory urlBuilderFactory;

    public SuggestedPublishersLoader(Context context) {
        super(context);
        AppDependencyInjection.getComponent(context).inject(this);
        this.context = context;
    }

    @Override
    protected void onStartLoading() {
        // A load assigns retailers once it has finished, so a later start delivers that
        // object even if the load failed.
        if (retailers != null) {
            // Use cached data
            deliverResult(retailers);
        } else {
            // We have no data, so kick off loading it
            forceLoad();
        }
    }

    @Override
    public SuggestedPublishers loadInBackground() {
        SuggestedPublishers retailers = new SuggestedPublishers(context);
        ShoppingLocations shoppingLocations = null;
        try {
            UrlBuilder builder = urlBuilderFactory.createBuilder("suggestedRetailers");
            builder.location();
            String sourceUrl = builder.buildUrl();
            // If this call throws, shoppingLocations stays null and no near list is set. If only
            // setSuggestedRetailers fails afterwards, the near retailers are still built.
            shoppingLocations = ShoppingLocations.instanceWithStores(context, sourceUrl);
            retailers.setSuggestedRetailers(sourceUrl);
        } catch (IOException | JSONException e) {
            Hipster.e(e);
        } catch (LocationNotSetException e) {
            Hipster.e(e).send();
        }

        if (shoppingLocations != null) {
            // The set uses a case-insensitive name comparator, so "Acme" and "ACME" count as one
            // retailer and only the first one added is kept. The list also comes out in
            // alphabetical order, ignoring case.
            Comparator<SuggestedPublisher> comparator = new Comparator<SuggestedPublisher>() {
                @Override
                public int compare(SuggestedPublisher lhs, SuggestedPublisher rhs) {
                    return lhs.getName().compareToIgnoreCase(rhs.getName());
                }
            };
            Set<SuggestedPublisher> nearRetailers = new TreeSet<>(comparator);
            for (ShoppingLocation s : shoppingLocations) {
                // Each location is cast to Store, and the same 224x157 icon is passed for both
                // image arguments.
                SuggestedPublisher retailer = new SuggestedPublisher(((Store) s).getRetailerId(),
                        ((Store) s).getRetailerName(), s.getIcon224x157(), s.getIcon224x157());
                nearRetailers.add(retailer);
            }
            retailers.setNearRetailers(new ArrayList<>(nearRetailers));
        }
        // From here on, onStartLoading delivers this object instead of loading again.
        this.retailers = retailers;
        return retailers;
    }
}
