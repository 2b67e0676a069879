/*
 * Holds setting keys; GeofenceUpdateService reads the update distance and update time through the
 * first two.
 */
package com.taltatia.zenrorix.geofences;

public class GeofencePreferences {

    public static final String KEY_UPDATE_DISTANCE = "update_distance";
    public static final String KEY_UPDATE_TIME = "update_time";
    public static final String KEY_FILE_LOG_ENABLED = "file_log_enabled";

}
