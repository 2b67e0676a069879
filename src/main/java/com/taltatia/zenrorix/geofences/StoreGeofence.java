/*
 * Holds one store's position, radius, retailer id and type list, and turns them into a Play
 * Services Geofence whose request id is the store id as text, so store 42 gives "42". Every
 * geofence built watches both entering and exiting and expires after one week.
 */
package com.taltatia.zenrorix.geofences;

import com.google.android.gms.location.Geofence;

import java.util.List;

/**
 * Wrapper for a geofence that keeps the store ID, the types and the retailer ID.
 */
public class StoreGeofence {

    private final List<String> types;
    private final long retailerId;
    private long mExpirationDuration;
    private float mRadius;
    private int mTransitionType;
    private int mStoreId;
    private double mStoreLat;
    private double mStoreLng;


    public StoreGeofence(int storeId, List<String> types, long retailerId, double storeLat, double storeLng, float radius) {
        this.mStoreId = storeId;
        // The caller's list is stored by reference, so later changes to it show through getTypes.
        this.types = types;
        this.retailerId = retailerId;
        this.mStoreLat = storeLat;
        this.mStoreLng = storeLng;
        this.mRadius = radius;

        mTransitionType = Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT;
        // Computed in int arithmetic as 604,800,000 ms, which stays below Integer.MAX_VALUE, then
        // widened to long.
        mExpirationDuration = 1000 * 60 * 60 * 24 * 7; //7 days
    }

    public String getGeofenceId() {
        return String.valueOf(mStoreId);
    }

    public Geofence toGeofence() {
        return new Geofence.Builder()
                .setRequestId(getGeofenceId())
                .setTransitionTypes(mTransitionType)
                .setCircularRegion(
                        mStoreLat,
                        mStoreLng,
                        mRadius
                )
                .setExpirationDuration(mExpirationDuration)
                .build();
    }

    public List<String> getTypes() {
        return types;
    }

    public long getRetailerId() {
        return retailerId;
    }
}
