/*
 * Answers whether location is switched on for the device and whether the GPS, network or passive
 * provider is enabled. The providers are checked only if the app holds the needed permission. Each
 * method catches any exception, logs it under TAG and reports false, so callers get a plain
 * boolean and never an error.
 */
package co.cydaza.sdk.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import co.cydaza.sdk.tools.logging.Logger;
import co.cydaza.sdk.tools.time.SdkUtils;

import java.util.concurrent.atomic.AtomicReference;

@SuppressWarnings("deprecation")
public final class LocationSettings {
    private static final String TAG = "LocationSettings";

    static {
        new AtomicReference<>(null);
    }



    private static final String SETTINGS_SECURE_LOCATION_MODE = "location_mode";
    private static final String SETTINGS_SECURE_LOCATION_PROVIDERS_ALLOWED = "location_providers_allowed";



    /**
     * From KitKat on, reads the integer location mode setting. If the read throws, locationMode
     * stays 0, which equals LOCATION_MODE_OFF, so a failure reads as disabled. Older releases
     * instead read the allowed providers string, and any non-empty value counts as enabled.
     */
    public static boolean isLocationEnabled(final Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int locationMode = 0;
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), SETTINGS_SECURE_LOCATION_MODE);
            } catch (Exception e) {
                Logger.error(TAG, e);
            }

            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            String locationProviders;
            boolean isLocationEnabled = false;
            try {
                locationProviders = Settings.Secure.getString(context.getContentResolver(), SETTINGS_SECURE_LOCATION_PROVIDERS_ALLOWED);
                // A null, empty or failed read leaves isLocationEnabled false.
                isLocationEnabled = !SdkUtils.isNullOrEmpty(locationProviders);
            } catch (Exception e) {
                Logger.error(TAG, e);
            }
            return isLocationEnabled;
        }
    }



    public static boolean isGpsProviderEnabled(final Context context) {
        // Without the fine permission, returns false at once and never asks the LocationManager.
        if(!SdkUtils.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")) {
            return false;
        }
        try{
            LocationManager locationManager = (LocationManager) context.getSystemService( Context.LOCATION_SERVICE );
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return false;
    }

    /**
     * Same pattern as the GPS check, but gated on the coarse permission.
     */
    public static boolean isNetworkProviderEnabled(final Context context) {
        if(!SdkUtils.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION")) {
            return false;
        }
        try{
            LocationManager locationManager = (LocationManager) context.getSystemService( Context.LOCATION_SERVICE );
            return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return false;
    }

    /**
     * The passive provider is gated on the coarse permission as well.
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    public static boolean isPassiveProviderEnabled(final Context context) {
        if(!SdkUtils.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION")) {
            return false;
        }
        try{
            LocationManager locationManager = (LocationManager) context.getSystemService( Context.LOCATION_SERVICE );
            return locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return false;
    }


}
