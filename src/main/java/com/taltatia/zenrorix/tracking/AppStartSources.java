/*
 * Constants naming where an app start came from. The first is the key of an intent extra; the
 * others are source labels.
 */
package com.taltatia.zenrorix.tracking;

public interface AppStartSources {

    String EXTRA_NOTIFICATION_APP_START_SOURCE = "com.taltatia.zenrorix.tracking.EXTRA_NOTIFICATION_APP_START_SOURCE";

    String LOCALYTICS = "LocalyticsRemoteNotification";
    String GEOFENCING_NOTIFICATION = "GeofenceLocalNotification";
    String FAVORITE_NOTIFICATION = "FavoriteRemoteNotification";
    String DIRECT = "Direct";
    String DEEPLINK = "Deeplink";
    String APP_INDEXING = "GoogleAppIndexing";
    String BOT = "GoogleBot";

}
