/*
 * Allows a geofence notification for a retailer only when the storage shows no notification within
 * the general time limit and none for that retailer within the retailer limit. Both limits are
 * read from integer resources.
 */
package com.taltatia.zenrorix.geofences;

import android.content.Context;

import com.taltatia.zenrorix.geofences.storage.GeofenceStorage;
import com.velmenix.android.R;

import javax.inject.Inject;

public class ResourcesTimeSpamFilter implements TimeSpamFilter {

    private final GeofenceStorage mStorage;
    private final Context mContext;

    @Inject
    public ResourcesTimeSpamFilter(GeofenceStorage mStorage, Context mContext) {
        this.mStorage = mStorage;
        this.mContext = mContext;
    }

    @Override
    public boolean shouldNotify(int retailerId) {
        final long timeNow = System.currentTimeMillis();

        // The retailer check is skipped when a recent general notification already blocks the new
        // one.
        return !mStorage.hasNotification(timeNow, mContext.getResources().getInteger(R.integer.geofence_notification_timelimit_general))
                && !mStorage.hasNotificationForRetailer(timeNow, mContext.getResources().getInteger(R.integer.geofence_notification_timelimit_retailer), retailerId);
    }
}
