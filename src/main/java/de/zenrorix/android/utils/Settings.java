/*
 * Keeps one Settings per process, built on the application context. It reads feature flags and an
 * API key from the app's resources.
 */
package de.zenrorix.android.utils;

import android.content.Context;

import de.zenrorix.android.R;

/**
 * Settings of the older app generation, reduced to the members that built classes call. Each one
 * reads what the program has: the feature flags and keys of its resources.
 */
public class Settings {

    private static Settings sInstance;

    private final Context mContext;

    private Settings(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; contexts passed later are ignored.
     */
    public static synchronized Settings getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Settings(context);
        }
        return sInstance;
    }

    /**
     * A feature is on when its flag (a bool resource such as R.bool.feature_agof) is true.
     */
    public static boolean isFeatureEnabled(Context context, int featureId) {
        // Not tied to the instance: it uses the given context, and an id that is not a bool
        // resource throws Resources.NotFoundException.
        return context.getResources().getBoolean(featureId);
    }

    public String getFluryApiKey() {
        return mContext.getString(R.string.flurry_api_key);
    }
}
