package com.taltatia.zenrorix.geofences;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.zenrorix.favorites.Favorite;
import com.taltatia.zenrorix.favorites.FavoriteDbManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Provider;

/**
 * Manages updating of geofences both in background service or on demand.
 */
@ApplicationScope
public class GeofenceUpdateManager implements GoogleApiClient.ConnectionCallbacks {
    private final Application mContext;
    private final GeofenceStorage mGeofenceStorage;
    private final FavoriteDbManager mFavoriteDbManager;
    private final GeofencesRegisterer geofencesRegisterer;
    private final Provider<UpdateGeofencesTask> updateGeofencesTaskProvider;

    private GoogleApiClient mLocationClient;
    private final ExecutorService mExecutor;
    /**
     * Holds at most one queued task, so a second task queued before the client connects replaces
     * the first.
     */
    private Optional<Runnable> mPendingTask;

    public GeofenceUpdateManager(Application context, GeofenceStorage geofenceStorage, FavoriteDbManager favoriteDbManager,
                                 GeofencesRegisterer registerer,
                                 Provider<UpdateGeofencesTask> updateGeofencesTaskProvider) {
        mContext = context;
        mGeofenceStorage = geofenceStorage;
        mFavoriteDbManager = favoriteDbManager;
        geofencesRegisterer = registerer;
        this.updateGeofencesTaskProvider = updateGeofencesTaskProvider;
        // A single thread runs tasks one at a time in submission order, so an update and a clear
        // never overlap.
        mExecutor = Executors.newSingleThreadExecutor();
        mPendingTask = Optional.absent();

        // As our updates rely on location, connect GP Services
        mLocationClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .build();
        // Connection is asynchronous; tasks requested before onConnected fires are held in
        // mPendingTask.
        mLocationClient.connect();
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Each connect or reconnect runs whatever task was queued, then clears it so it runs only
        // once.
        if (mPendingTask.isPresent()) {
            // Run pending task
            mExecutor.execute(mPendingTask.get());
        }
        // Reset pending task
        mPendingTask = Optional.absent();
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    /**
     * Updates geofences for the retailers among the favorites
     */
    public void updateGeofences() {
        List<Favorite> favoriteList = mFavoriteDbManager.getOrderedFavoriteList();
        // A fresh task comes from the provider on every call, so retailer ids set here don't leak
        // into an earlier queued task.
        UpdateGeofencesTask task = updateGeofencesTaskProvider.get();
        task.setRetailerIds(getFavoriteRetailersIds(favoriteList));
        runOrQueueTask(task);
    }

    /**
     * Clears registered geofences.
     */
    public void clearGeofences() {
        ClearGeofencesTask task = new ClearGeofencesTask(mGeofenceStorage, geofencesRegisterer);
        runOrQueueTask(task);
    }

    /**
     * If play services client is connected runs task immediately, else queues it
     *
     * @param task task to run
     */
    private void runOrQueueTask(Runnable task) {
        if (mLocationClient.isConnected()) {
            // Run now
            mExecutor.execute(task);
        } else {
            // Run later
            mPendingTask = Optional.of(task);
        }
    }

    /**
     * Starts background updating of geofences
     */
    public void startUpdateService() {
        Intent intent = new Intent(mContext, GeofenceUpdateService.class);
        mContext.startService(intent);
    }

    /**
     * Given list of favorites gets ids of retailers
     *
     * @param favoriteList favorite list
     * @return list of ids of retailers in favorites
     */
    private List<Long> getFavoriteRetailersIds(List<Favorite> favoriteList) {
        List<Long> retailerIds = new ArrayList<>();
        for (Favorite favorite : favoriteList) {
            // Only favorites of type "RETAILER" count; getType() must not be null. A value that
            // isn't a long makes Long.valueOf throw NumberFormatException.
            if (favorite.getType().equals("RETAILER")) {
                retailerIds.add(Long.valueOf(favorite.getValue()));
            }
        }
        return retailerIds;
    }

}
