/*
 * Holds one geofence notification result: title, text and the Intent to launch, plus a type code
 * and the store, retailer and geofence ids and the time it was made. GeofenceNotificationGenerator
 * fills these through the setters. NO_NOTIFICATION marks a result with no content to show.
 */
package com.taltatia.zenrorix.geofences;

import android.content.Intent;

public class GeofenceNotification {

    /**
     * Type codes held in mType. SINGLE versus MULTI tells whether one brochure or coupon, or
     * several, drove the result. CLIPPED, NO_CLIP and NO_COUPONS record which coupon case applied.
     */
    public static final int NO_NOTIFICATION     = -1;
    public static final int MULTI_CLIPPED       = 1;
    public static final int SINGLE_CLIPPED      = 2;
    public static final int MULTI_NO_CLIP       = 3;
    public static final int SINGLE_NO_CLIP      = 4;
    public static final int SINGLE_NO_COUPONS   = 5;
    public static final int MULTI_NO_COUPONS    = 6;
    public static final int SINGLE_MANUFACTURER = 7;

    private String mTitle;
    private String mText;

    private Intent mIntent;
    private int mType;
    /**
     * The geofence id is a long, but the store and retailer ids are ints.
     */
    private long mGeofenceId;
    private int mStoreId;
    private int mRetailerId;
    private long mNotificationTime; // in milliseconds

    /**
     * Sets only the type. Title, text and intent stay null, and the ids and time stay 0 until the
     * caller sets them.
     */
    public static GeofenceNotification getNoNotificationInstance() {
        GeofenceNotification notification = new GeofenceNotification();
        notification.mType = NO_NOTIFICATION;
        return notification;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public Intent getIntent() {
        return mIntent;
    }

    public void setIntent(Intent intent) {
        this.mIntent = intent;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public long getGeofenceId() {
        return mGeofenceId;
    }

    public void setGeofenceId(long mGeofenceId) {
        this.mGeofenceId = mGeofenceId;
    }

    public int getStoreId() {
        return mStoreId;
    }

    public void setStoreId(int storeId) {
        mStoreId = storeId;
    }

    public int getRetailerId() {
        return mRetailerId;
    }

    public void setRetailerId(int retailerId) {
        mRetailerId = retailerId;
    }

    public long getNotificationTime() {
        return mNotificationTime;
    }

    public void setNotificationTime(long notificationTime) {
        this.mNotificationTime = notificationTime;
    }
}
