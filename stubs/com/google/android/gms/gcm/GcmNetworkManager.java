// Stand-in for Google Cloud Messaging (play-services-gcm), which no registry serves: the task
// scheduler's entry point (no task is scheduled through it by the app's code).
package com.google.android.gms.gcm;

import android.content.Context;

/**
 * None of the library's schedule or cancel methods exist here.
 */
public class GcmNetworkManager {
    private static GcmNetworkManager instance;

    private GcmNetworkManager() {
    }

    public static synchronized GcmNetworkManager getInstance(Context context) {
        if (instance == null) {
            instance = new GcmNetworkManager();
        }
        return instance;
    }
}
