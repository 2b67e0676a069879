/*
 * Starts a service while holding a wake lock through the support library helper. If the platform
 * refuses to start the service, the IllegalStateException is logged and null is returned instead
 * of crashing the caller. The class cannot be instantiated.
 */
package com.foursquare.pilgrim;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.foursquare.internal.util.Logger;

class WakefulStarter {
    public static final String TAG = WakefulStarter.class.getSimpleName();

    static ComponentName startWakefulService(Context context, Intent intent) {
        ComponentName componentName = null;
        try {
            componentName = WakefulBroadcastReceiver.startWakefulService(context, intent);
        } catch (IllegalStateException e) {
            Logger.error(TAG, "Android O throws an exception when we aren't allowed to start a service, presumably this is the issue in this exception", e);
        }
        return componentName;
    }

    private WakefulStarter() {
        throw new UnsupportedOperationException("No instances");
    }
}
