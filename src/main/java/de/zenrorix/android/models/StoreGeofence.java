package de.zenrorix.android.models;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.google.android.gms.location.Geofence;

import de.zenrorix.android.provider.GeofencesProvider;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Wraps a Store with the settings used to register it as a Play Services geofence and to record it
 * in GeofencesProvider. Equality and hash code depend only on the store data, so two instances
 * with different ids or radii for the same store compare equal.
 */
public class StoreGeofence {

    private Store mStoreData;
    private String mGeofenceId;
    private float mRadius;
    private long mExpirationDuration;
    private int mTransitionType;

    /**
     * Constructs a new StoreGeofence object.
     *
     * @param storeData    the store object this geofence represents
     * @param id           the id under which it will be registered
     * @param radius       the radius of the geofence
     * @param expiration   the time for which this geofence will be valid.
     * @param transitionTypes   the types of transitions this geofence is registered for
     */
    public StoreGeofence(Store storeData, String id, float radius, long expiration,
            int transitionTypes) {
        mStoreData = storeData;
        mGeofenceId = id;
        mRadius = radius;
        mExpirationDuration = expiration;
        mTransitionType = transitionTypes;
    }

    /**
     * Constructor for a geofence registered with the default values: 100 m radius,
     * one week expiration, enter and exit transitions.
     */
    public StoreGeofence(Store storeData, String geofenceId) {
        mStoreData = storeData;
        mGeofenceId = geofenceId;
        // Radius is in meters for setCircularRegion.
        mRadius = 100;
        // 604800000 ms is 7 days (7 * 24 * 60 * 60 * 1000).
        mExpirationDuration = 604800000;
        // Bit flags combined with OR, so both enter and exit events are delivered.
        mTransitionType = Geofence.GEOFENCE_TRANSITION_ENTER| Geofence.GEOFENCE_TRANSITION_EXIT;
    }

    public Store getStoreData() {
        return mStoreData;
    }

    public void setStoreData(Store storeData) {
        mStoreData = storeData;
    }

    public String getGeofenceId() {
        return mGeofenceId;
    }

    public void setGeofenceId(String geofenceId) {
        mGeofenceId = geofenceId;
    }

    public float getRadius() {
        return mRadius;
    }

    public void setRadius(float radius) {
        mRadius = radius;
    }

    public long getExpirationDuration() {
        return mExpirationDuration;
    }

    public void setExpirationDuration(long expiration) {
        mExpirationDuration = expiration;
    }

    public int getTransitionType() {
        return mTransitionType;
    }

    public void setTransitionType(int transitionType) {
        mTransitionType = transitionType;
    }

    /**
     * Converts this StoreGeofence object into a Geofence compatible with Play Services.
     *
     * @return     the converted geofence
     */
    public Geofence toGeofence() {
        // Throws NullPointerException if mStoreData is null, because the store supplies the center
        // coordinates.
        return new Geofence.Builder()
                .setRequestId(getGeofenceId())
                .setTransitionTypes(mTransitionType)
                .setCircularRegion(mStoreData.getLatitude(), mStoreData.getLongitude(), getRadius())
                .setExpirationDuration(mExpirationDuration)
                .build();
    }

    /**
     * Inserts the StoreGeofence into the GeofencesProvider.
     */
    public void persist(Context context) {

        // SimpleDateFormat is not thread-safe, so a new one is built per call rather than shared.
        SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Checked before any values are built so that no partial row is ever inserted.
        if (mStoreData == null) {
            throw new IllegalStateException("Don't do that. Initialize the store data");
        }

        Date dateNow = new Date();
        ContentValues geofenceContent = new ContentValues();
        // The geofence id is the row key, so the same id used by the update and delete calls in
        // markNotification.
        geofenceContent.put("_id", mGeofenceId);
        // Stored as text in the device's default time zone; markNotification also stores epoch
        // millis for numeric comparison.
        geofenceContent.put("dateCreated", sdFormat.format(dateNow));
        geofenceContent.put("retailerId", mStoreData.getRetailerId());
        geofenceContent.put("retailerName", mStoreData.getRetailerName());
        geofenceContent.put("storeUrl", mStoreData.getStoreDataUrl());
        geofenceContent.put(
                "storeLogoUrlHigh", mStoreData.getIPhoneHighResLogoUrl());
        geofenceContent.put(
                "storeLogoUrlLow", mStoreData.getIPhoneLogoUrl());
        geofenceContent.put("storeId", mStoreData.getId());
        geofenceContent.put("geofenceSourceLat", mStoreData.getLatitude());
        geofenceContent.put("geofenceSourceLon", mStoreData.getLongitude());
        context.getContentResolver()
                .insert(GeofencesProvider.getGeofencesUri(), geofenceContent);
    }

    /**
     * Same row layout as the instance persist, for callers that have only the raw fields and no
     * Store object.
     */
    public static void persist(Context context, String geofenceId, int retailerId,
            String retailerName, String storeUrl, long storeId, double storeLatitude,
            double storeLongitude, String iphoneLogoUrl, String highResImageUrl) {

        SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date dateNow = new Date();
        ContentValues geofenceContent = new ContentValues();
        geofenceContent.put("_id", geofenceId);
        geofenceContent.put("dateCreated", sdFormat.format(dateNow));
        geofenceContent.put("retailerId", retailerId);
        geofenceContent.put("retailerName", retailerName);
        geofenceContent.put("storeUrl", storeUrl);
        geofenceContent.put("storeLogoUrlHigh", highResImageUrl);
        geofenceContent.put("storeLogoUrlLow", iphoneLogoUrl);
        geofenceContent.put("storeId", storeId);
        geofenceContent.put("geofenceSourceLat", storeLatitude);
        geofenceContent.put("geofenceSourceLon", storeLongitude);
        context.getContentResolver()
                .insert(GeofencesProvider.getGeofencesUri(), geofenceContent);

    }

    /**
     * Used after the user is notified. It marks the geofence as 'notified' in the database,
     * and stores all currently available brochures for this geofence.
     */
    public void markNotification(Context context) {
        // add the notification date
        SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dateNow = new Date();
        ContentValues geofenceContent = new ContentValues();
        geofenceContent.put("dateNotifiedMillis", dateNow.getTime());
        geofenceContent.put("dateNotified", sdFormat.format(dateNow));
        // Updates only the row whose _id is this geofence id; if persist never ran, no row matches
        // and nothing changes.
        context.getContentResolver().update(GeofencesProvider.getGeofencesUri(), geofenceContent,
                "_id=?", new String[] {mGeofenceId});

        // remove all geofenced brochures and insert the current list.
        context.getContentResolver().delete(GeofencesProvider.getGeofencedBrochuresUri(),
                "geofenceId=?", new String[] {mGeofenceId});
        // Delete then insert replaces the stored brochure list with the current one, so a later
        // checkBrochures compares against this snapshot.
        for(Brochure brochure : mStoreData.getBrochures()) {
            ContentValues brochureContent = new ContentValues();
            brochureContent.put("brochureId", brochure.getId());
            brochureContent.put("geofenceId", mGeofenceId);
            context.getContentResolver().insert(GeofencesProvider.getGeofencedBrochuresUri(),
                    brochureContent);
        }
    }

    /**
     * Compares the currently available brochures against the brochures already stored
     * for this geofence.
     *
     * @return      true if a current brochure is not among the stored ones, false otherwise
     */
    public boolean checkBrochures(Context context) {

        // Reads the brochure ids recorded by markNotification for this geofence.
        Cursor geofencedCursor = context.getContentResolver().query(
                GeofencesProvider.getGeofencedBrochuresUri(),
                new String[] {"brochureId"},
                "geofenceId=?",
                new String[] {mGeofenceId},
                null);

        if (geofencedCursor != null) {
            // Moves the cursor before the first row so that moveToNext starts at row 0.
            geofencedCursor.moveToPosition(-1);

            long[] ids = new long[geofencedCursor.getCount()];
            long[] brochureIds = new long[mStoreData.getBrochures().size()];

            int idx = 0;

            while (geofencedCursor.moveToNext()) {
                ids[idx] = geofencedCursor.getLong(
                        geofencedCursor.getColumnIndex("brochureId"));
                idx++;
            }

            idx = 0;
            for (Brochure brochure : mStoreData.getBrochures()) {
                brochureIds[idx] = brochure.getId();
                idx++;
            }

            // Exits at the first current brochure that is not among the stored ids.
            for (int i = 0; i < brochureIds.length; i++) {
                if (!contains(ids, brochureIds[i])) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Checks if the retailer id for this store has already been notified.
     *
     * @return      returns true if the retailer hasn't been notified, false otherwise.
     */
    public boolean checkRetailer(Context context) {
        // Counts rows for this retailer that have a notification date, across all of its geofences
        // and not just this one.
        Cursor retailerGeofencesCursor = context.getContentResolver().query(
                GeofencesProvider.getGeofencesUri(),
                new String[] {"retailerId"},
                "retailerId=? AND dateNotified NOT NULL",
                new String[] {String.valueOf(mStoreData.getRetailerId())},
                null
        );

        // A null cursor is treated as "not yet notified".
        return retailerGeofencesCursor == null || retailerGeofencesCursor.getCount() <= 0;
    }

    /**
     * Linear scan; returns false for a null array.
     */
    private static boolean contains(long[] array, long value) {
        if(array != null) {
            for(int i = 0; i < array.length; i++) {
                if (array[i] == value) return true;
            }
        }

        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StoreGeofence that = (StoreGeofence) o;

        // Throws NullPointerException when this instance has no store data.
        if (!mStoreData.equals(that.mStoreData)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return mStoreData.hashCode();
    }

}
