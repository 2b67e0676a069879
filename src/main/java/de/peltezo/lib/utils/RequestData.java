/*
 * Collects client identifiers once, at construction, into a read-only map keyed by identifier
 * type, hashing each value with MD5Hash before storing it. The installation id is always tried.
 * The advertising id is added when the Google Play services library is linked, the services report
 * SUCCESS and the user has not limited ad tracking. Android id, IMEI and Wi-Fi MAC are added when
 * the library is linked but the services are neither available nor only awaiting an update, or
 * when DeviceIds enables them.
 */
package de.peltezo.lib.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

final public class RequestData {

	/**
	 * Keys are installationId, advertisingIdentifier, androidId, imei and wifiMac; a key is absent
	 * when its source was null, denied or failed.
	 */
	public final Map<String, String> clientUUIDs;

    private static final String TAG = RequestData.class.toString();

	public RequestData(Context context) {

        PackageManager pm = context.getPackageManager();
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

        Map<String, String> clientUuids = new HashMap<String, String>();

        String aid = InstallationId.getInstallationId(context);
        if (aid != null) {
            clientUuids.put("installationId", MD5Hash.md5Hash(aid));
        }
        boolean googleplayinstalled = false;

        boolean useGoogleLibs = false;

        boolean useGooglePlayServiceMethods = false;


        // Reflection checks whether the Play services library is on the class path, so the
        // GooglePlayServicesUtil calls below run only when it is linked.
        try {

            Class.forName("com.google.android.gms.common.GooglePlayServicesUtil");

            useGoogleLibs = true;

        } catch (ClassNotFoundException e) {
            // Class not available on the path
        }

        if (useGoogleLibs){
            IRLogger.LogDebugMessage(TAG, "Google play services libs are linked");
            if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {

                useGooglePlayServiceMethods = true;

            } else {
                useGooglePlayServiceMethods = false;
            }
        }

        // True only when the library is linked and the availability check returned SUCCESS.
        if (useGooglePlayServiceMethods)
        {
            googleplayinstalled = true;
            IRLogger.LogDebugMessage(TAG, "Google play services found on device.");
            try {
                // Any failure here is logged and leaves the map without an advertising id, while
                // collection carries on.
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);

                // When ad tracking is limited, no advertising id is added. Because
                // googleplayinstalled is already true, no device ids are collected in its place
                // either.
                if(adInfo.isLimitAdTrackingEnabled() == false)
                {
                    String advertisingId = adInfo.getId();

                    if(advertisingId != null) {
                        advertisingId = MD5Hash.md5Hash(advertisingId);
                        clientUuids.put("advertisingIdentifier", advertisingId);
                        IRLogger.LogDebugMessage(TAG, "Advertising ID: " + advertisingId);
                    }
                    else {
                        IRLogger.LogDebugMessage(TAG, "Advertising ID is unavailable.");
                    }
                }

            } catch (Exception e) {
                IRLogger.LogErrorMessage(TAG, e + " while retrieving advertising id: " + e.getMessage());
            }
        }
        else if (useGoogleLibs)
        {
            // An installed Play services that needs an update still counts as installed, which
            // keeps the device-id branch below from running.
            if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(context)== ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
                // installed, but an update is required
                googleplayinstalled = true;
            }
            else {
                IRLogger.LogDebugMessage(TAG, "Google play services not found on device. Advertising ID will not be logged.");
            }
        }

        // Example: the library is linked but availability reports it missing, so
        // googleplayinstalled stays false and this runs. If the library is not on the class path,
        // useGoogleLibs is false and this runs only when DeviceIds is enabled.
        if ((googleplayinstalled == false && useGoogleLibs == true) || DeviceIds.getEnabled() == true)
        {
            // without google play services (or with device ids enabled) the device ids are collected as well
            if(DeviceIds.getEnabled() == true) {
                IRLogger.LogDebugMessage(TAG, "Device id's are enabled and will also be logged.");
            }
            else {
                IRLogger.LogDebugMessage(TAG, "Logging device id's because google play services are not installed on the device.");
            }

            String aid2 = Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
            if (aid2 != null) {
                clientUuids.put("androidId", MD5Hash.md5Hash(aid2));
            }

            try {
                // Any result other than PERMISSION_DENIED counts as granted. Each lookup has its
                // own try block, so a failed IMEI read does not stop the Wi-Fi MAC read.
                if (pm.checkPermission(Manifest.permission.READ_PHONE_STATE,context.getPackageName()) != PackageManager.PERMISSION_DENIED) {
                    String imei = tm.getDeviceId();
                    if (imei != null) {
                        clientUuids.put("imei", MD5Hash.md5Hash(imei));
                    }
                }
            } catch (Exception e) {
                IRLogger.LogErrorMessage(TAG, e + " while retrieving device id: " + e.getMessage());
            }

            try {
                if (pm.checkPermission(Manifest.permission.ACCESS_WIFI_STATE, context.getPackageName()) != PackageManager.PERMISSION_DENIED) {
                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wInfo = wifiManager.getConnectionInfo();
                    String macAddress = wInfo.getMacAddress();
                    if (macAddress != null) {
                        clientUuids.put("wifiMac", MD5Hash.md5Hash(macAddress));
                    }
                }
            } catch (Exception e) {
                IRLogger.LogErrorMessage(TAG, e + " while retrieving wlan mac: " + e.getMessage());
            }
        }

        // Wrapped read-only so that callers such as URLBuilder iterate a map that cannot be
        // changed through this field.
        clientUUIDs  = Collections.unmodifiableMap(clientUuids);

	}


}
