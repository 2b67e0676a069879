package de.zenrorix.android.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import de.zenrorix.android.R;
import de.zenrorix.android.StoreDetailActivity;
import de.zenrorix.android.models.Store;
import de.zenrorix.android.models.StoreGeofence;
import de.zenrorix.android.provider.GeofencesProvider;
import de.zenrorix.android.utils.ImageCacheManager;
import de.zenrorix.android.utils.UrlBuilder;

import java.util.List;

import org.apache.http.HttpException;
import org.json.JSONException;

/**
 * Handles geofence transitions sent by Location Services. Only one geofence notification is shown
 * at a time, because every post and cancel uses GEOFENCE_NOTIFICATION_ID.
 */
public class GeofenceTransitionHandler extends IntentService {

    public final static String TAG = "GeofenceTransitionHandler";

    public static final String EXTRA_OPEN_THROUGH_GEOFENCE_NOTIFICATION = "de.zenrorix.android.EXTRA_OPEN_THROUGH_GEOFENCE_NOTIFICATION";

    /**
     * The identifier for the notification displayed for the geofence.
     */
    private static final int GEOFENCE_NOTIFICATION_ID = 0;

    /**
     * Calls the super IntentService(String) constructor with the given name for a worker thread.
     */
    public GeofenceTransitionHandler(String name) {
        super(name);
    }

    /**
     * Calls the super IntentService constructor with the TAG as the name for a worker thread.
     */
    public GeofenceTransitionHandler() {
        // Use the TAG to name the worker thread.
        super(TAG);
    }

    /**
     * When the IntentService receives an Intent request, it calls onHandleIntent
     * in a worker thread.
     * Gets the geofence event from the incoming Intent,
     * queries the stored geofences that were triggered,
     * tests the transition type and notifies the user on entry.
     *
     * @param intent passed to the service by Location Services
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // The intent can arrive as null. In that case nothing is queried or shown.
        if (null != intent) {
            GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);

            List<Geofence> triggeredGeofence = geofencingEvent.getTriggeringGeofences();
            if (triggeredGeofence != null) {
                StringBuilder selection = null;
                // The array has one slot per triggering geofence, so every request id fills
                // exactly one placeholder in the selection.
                String[] selectionArgs = new String[triggeredGeofence.size()];

                /**
                 * gets all the triggered geofences and builds an sqlite query out of it to eventually get the geofences from the database
                 */
                // A single event can trigger multiple geofences.
                int storeId = 0;
                // The request ids are matched against the _id column. For three geofences the
                // selection becomes "_id=? OR _id=? OR _id=?", and the arguments follow in the
                // same order.
                for (Geofence geofence : triggeredGeofence) {
                    if (selection == null) {
                        selection = new StringBuilder("_id=?");
                    } else {
                        selection.append(" OR _id=?");
                    }
                    selectionArgs[storeId++] = geofence.getRequestId();
                }

                // The selection stays null when the event lists no geofences. The provider is then
                // not queried.
                if (selection != null) {
                    ContentResolver cr = getContentResolver();
                    Cursor geofenceCursor = cr.query(GeofencesProvider.GEOFENCES_CONTENT_URI, new String[]{}, selection.toString(), selectionArgs, null);

                    if (geofenceCursor != null) {
                        // The cursor is put before the first row so that the loop's moveToNext
                        // visits every row, starting with the first.
                        geofenceCursor.moveToPosition(-1);

                        while (geofenceCursor.moveToNext()) {
                            // A row whose store data cannot be loaded gives null and is skipped.
                            // The other rows are still handled.
                            StoreGeofence storeGeofence = parseCursorRow(this, geofenceCursor);

                            if (null != storeGeofence) {
                                /**
                                 * if we exit the store whose geofence caused the last notification, that notification is cancelled.
                                 */
                                if (geofencingEvent.getGeofenceTransition() == Geofence.GEOFENCE_TRANSITION_EXIT && exitEventMatchesLastNotification(storeGeofence.getStoreData().getId())) {
                                    NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                                    notificationManager.cancel(GEOFENCE_NOTIFICATION_ID);
                                } else if (storeGeofence.checkBrochures(this) && storeGeofence.checkRetailer(this) && (geofencingEvent.getGeofenceTransition() == Geofence.GEOFENCE_TRANSITION_ENTER)) {
                                    // The store is marked right after posting.
                                    // exitEventMatchesLastNotification later finds the newest
                                    // notified row through that mark.
                                    notifyGeofence(storeGeofence.getStoreData().getId(), storeGeofence.getStoreData().getRetailerName());
                                    /**
                                     * mark the notification of the storeGeofence object
                                     */
                                    storeGeofence.markNotification(this);
                                } else if (geofencingEvent.getGeofenceTransition() == Geofence.GEOFENCE_TRANSITION_ENTER) {
                                    Log.d(TAG, "We have entered the geofence for the store " + storeGeofence.getStoreData().getRetailerName() + " , but we don't need to notify again");
                                }
                            }
                        }
                        geofenceCursor.close();
                    }
                }
            }
        }
    }

    /**
     * This method is responsible for creating the store geofence object if every piece of information needed is available.
     *
     * @return the store geofence, or null if the store data could not be loaded
     */
    private StoreGeofence parseCursorRow(Context context, Cursor c) {
        StoreGeofence storeGeofence = null;

        try {
            long storeId = c.getLong(c.getColumnIndex("storeId"));
            Store store = new Store(context, getStoreUrl(context, storeId));
            storeGeofence = new StoreGeofence(store, c.getString(c.getColumnIndex("_id")));

        } catch (HttpException e) {
            e.printStackTrace();
        }

        return storeGeofence;
    }

    /**
     * Builds the storeDetails request URL for one store, including the location and distance
     * parts.
     */
    private String getStoreUrl(Context context, long storeId) throws HttpException {
        UrlBuilder urlBuilder = new UrlBuilder("storeDetails", String.valueOf(storeId));
        urlBuilder.location().distance(context);
        return urlBuilder.buildUrl(context);
    }

    /**
     * Reads the notified rows newest first by dateNotifiedMillis and compares only the top row.
     * The result is false when no row has been notified yet.
     */
    private boolean exitEventMatchesLastNotification(long storeId) {
        boolean matches = true;
        Cursor geofenceCursor = getContentResolver().query(GeofencesProvider.GEOFENCES_CONTENT_URI, new String[]{"storeId",
                "dateNotified", "dateNotifiedMillis"}, "dateNotified IS NOT NULL", new String[]{}, "dateNotifiedMillis DESC");

        if (geofenceCursor.moveToFirst()) {
            long cursorStoreId = geofenceCursor.getLong(geofenceCursor.getColumnIndex("storeId"));
            if (storeId != cursorStoreId) {
                matches = false;
            }
        } else {
            matches = false;
        }
        geofenceCursor.close();
        return matches;
    }

    /**
     * Post a notification to the user. The notification prompts the user to click it to
     * open the app using StoreDetailActivity. The notification is canceled when
     * the user clicks it.
     *
     * @param id           the store id
     * @param retailerName the retailer name shown in the title
     */
    private void notifyGeofence(long id, String retailerName) {
        // Tracking is started before the notification is shown. The (int) cast keeps only the low
        // 32 bits of the store id.
        Context context = getApplicationContext();

        String notTitle = getString(R.string.geofences_notif_title, retailerName);
        String notDesc = getString(R.string.geofences_notif_body);


        Notification.Builder builder = new Notification.Builder(context);

        // Set the notification contents
        builder.setContentTitle(notTitle)
                .setContentText(notDesc)
                .setSmallIcon(R.drawable.ic_stat_logo).setDefaults(Notification.DEFAULT_SOUND)
                .setContentIntent(getPendingIntent(id, retailerName))
                .setAutoCancel(true);

        MamTrackingService.startIntentToTrackGeoFence(this, (int) id);

        // Notification.Builder.build() exists from API 16 (Jelly Bean). Older versions use
        // getNotification().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            showNotification(id, builder.build());
        } else {
            showNotification(id, builder.getNotification());
        }
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent. Each new notification
     * overwrites its extras with the latest store.
     */
    private PendingIntent getPendingIntent(long storeId, String retailerName) {
        // Create a new Intent to show the notification in the UI.
        Bundle extras = new Bundle(2);
        extras.putInt("storeId", (int) storeId);
        extras.putString("retailerName", retailerName);

        Intent resultIntent = new Intent(this, StoreDetailActivity.class);
        // The flag goes into the same bundle and must be added before putExtras copies the bundle
        // into the intent.
        extras.putBoolean(EXTRA_OPEN_THROUGH_GEOFENCE_NOTIFICATION, true);


        resultIntent.putExtras(extras);


        return PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

    }


    /**
     * Show a notification, always using the single geofence notification id.
     *
     * @param id           the store id
     * @param notification the notification to publish
     */
    private void showNotification(long id, Notification notification) {
        // Get a NotificationManager to publish the notification
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Issue the notification
        notificationManager.notify(GEOFENCE_NOTIFICATION_ID, notification);
    }

    private byte[] getLogoData(String imgUrl) throws HttpException, JSONException {
        byte[] logoData = ImageCacheManager.getByteArray(ImageCacheManager.getCacheDir(this, "thumbs"), imgUrl);
        return logoData;
    }

}
