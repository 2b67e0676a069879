/*
 * Sets up geofences around nearby stores of one retailer and saves them once Google Play Services
 * accepts them. initGeofences fetches up to five stores on a worker thread, wraps each as a
 * StoreGeofence keyed by its store id, and hands the list to the location helper. The same entries
 * wait in a shared map until onResult reports success, which persists and clears them.
 * removeGeofences deletes the saved rows for a retailer.
 */
package de.zenrorix.android.location;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import de.zenrorix.android.helper.StoreHelper;
import de.zenrorix.android.models.Store;
import de.zenrorix.android.models.StoreGeofence;
import de.zenrorix.android.provider.GeofencesProvider;
import de.zenrorix.android.utils.UrlBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpException;

public class GeofencesHelper implements ResultCallback<Status> {
	private static final String TAG = "GeofencesHelper";
	
    static GeofencesHelper instance;

    Context context;
    /**
     * Pending geofences keyed by store id; a store fetched twice keeps only its latest entry.
     */
    Map<String, StoreGeofence> mGeofencesToBePersisted;

    public GeofencesHelper(Context instanceContext) {
        this.context = instanceContext;
        mGeofencesToBePersisted = new HashMap<>();
    }

    public void initGeofences(final int retailerId) {
        LocationHelper locationHelper = LocationHelper.getInstance(context);
        // Geofencing is attempted only with the Play Services helper after it has connected;
        // otherwise nothing is fetched.
        if(locationHelper instanceof GooglePlayServicesLocationHelper
                && ((GooglePlayServicesLocationHelper)locationHelper).isGooglePlayServicesAvailable()) {

            Thread findStoresThread = new Thread() {
                @Override
                public void run() {

                    try {

                        UrlBuilder storeUrlBuilder = new UrlBuilder("storesV2");
                        storeUrlBuilder.location().distance(context).retailerFilter(retailerId);
                        // The request asks for no more than five stores, so at most five geofences
                        // are added per call.
                        storeUrlBuilder.limit(5);

                        String url = storeUrlBuilder.buildUrl(context);
                        List<Store> stores = StoreHelper.getRemoteStoreList(context, url);

                        List<StoreGeofence> geofecedStores = new ArrayList<>(stores.size());

                        for (Store store : stores) {
                            String geofenceId = String.valueOf(store.getId());
                            StoreGeofence storeGeofence = new StoreGeofence(store, geofenceId);
                            geofecedStores.add(storeGeofence);
                            // Entries are queued before registration and saved only after a
                            // successful result.
                            mGeofencesToBePersisted.put(geofenceId, storeGeofence);
                        }

                        registerGeofences(geofecedStores);

                    } catch (HttpException e) {
                        // Only HttpException is handled here; when it occurs, nothing is queued or
                        // registered.
                        Log.e(TAG, e.getLocalizedMessage());
                    }
                }
            };

            findStoresThread.start();
        } else {
            Log.w(TAG, "Google Play Services not working. Geofences won't be added");
        }
    }

    public void removeGeofences(int retailerId) {

        // Only stored rows are deleted here; the geofencing API is not called.
        context.getContentResolver().delete(GeofencesProvider.getGeofencesUri(),
                "retailerId=?",
                new String[]{String.valueOf(retailerId)});
    }

    public void registerGeofences(List<StoreGeofence> geofenceList) {
        PendingResult<Status> result = GooglePlayServicesLocationHelper.getInstance(context)
                .addGeofences(geofenceList);
        // no result when there was nothing to register
        if (result != null) {
            result.setResultCallback(this);
        }
    }

    @Override
    public void onResult(Status status) {
        // On failure the queued entries remain and are saved with the next successful result.
        if(status.isSuccess()) {
            for (StoreGeofence geofence : mGeofencesToBePersisted.values()) {
                geofence.persist(context);
            }
            mGeofencesToBePersisted.clear();
        }
    }
}
