/*
 * Refreshes the geofence registrations from the server around the user's current location. run()
 * reads the location and subscribes an observer to the API observable. When a response arrives,
 * the observer filters it, removes every geofence recorded in GeofenceStorage from the registerer,
 * then registers the new set and records it in storage. Storage is cleared or written only after
 * the matching registerer call reports success. Both registerer calls block on await(), so that
 * work runs on whatever thread delivers the response.
 */
package com.taltatia.zenrorix.geofences;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.UserLocation;
import com.taltatia.common.log.Hipster;
import com.taltatia.zenrorix.api.geofences.GeofencesApi;
import com.taltatia.zenrorix.api.geofences.response.ApiGeofence;
import com.taltatia.zenrorix.api.geofences.response.GeofencesApiResponse;
import com.taltatia.zenrorix.geofences.storage.GeofenceStorage;
import com.taltatia.zenrorix.geofences.storage.GeofenceStoreInfo;
import com.taltatia.zenrorix.geofences.storage.Type;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.Geofence;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;

/**
 * Fetches, persists and updates geofences.
 */
public class UpdateGeofencesTask implements Runnable {
    /**
     * At most 99 typed geofences from one response are registered. Typed entries beyond that are
     * dropped in response order.
     */
    private static final int MAX_GEOFENCES = 99;
    /**
     * Sent unchanged as the distance argument of every fetch.
     */
    private static final int MAX_DISTANCE = 100;

    private final GeofenceStorage geofenceStorage;
    private final GeofencesRegisterer geofencesRegisterer;
    private final GeofencesApi geofencesApi;
    private final LocationHelper locationHelper;

    /**
     * Sent as is with each fetch. If it is never set before run(), the request is made with null.
     */
    private List<Long> retailerIds;

    public UpdateGeofencesTask(GeofencesRegisterer geofencesRegisterer, GeofenceStorage storage,
                               GeofencesApi geofencesApi, LocationHelper locationHelper) {

        this.geofenceStorage = storage;
        this.geofencesRegisterer = geofencesRegisterer;
        this.geofencesApi = geofencesApi;
        this.locationHelper = locationHelper;

    }

    public void setRetailerIds(List<Long> retailerIds) {
        this.retailerIds = retailerIds;
    }

    /**
     * Runs in a non-UI thread
     */
    @Override
    public void run() {
        final UserLocation userLocation = locationHelper.getUserLocation();

        // Without a location nothing is fetched, and current registrations and storage stay
        // untouched.
        if (userLocation == null) {
            Hipster.e("User location is null, couldn't fetch geofences.").send();
        } else {
            final Observable<GeofencesApiResponse> geofencesApiResponse = geofencesApi.getGeofencingData(userLocation.getLatitude(), userLocation.getLongitude(), retailerIds, MAX_DISTANCE);
            geofencesApiResponse.subscribe(geofencingDataFetchedObserver);
        }
    }

    /**
     * Created together with the task, so every run() subscribes this same observer instance.
     */
    private final Observer<GeofencesApiResponse> geofencingDataFetchedObserver = new Observer<GeofencesApiResponse>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // A failed fetch is only logged. Registrations and storage are left as they were.
            Hipster.e(e, "Couldn't fetch geofences. ");
        }

        @Override
        public void onNext(GeofencesApiResponse geofencesApiResponse) {
            // Filtering comes first, then removal, then adding, so the new set replaces the old
            // one instead of being merged with it. addGeofences still runs when the removal
            // failed.
            List<ApiGeofence> apiGeofencesToRegister = filterApiGeofences(geofencesApiResponse);
            removeRegisteredGeofences();
            addGeofences(apiGeofencesToRegister);
        }
    };

    /**
     * filters out entities without type and truncates entities list
     *
     * @param geofencesApiResponse
     */
    private List<ApiGeofence> filterApiGeofences(GeofencesApiResponse geofencesApiResponse) {
        // Example: 120 entries of which 5 are untyped give 5 logged errors and the first 99 of the
        // 115 typed entries. Untyped entries never count toward the limit.
        final List<ApiGeofence> apiGeofencesToRegister = new ArrayList<>(geofencesApiResponse.getGeoFences().size());
        for (ApiGeofence apiGeofence : geofencesApiResponse.getGeoFences()) {
            if (hasNoType(apiGeofence)) {
                logError(apiGeofence);
            } else if (apiGeofencesToRegister.size() < MAX_GEOFENCES) {
                apiGeofencesToRegister.add(apiGeofence);
            }
        }

        return apiGeofencesToRegister;
    }

    private void removeRegisteredGeofences() {
        // These are store ids as decimal strings, the same form registerGeofences uses for request
        // ids, so they address the registered geofences directly.
        final List<String> registeredGeofences = geofenceStorage.queryRegisteredGeofenceIdList();
        if (registeredGeofences.size() > 0) {
            removeGeofences(registeredGeofences);
        }
    }

    private void removeGeofences(List<String> registeredGeofences) {
        final PendingResult<Status> removeGeofencesResult = geofencesRegisterer.removeGeofences(registeredGeofences);
        // await() blocks until Play services answers, which is why this code must not run on the
        // UI thread.
        Status removeGeofenceStatus = removeGeofencesResult.await();

        if (removeGeofenceStatus.isSuccess()) {
            Hipster.d("UpdateGeofencesTask: Geofences removed");
            // Rows are deleted only after a confirmed removal. On failure they remain and are sent
            // for removal again on the next run.
            geofenceStorage.clearRegisteredGeofences();
        } else {
            Hipster.e("UpdateGeofencesTask: Geofences not removed!");
        }
    }

    /**
     * Registers geofences with the LocationServices API.
     */
    private void addGeofences(List<ApiGeofence> apiGeofences) {
        PendingResult<Status> addGeofencesResult = registerGeofences(apiGeofences);
        Status addGeofencesStatus = addGeofencesResult.await();

        if (addGeofencesStatus.isSuccess()) {
            Hipster.d("UpdateGeofencesTask: Geofences added");
            // The stored list is built from the same input list that was registered, so storage
            // holds exactly those entities.
            final List<GeofenceStoreInfo> geofenceStoreInfos = converToGeofenceStoreInfoList(apiGeofences);
            geofenceStorage.persistRegisteredGeofences(geofenceStoreInfos);
        } else {
            Hipster.e("UpdateGeofencesTask: Geofences not added!");
        }
    }

    private List<GeofenceStoreInfo> converToGeofenceStoreInfoList(List<ApiGeofence> apiGeofences) {
        final List<GeofenceStoreInfo> geofences = new ArrayList<>(apiGeofences.size());
        for (ApiGeofence apiGeofence : apiGeofences) {
            // Each API type becomes a storage Type carrying the entity id as its store id.
            // persistRegisteredGeofences writes that id to the store_id column.
            final List<Type> storageTypes = new ArrayList<>(apiGeofence.getTypes().size());
            for (com.taltatia.zenrorix.api.geofences.response.Type type : apiGeofence.getTypes()) {
                storageTypes.add(new Type(type.getType(), type.getPublisherId(), type.getWeight(), apiGeofence.getEntity().getId()));
            }
            final GeofenceStoreInfo geofence = new GeofenceStoreInfo(apiGeofence.getEntity().getId(), storageTypes);
            geofences.add(geofence);
        }
        return geofences;
    }

    private PendingResult<Status> registerGeofences(List<ApiGeofence> apiGeofences) {
        final List<Geofence> googleGeofences = new ArrayList<>(apiGeofences.size());
        for (ApiGeofence apiGeofence : apiGeofences) {
            // The radius is multiplied by 1000 because setCircularRegion takes meters, so a radius
            // of 0.5 becomes 500 meters. The expiration works out to 1000 * 3600 * 24 * 7 =
            // 604,800,000 ms. Both enter and exit transitions are reported.
            Geofence googleGeofence = new Geofence.Builder()
                    .setRequestId(Long.toString(apiGeofence.getEntity().getId()))
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                    .setCircularRegion(apiGeofence.getLocation().getCenter().getLat(), apiGeofence.getLocation().getCenter().getLng(), (apiGeofence.getLocation().getRadius() * 1000.0F))
                            //geofences last for 7 days
                    .setExpirationDuration(1000L * 3600L * 24L * 7)
                    .build();
            googleGeofences.add(googleGeofence);
        }
        return geofencesRegisterer.addGeofences(googleGeofences);
    }

    private boolean hasNoType(ApiGeofence geoFence) {
        // A null type list and an empty one are treated alike.
        return geoFence.getTypes() == null || geoFence.getTypes().size() <= 0;
    }

    private void logError(ApiGeofence geoFence) {
        Hipster.e("Response contained geofence with no type! %s", geoFence.getEntity()).send();
    }

}
