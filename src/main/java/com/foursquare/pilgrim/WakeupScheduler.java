/*
 * Stores, returns and removes one JSON string under the "strategy" key of the shared preferences
 * file that PilgrimSdk and VisitDetector also use.
 */
package com.foursquare.pilgrim;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the speed strategy's state as JSON from one wakeup to the next.
 */
final class WakeupScheduler {
    private WakeupScheduler() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("com.foursquare.pilgrim", Context.MODE_PRIVATE);
    }

    static void save(Context context, String strategyJson) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a restore that follows sees the new value.
        preferences(context).edit().putString("strategy", strategyJson).apply();
    }

    /**
     * Null before the first save and after clear.
     */
    static String restore(Context context) {
        return preferences(context).getString("strategy", null);
    }

    static void clear(Context context) {
        preferences(context).edit().remove("strategy").apply();
    }
}
