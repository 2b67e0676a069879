/*
 * Shared constant keys for tracking preferences: the last launched activity and screen, analytics
 * and per-platform enable flags, opt-out state, whether app start was tracked and a deeplink
 * campaign id, plus a default last-screen value.
 */
package com.taltatia.common.tracking;

public class TrackingPreferences
{
    public static final String PREF_LAST_ACTIVITY_LAUNCHED = "last_activity_launched";
    public static final String PREF_LAST_SCREEN_ID = "last_screen_id";
    public static final String PREF_ANALYTICS = "de.zenrorix.android.analytics";
    public static final String PREF_KEY_30_MIN_SPAN = "mam_30_min_tracking_l";
    public static final String PREFS_KEY_GOOGLE_ANALYTICS = "gAEnabled";
    public static final String PREF_ADJUST = "adjustEnabled";
    public static final String PREFS_KEY_OPTED_OUT = "isOptedOut";
    public static final String PREF_APP_START_TRACKED = "app_start_tracked";
    public static final String PREF_DEEPLINK_CAMPAIGN_ID = "deeplinkCampaignId";
    public static final int DEFAULT_LAST_SCREEN = -1;

    @Deprecated
    public static final String PREF_LAST_SCREEN = "last_screen";
}
