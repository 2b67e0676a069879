/*
 * Shows and cancels the one geofence notification. notifyGeofence builds a notification from a
 * GeofenceNotification's title, text and intent, wrapping the intent through getPendingIntent. It
 * posts the notification under a fixed ID, so each new one replaces the last, and
 * cancelNotifications removes whichever is showing.
 */
package com.taltatia.zenrorix.geofences;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.velmenix.android.R;

import javax.inject.Inject;

public class GeofenceNotifier {

    public static final String EXTRA_OPEN_THROUGH_GEOFENCE_NOTIFICATION = "de.zenrorix.android.EXTRA_OPEN_THROUGH_GEOFENCE_NOTIFICATION";

    /**
     * Posting and cancelling both use this one ID, so at most one geofence notification is visible
     * at a time.
     */
    private static final int GEOFENCE_NOTIFICATION_ID = 0;

    private Context mContext;
    private NotificationManager mNotificationManager;

    @Inject
    public GeofenceNotifier(Context context) {
        mContext      = context;
        mNotificationManager  = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void notifyGeofence(GeofenceNotification notification) {

        Notification.Builder builder = new Notification.Builder(mContext);
        // Auto-cancel dismisses the notification when it is tapped, and sound is the only default
        // applied.
        builder.setContentTitle(notification.getTitle())
               .setContentText(notification.getText())
               .setSmallIcon(R.drawable.ic_stat_logo)
               .setDefaults(Notification.DEFAULT_SOUND)
               .setContentIntent(getPendingIntent(notification.getIntent()))
               .setAutoCancel(true);

        // build() exists from API 16 on, so older platforms fall back to getNotification().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            showNotification(builder.build());
        } else {
            showNotification(builder.getNotification());
        }
    }

    /**
     * With request code 0 and FLAG_UPDATE_CURRENT, an intent that matches an existing pending
     * intent reuses it and overwrites its extras instead of creating a second one.
     */
    public PendingIntent getPendingIntent(Intent intent) {
        return PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public void cancelNotifications() {
        mNotificationManager.cancel(GEOFENCE_NOTIFICATION_ID);
    }

    @SuppressWarnings("deprecation")
    private void showNotification(Notification notification) {
        mNotificationManager.notify(GEOFENCE_NOTIFICATION_ID, notification);
    }
}
