// Stand-in for Google Analytics v3 (libGoogleAnalyticsServices), which no registry serves: builds
// hits as parameter maps.
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {
    private final Map<String, String> params = new HashMap<>();

    public static MapBuilder createAppView() {
        return new MapBuilder().set("&t", "appview");
    }

    /** Null label or value are left out. */
    public static MapBuilder createEvent(String category, String action, String label, Long value) {
        return new MapBuilder().set("&t", "event").set("&ec", category).set("&ea", action).set("&el", label)
                .set("&ev", value == null ? null : value.toString());
    }

    public MapBuilder set(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return this;
    }

    public Map<String, String> build() {
        return new HashMap<>(params);
    }
}
