// Stand-in for Google Analytics v3 (libGoogleAnalyticsServices), which no registry serves. Analytics
// is not rebuilt: the one tracker keeps its parameters and the latest hits (each one its parameters
// with the hit's over them) in memory, where a test can read them; nothing leaves the device.
// activityStart sends an app view named after the activity's class.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EasyTracker {
    private static final int KEPT_HITS = 100;
    private static EasyTracker instance;

    private final Map<String, String> params = new HashMap<>();
    private final List<Map<String, String>> sentHits = new ArrayList<>();

    private EasyTracker() {
    }

    /**
     * The context is ignored here; the v3 library reads its settings from the app's analytics.xml.
     */
    public static synchronized EasyTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EasyTracker();
        }
        return instance;
    }

    public synchronized void set(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
    }

    public synchronized void send(Map<String, String> hit) {
        Map<String, String> merged = new HashMap<>(params);
        merged.putAll(hit);
        sentHits.add(merged);
        if (sentHits.size() > KEPT_HITS) {
            sentHits.remove(0);
        }
    }

    public void activityStart(Activity activity) {
        send(MapBuilder.createAppView().set(Fields.SCREEN_NAME, activity.getClass().getCanonicalName()).build());
    }

    /**
     * Empty here, unlike Google Analytics v3, where it tracks the activity's stop.
     */
    public void activityStop(Activity activity) {
    }

    /** The latest hits, oldest first. */
    public synchronized List<Map<String, String>> getSentHits() {
        return new ArrayList<>(sentHits);
    }
}
