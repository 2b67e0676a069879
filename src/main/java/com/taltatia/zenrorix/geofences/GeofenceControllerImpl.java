/*
 * Turns a geofence id into store data. The id is parsed to a long and looked up in
 * GeofenceStorage, and the stored store id then drives blocking calls to GeofencesApi and
 * StoreBrochuresApi. getGeofenceStoreNotification hands the store, the stored types and the
 * brochures to GeofenceNotificationGenerator, while getGeofenceBrochureIds only collects brochure
 * ids. Both catch every exception, log it, and fall back to a no-notification instance or an empty
 * list. processGeofenceNotification shows and stores a notification only for an enter transition
 * of a known type.
 */
package com.taltatia.zenrorix.geofences;

import com.taltatia.common.log.Hipster;
import com.taltatia.zenrorix.api.geofences.GeofencesApi;
import com.taltatia.zenrorix.api.store_brochures.StoreBrochure;
import com.taltatia.zenrorix.api.store_brochures.StoreBrochuresApi;
import com.taltatia.zenrorix.api.store_brochures.StoreBrochuresResponse;
import com.taltatia.zenrorix.geofences.storage.GeofenceStorage;
import com.taltatia.zenrorix.geofences.storage.GeofenceStoreInfo;
import com.taltatia.zenrorix.network.stores.Store;
import com.google.android.gms.location.Geofence;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GeofenceControllerImpl implements GeofenceController {

    private final GeofenceStorage geofenceStorage;
    private final GeofenceNotifier geofenceNotifier;
    private final GeofencesApi geofencesApi;
    private final StoreBrochuresApi storeBrochuresApi;
    private final GeofenceNotificationGenerator geofenceNotificationGenerator;

    @Inject
    GeofenceControllerImpl(GeofenceNotifier geofenceNotifier, GeofenceStorage geofenceStorage,
                           GeofencesApi geofencesApi,
                           StoreBrochuresApi storeBrochuresApi,
                           GeofenceNotificationGenerator geofenceNotificationGenerator) {
        this.geofenceStorage = geofenceStorage;
        this.geofenceNotifier = geofenceNotifier;
        this.geofencesApi = geofencesApi;
        this.storeBrochuresApi = storeBrochuresApi;
        this.geofenceNotificationGenerator = geofenceNotificationGenerator;
    }

    /**
     * The notification is shown before it is stored; any transition other than enter, and the
     * unknown type, do nothing at all.
     */
    @Override
    public void processGeofenceNotification(GeofenceNotification geofenceNotification, int geofenceTransitionType) {
        // -1 marks an unknown notification type
        if (geofenceNotification.getType() != -1 && geofenceTransitionType == Geofence.GEOFENCE_TRANSITION_ENTER) {
            geofenceNotifier.notifyGeofence(geofenceNotification);
            geofenceStorage.insertGeofenceNotification(geofenceNotification);
        }
    }

    @Override
    public GeofenceNotification getGeofenceStoreNotification(String geofenceId) {
        // Declared outside the try so the catch block can log the types and store id once the
        // storage lookup has succeeded.
        GeofenceStoreInfo geofenceStoreInfo = null;
        try {
            // A geofenceId that is not a decimal number makes Long.parseLong throw
            // NumberFormatException, which lands in the catch and yields the no-notification
            // instance.
            geofenceStoreInfo = getGeofenceStoreEntity(geofenceId);
            if (geofenceStoreInfo != null) {
                long storeId = geofenceStoreInfo.getStoreId();

                // toBlocking().first() waits on the RxJava observable for its first item, so this
                // thread blocks on the call. An observable that completes empty throws
                // NoSuchElementException, which the catch handles.
                Store geofenceStore = geofencesApi.getStoreDetails(storeId).toBlocking().first();
                List<StoreBrochure> apiBrochures = storeBrochuresApi.getStoreBrochures(storeId)
                        .toBlocking().first()
                        .getBrochures();

                // Long.valueOf parses the id again; it cannot fail here because the same string
                // already parsed in getGeofenceStoreEntity.
                return geofenceNotificationGenerator.generateStoreNotification(geofenceStore,
                        geofenceStoreInfo.getTypes(), apiBrochures, Long.valueOf(geofenceId));
            } else {
                Hipster.e("Geofence store entity is null. Geofence id: %s", geofenceId);
            }
        } catch (Exception e) {
            Hipster.e("Something went wrong retrieving Geofence notification." +
                            " Types %s, storeId %s, geofenceId %s.",
                    geofenceStoreInfo != null ? geofenceStoreInfo.getCommaSeparatedTypes() : "unknown",
                    geofenceStoreInfo != null ? Long.toString(geofenceStoreInfo.getStoreId()) : "unknown",
                    geofenceId);
        }

        // Reached both when storage has no entry for the id and when any step in the try failed.
        return GeofenceNotification.getNoNotificationInstance();
    }

    @Override
    public ArrayList<Long> getGeofenceBrochureIds(String geofenceId) {
        // Created before the try, so if the loop throws midway, the ids added so far are still
        // returned. An empty result can mean no entry, a failure, or a store without brochures.
        ArrayList<Long> brochureIds = new ArrayList<>();
        GeofenceStoreInfo geofenceStoreInfo = null;
        try {
            geofenceStoreInfo = getGeofenceStoreEntity(geofenceId);
            if (geofenceStoreInfo != null) {
                long storeId = geofenceStoreInfo.getStoreId();

                List<StoreBrochure> apiBrochures = storeBrochuresApi.getStoreBrochures(storeId)
                        .toBlocking().first()
                        .getBrochures();

                for (StoreBrochure apiBrochure : apiBrochures) {
                    brochureIds.add(apiBrochure.getBrochureId());
                }
            } else {
                Hipster.e("Geofence store entity is null. Geofence id: %s", geofenceId);
            }
        } catch (Exception e) {
            Hipster.e("Something went wrong retrieving Geofence notification." +
                            " Types %s, storeId %s, geofenceId %s.",
                    geofenceStoreInfo != null ? geofenceStoreInfo.getCommaSeparatedTypes() : "unknown",
                    geofenceStoreInfo != null ? Long.toString(geofenceStoreInfo.getStoreId()) : "unknown",
                    geofenceId);
        }

        return brochureIds;
    }

    /**
     * Shared lookup for both public methods: parses the decimal id string and may throw
     * NumberFormatException, which both callers catch.
     */
    private GeofenceStoreInfo getGeofenceStoreEntity(String geofenceId) {
        return geofenceStorage.queryRegisteredGeofenceById(Long.parseLong(geofenceId));
    }
}
