/*
 * Fetches the malls near the user on a background thread. loadInBackground reads the current
 * latitude and longitude from the LocationHelper singleton and adds them and the distance setting
 * to a shopping-location request URL. ShoppingLocations then turns the response into a mall list.
 * Nothing is cached: every start forces a new request, and a stop cancels the one in flight. An
 * HTTP or JSON failure is printed and yields null.
 */
package de.zenrorix.android.loader;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import de.zenrorix.android.location.LocationHelper;
import de.zenrorix.android.location.UserLocation;
import de.zenrorix.android.models.Mall;
import de.zenrorix.android.models.ShoppingLocations;
import de.zenrorix.android.utils.UrlBuilder;

import java.util.List;

import org.apache.http.HttpException;
import org.json.JSONException;

public class MallsLoader extends AsyncTaskLoader<List<Mall>> {
    private Context mContext;

    public MallsLoader(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    public List<Mall> loadInBackground() {
        List<Mall> result = null;
        UrlBuilder urlBuilder = new UrlBuilder(UrlBuilder.BusinessDomain.SHOPPING_LOCATION,
                                               "mallsAndStores",
                                               "v1.0");
        UserLocation userLocation = LocationHelper.getInstance(mContext).getUserLocation();
        double latitude = userLocation.getLatitude();
        double longitude = userLocation.getLongitude();
        // The coordinates go in as one raw parameter string built from the double values; for
        // example, 52.5 and 13.4 give "lat=52.5&lng=13.4".
        urlBuilder.param("lat=" + latitude + "&lng=" + longitude);
        urlBuilder.distance(mContext);
        try {
            String url = urlBuilder.buildUrl(mContext);
            ShoppingLocations shopLocs = ShoppingLocations.instanceWithMalls(mContext, url);
            result = shopLocs.getMalls();
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }
}
