/*
 * Decides whether geofencing should run, and moves geofence updates and clears onto one background
 * thread. initGeofenceMonitoring starts GeofenceUpdateService for a user active within the last 90
 * whole days and clears geofences otherwise. updateGeofences and clearGeofences build tasks that
 * run on a single-thread executor once the Play services location client is connected; until then
 * the task waits in mPendingTask and the connection callback submits it. Because the executor has
 * one thread, submitted tasks run one at a time in the order they were submitted.
 */
package com.taltatia.zenrorix.geofences;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.zenrorix.api.geofences.GeofencesApi;
import com.taltatia.zenrorix.favorites.Favorite;
import com.taltatia.zenrorix.favorites.FavoriteDbManager;
import com.taltatia.zenrorix.geofences.storage.GeofenceStorage;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

@ApplicationScope
public class GeofenceRepository {

    private static final int MAX_INACTIVE_DAYS = 90;

    private final Application context;
    private final GeofenceStorage geofenceStorage;
    private final GeofencesApi geofencesApi;
    private final LocationHelper locationHelper;
    private final FavoriteDbManager favoriteDbManager;
    private final GeofencesRegisterer geofencesRegisterer;
    private final SettingsStorage settingsStorage;

    private final ExecutorService executor;

    /**
     * Holds at most one task, so a second update or clear requested before the client connects
     * replaces the first and only the latest request runs.
     */
    private Runnable mPendingTask;
    private GoogleApiClient mLocationClient;

    @Inject
    public GeofenceRepository(
            Application context,
            GeofenceStorage geofenceStorage,
            GeofencesApi geofencesApi,
            LocationHelper locationHelper,
            FavoriteDbManager favoriteDbManager,
            GeofencesRegisterer geofencesRegisterer,
            SettingsStorage settingsStorage) {

        this.context = context;
        this.geofenceStorage = geofenceStorage;
        this.geofencesApi = geofencesApi;
        this.locationHelper = locationHelper;
        this.favoriteDbManager = favoriteDbManager;
        this.geofencesRegisterer = geofencesRegisterer;
        this.settingsStorage = settingsStorage;

        // A single thread keeps update and clear tasks from overlapping.
        executor = Executors.newSingleThreadExecutor();

        mPendingTask = null;

        GoogleApiClient.ConnectionCallbacks googleConnectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle bundle) {
                // The deferred task runs on the executor, not on the callback thread, and is then
                // dropped so that a later reconnect does not run it again.
                if(mPendingTask != null) {
                    executor.execute(mPendingTask);
                }
                mPendingTask = null;
            }

            @Override
            public void onConnectionSuspended(int i) {}
        };
        mLocationClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(googleConnectionCallbacks)
                .build();
        // The connection is asynchronous; until onConnected fires, runOrQueueTask defers the work.
        mLocationClient.connect();


    }

    public void initGeofenceMonitoring() {
        if (isUserActive()) {
            startUpdateService();
        } else {
            clearGeofences();
        }
        Hipster.d("start");
    }

    public void updateGeofences() {
        List<Favorite> favoriteList = favoriteDbManager.getOrderedFavoriteList();
        final UpdateGeofencesTask task = new UpdateGeofencesTask(
                geofencesRegisterer, geofenceStorage, geofencesApi, locationHelper);
        // Only favorites of type RETAILER contribute IDs, and the task receives them before it is
        // queued.
        task.setRetailerIds(getFavoriteRetailersIds(favoriteList));
        runOrQueueTask(task);
    }

    public void clearGeofences() {
        ClearGeofencesTask task = new ClearGeofencesTask(geofenceStorage, geofencesRegisterer);
        runOrQueueTask(task);
    }

    private void runOrQueueTask(Runnable task) {
        if (mLocationClient.isConnected()) {
            executor.execute(task);
        } else {
            mPendingTask = task;
        }
    }

    private void startUpdateService() {
        final Intent intent = new Intent(context, GeofenceUpdateService.class);
        context.startService(intent);
    }

    private List<Long> getFavoriteRetailersIds(List<Favorite> dataSet) {

        final List<Long> result = new ArrayList<>();

        for (Favorite favorite : dataSet) {

            if (favorite.getType().equals("RETAILER")) {
                // The value of each retailer favorite must parse as a long; otherwise Long.valueOf
                // throws NumberFormatException and no update is queued.
                result.add(Long.valueOf(favorite.getValue()));
            }
        }

        return result;
    }

    private boolean isUserActive() {

        final long lastActivity = settingsStorage.readLongValue("last_activity_launched");

        // A stored -1 counts as active, so monitoring starts.
        if (lastActivity == -1) {
            return true;
        }

        final long difference = System.currentTimeMillis() - lastActivity;
        // TimeUnit.convert truncates: 89 days and 23 hours gives 89, which is below 90 and counts
        // as active, while 90 days gives 90, which counts as inactive.
        final long days = TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);

        return days < MAX_INACTIVE_DAYS;
    }
}
