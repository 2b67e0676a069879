/*
 * Holds the settings key under which the time of the last tagged AppStart is stored.
 */
package com.taltatia.zenrorix.tracking.platforms.localytics;

public interface LocalyticsPreferences {

    String PREF_LAST_LOCALYTICS_APP_START = "last_localytics_app_start";

}
