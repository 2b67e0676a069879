// Stand-in for Google Analytics v4 (play-services-analytics), not usable beside play-services
// 15.0.1. A hit is the tracker's own parameters (tracking id, screen name...) with the hit's over
// them; the latest hits are kept in memory, where a test can read them, and nothing leaves the
// device.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private static final int KEPT_HITS = 100;

    private final Map<String, String> params = new HashMap<>();
    private final List<Map<String, String>> sentHits = new ArrayList<>();
    /**
     * This and the next field are stored but never read. Hits here therefore never start a new
     * session and never carry the advertising id, as the library's hits do.
     */
    private long sessionTimeoutSeconds = 1800;
    private boolean advertisingIdCollection;

    Tracker(String trackingId) {
        params.put("&tid", trackingId);
    }

    public synchronized void set(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
    }

    public synchronized String get(String key) {
        return params.get(key);
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public synchronized void setSessionTimeout(long sessionTimeoutSeconds) {
        this.sessionTimeoutSeconds = sessionTimeoutSeconds;
    }

    public synchronized void enableAdvertisingIdCollection(boolean enabled) {
        advertisingIdCollection = enabled;
    }

    public synchronized void send(Map<String, String> hit) {
        Map<String, String> merged = new HashMap<>(params);
        merged.putAll(hit);
        sentHits.add(merged);
        if (sentHits.size() > KEPT_HITS) {
            sentHits.remove(0);
        }
    }

    /** The latest hits, oldest first. */
    public synchronized List<Map<String, String>> getSentHits() {
        return new ArrayList<>(sentHits);
    }
}
