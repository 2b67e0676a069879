/*
 * Holds device metrics in public fields of one shared instance; readers take the fields directly
 * while updates go through synchronized methods. updateCommonMetrics pulls network, display,
 * orientation, screen size class, battery and memory data from the Context held by AdkSettings,
 * and does nothing until that Context exists. Fields built from Build are set once at class load
 * and never refreshed.
 */
package com.dynatrace.apm.uem.mobile.android.metrics;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.util.DisplayMetrics;

import com.dynatrace.apm.uem.mobile.android.AdkSettings;

import java.util.List;

/**
 * Device metrics reported in the common segment, refreshed by updateCommonMetrics. Fields keep
 * their last values when a source cannot be read.
 */
public final class AndroidMetrics {
    private static final AndroidMetrics instance = new AndroidMetrics();

    /**
     * connectionType is always one of offline, wifi or mobile after an update; batteryStrength
     * stays -1 while the level cannot be read.
     */
    public String connectionType = "offline";
    public String networkProtocol = "";
    public int networkSignalStrength = -200;
    public int screenWidth;
    public int screenHeight;
    /**
     * 1 portrait, 2 landscape, 0 unknown.
     */
    public int deviceOrientation;
    public String operatingSystem = "Android " + Build.VERSION.RELEASE;
    /**
     * First supported ABI, or empty on a device that reports none.
     */
    public String cpuInformation = Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    public int batteryStrength = -1;
    public int numOfAppsExecuting;
    public int deviceMemoryFreePercent;
    public String modelId = Build.MANUFACTURER + " " + Build.MODEL;
    public String deviceType = "phone";

    private AndroidMetrics() {
    }

    public static AndroidMetrics getInstance() {
        return instance;
    }

    public synchronized void updateSignalStrength(int dbm) {
        networkSignalStrength = dbm;
    }

    /**
     * False when no Context is set yet, when no network is active, or when the active one is not
     * connected.
     */
    public synchronized boolean isWiFiConnection() {
        Context context = AdkSettings.getInstance().getContext();
        if (context == null) {
            return false;
        }
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public synchronized void updateCommonMetrics() {
        Context context = AdkSettings.getInstance().getContext();
        if (context == null) {
            return;
        }
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            connectionType = "offline";
            networkProtocol = "";
        } else {
            // Every connected type other than Wi-Fi, such as Ethernet, is reported as mobile.
            connectionType = info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
            networkProtocol = info.getSubtypeName() == null ? "" : info.getSubtypeName();
        }
        DisplayMetrics display = context.getResources().getDisplayMetrics();
        screenWidth = display.widthPixels;
        screenHeight = display.heightPixels;
        int orientation = context.getResources().getConfiguration().orientation;
        // Square or undefined orientation maps to 0.
        deviceOrientation = orientation == Configuration.ORIENTATION_PORTRAIT ? 1
                : orientation == Configuration.ORIENTATION_LANDSCAPE ? 2 : 0;
        // The size bits of screenLayout are compared numerically, so both large and xlarge screens
        // count as tablets.
        deviceType = (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE ? "tablet" : "phone";
        // Registering a null receiver for the sticky battery broadcast only returns its last
        // intent and leaves nothing registered.
        Intent battery = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // Percentage from level and scale, for example level 45 of scale 50 gives 90; a
            // missing extra or a zero scale gives -1.
            batteryStrength = level >= 0 && scale > 0 ? level * 100 / scale : -1;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memory);
            // The product is computed in long before the cast, so large memory sizes do not
            // overflow; 1.5 GB free of 4 GB gives 37, as integer division truncates.
            deviceMemoryFreePercent = memory.totalMem > 0 ? (int) (memory.availMem * 100 / memory.totalMem) : 0;
            List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
            // A null process list counts as zero.
            numOfAppsExecuting = processes == null ? 0 : processes.size();
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
