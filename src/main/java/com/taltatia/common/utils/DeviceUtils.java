/*
 * Groups device, network and app-version queries behind one interface, so callers can be handed
 * another implementation. The two static methods compute their answers directly from the runtime
 * and the context passed in.
 */
package com.taltatia.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Device and connection facts. The instance methods are served by {@link DeviceUtilsImpl}; the
 * static helpers need no injected instance.
 */
public interface DeviceUtils {

    boolean isSmartphone();

    boolean isWifi();

    boolean isNetworkAvailable();

    Intent getRateIntent();

    String getAppVersion();

    String getSimOperatorName();

    String getDeviceModel();

    String getDeviceManufacturer();

    /**
     * @return "WIFI", "MOBILE" or "UNSPECIFIED"
     */
    String getConnectionType();

    boolean isConnectedToNetwork(int networkType);

    /**
     * @return the heap limit of this process in kilobytes
     */
    static int getMaxMemory() {
        // maxMemory is in bytes; dividing by 1024 gives kilobytes, e.g. 268435456 bytes becomes
        // 262144, and the int cast fits any realistic heap.
        return (int) (Runtime.getRuntime().maxMemory() / 1024);
    }

    /**
     * @return an intent that opens the store page of the given context's application
     */
    static Intent getRateIntent(Context context) {
        // A market URI needs an installed store app; with none, starting this intent throws
        // ActivityNotFoundException.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
    }
}
