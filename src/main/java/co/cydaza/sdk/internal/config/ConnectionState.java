/*
 * Wraps the injected Context and reads connectivity and permission state fresh on each call,
 * caching nothing.
 */
package co.cydaza.sdk.internal.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import co.cydaza.sdk.tools.time.SdkUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Answers whether the device is online and whether the app holds a permission, both at the moment
 * of the call.
 */
@Singleton
public final class ConnectionState {
    private final Context context;

    @Inject
    ConnectionState(Context context) {
        this.context = context;
    }

    public final boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that exists but is not yet connected also returns false.
        return info != null && info.isConnected();
    }

    public final boolean hasPermission(String permission) {
        return SdkUtils.hasPermission(context, permission);
    }
}
