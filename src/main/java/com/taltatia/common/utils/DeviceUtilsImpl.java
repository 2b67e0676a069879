/*
 * Answers device and network queries using system services captured once in the constructor.
 * Connectivity checks go through ConnectivityManager, the SIM operator name through
 * TelephonyManager, and the form factor comes from a boolean resource. isWifi and
 * getConnectionType both delegate to isConnectedToNetwork, which reports false when the platform
 * has no entry for the requested network type.
 */
package com.taltatia.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.velmenix.android.R;

import javax.inject.Inject;

public class DeviceUtilsImpl implements DeviceUtils {

    private ConnectivityManager connectivityManager;
    private TelephonyManager telephonyManager;
    private boolean isSmartphone;

    /**
     * Both services and the resource flag are fetched here once, so later calls reuse them instead
     * of looking them up again.
     */
    @Inject
    DeviceUtilsImpl(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        isSmartphone = context.getResources().getBoolean(R.bool.isSmartphone);
    }

    @Override
    public boolean isSmartphone() {
        return isSmartphone;
    }

    @Override
    public boolean isWifi() {
        return isConnectedToNetwork(ConnectivityManager.TYPE_WIFI);
    }

    @Override
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as available, and having no active network at
        // all counts as unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public int getMaxMemory() {
        // maxMemory() is in bytes, so dividing by 1024 gives kilobytes; for example, 268435456
        // bytes becomes 262144.
        return (int) (Runtime.getRuntime().maxMemory() / 1024);
    }

    @Override
    public Intent getRateIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.velmenix.android"));
    }

    @Override
    public String getAppVersion() {
        return "11.13.1_852";
    }

    @Override
    public String getSimOperatorName() {
        String simOperatorName = telephonyManager.getSimOperatorName();
        // TextUtils.isEmpty covers both null and "", so callers always receive a non-empty name.
        if (TextUtils.isEmpty(simOperatorName)) {
            simOperatorName = "Unknown";
        }
        return simOperatorName;
    }

    @Override
    public String getDeviceModel() {
        return Build.MODEL;
    }

    @Override
    public String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    @Override
    public String getConnectionType() {
        // Wi-Fi is checked first, so a device with both Wi-Fi and mobile connected reports WIFI.
        return isConnectedToNetwork(ConnectivityManager.TYPE_WIFI)
                ? "WIFI"
                : isConnectedToNetwork(ConnectivityManager.TYPE_MOBILE)
                    ? "MOBILE"
                    : "UNSPECIFIED";
    }

    @Override
    public boolean isConnectedToNetwork(int networkType) {
        boolean connected = false;
        try
        {
            // getNetworkInfo returns null for a network type the device lacks; the resulting
            // NullPointerException is caught so the method reports false.
            connected = connectivityManager.getNetworkInfo(networkType).isConnected();
        }
        catch (NullPointerException e)
        {
            //Nothing to do - connected is already false
        }
        return connected;
    }

}
