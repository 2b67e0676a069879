/*
 * Fetches malls on a loader thread. The injected URL factory builds the request with location and
 * distance parameters, and ShoppingLocations fetches and parses it. Each start forces a new load
 * and each stop cancels it.
 */
package com.taltatia.zenrorix.network.stores;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.taltatia.common.location.LocationNotSetException;
import com.taltatia.common.network.UrlBuilder;
import com.taltatia.common.network.UrlBuilderFactory;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;

/**
 * Loads the malls around the user's location within the configured distance; nothing is kept, so
 * every start makes a new request. Without a location, or when the request fails, the result is
 * null.
 */
public class MallsLoader extends AsyncTaskLoader<List<Mall>> {

    @Inject
    UrlBuilderFactory mUrlBuilderFactory;

    public MallsLoader(Context context) {
        super(context);
        // Injection must happen here, before loadInBackground reads mUrlBuilderFactory.
        AppDependencyInjection.getComponent(context).inject(this);
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    public List<Mall> loadInBackground() {
        try {
            // location() and distance() fill in the user's position and radius;
            // LocationNotSetException is caught below when no location is set.
            String url = mUrlBuilderFactory
                    .createBuilder("mallsAndStores", "v1.0", UrlBuilder.BusinessDomain.SHOPPING_LOCATION)
                    .location()
                    .distance()
                    .buildUrl();
            return ShoppingLocations.instanceWithMalls(getContext(), url).getMalls();
        } catch (IOException | JSONException | LocationNotSetException e) {
            // All three failures end the same way, so a caller cannot tell them apart from the
            // null result.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onStopLoading() {
        // Cancelling on stop keeps a load started while visible from delivering after the loader
        // stops.
        cancelLoad();
    }
}
