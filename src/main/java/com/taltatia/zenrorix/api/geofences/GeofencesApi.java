/*
 * Contract for geofence calls: one fetches geofence data near a point for favorite retailers, the
 * other loads a single store's details, both as Rx Observables.
 */
package com.taltatia.zenrorix.api.geofences;

import com.taltatia.zenrorix.api.geofences.response.GeofencesApiResponse;
import com.taltatia.zenrorix.network.stores.Store;

import java.util.List;

import rx.Observable;

public interface GeofencesApi {

    Observable<GeofencesApiResponse> getGeofencingData(double lat, double lng, List<Long> favoriteRetailerIds,
                                                       int distance);

    Observable<Store> getStoreDetails(long storeId);
}
