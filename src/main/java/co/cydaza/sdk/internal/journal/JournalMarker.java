package co.cydaza.sdk.internal.journal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.net.wifi.ScanResult;
import android.os.Build;

import co.cydaza.sdk.internal.config.RegimeType;
import co.cydaza.sdk.internal.storage.LocalStore;
import co.cydaza.sdk.tools.logging.Logger;
import co.calvadex.messages.Article;
import co.calvadex.messages.ClientInfo;
import co.calvadex.messages.SensorReading;

import com.google.android.gms.location.DetectedActivity;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Writes readings into the journal, one Article each. source tells the kind of reading: location,
 * wifi, activity, geofence, regime or heartbeat; a heartbeat also carries the device's details.
 */
@Singleton
public final class JournalMarker {
    private final Context context;
    private final LocalStore store;

    @Inject
    JournalMarker(Context context, LocalStore store) {
        this.context = context;
        this.store = store;
    }

    public final void markLocation(Location location, RegimeType regime) {
        SensorReading reading = reading("location", location.getTime());
        reading.latitude = location.getLatitude();
        reading.longitude = location.getLongitude();
        reading.altitude = location.getAltitude();
        reading.accuracy = location.getAccuracy();
        reading.label = location.getProvider() == null ? "" : location.getProvider();
        reading.mode = RegimeType.maskOf(regime);
        save(reading, null);
    }

    /**
     * One entry per access point: its BSSID as label and its signal level in dBm.
     */
    public final int markWifiScan(List<ScanResult> results) {
        int written = 0;
        long now = System.currentTimeMillis();
        for (ScanResult result : results) {
            if (result.BSSID == null) {
                continue;
            }
            SensorReading reading = reading("wifi", now);
            reading.label = result.BSSID;
            reading.level = result.level;
            save(reading, null);
            written++;
        }
        return written;
    }

    public final void markActivity(DetectedActivity activity) {
        SensorReading reading = reading("activity", System.currentTimeMillis());
        reading.label = Integer.toString(activity.getType());
        reading.level = activity.getConfidence();
        save(reading, null);
    }

    public final void markGeofence(String key, double latitude, double longitude) {
        SensorReading reading = reading("geofence", System.currentTimeMillis());
        reading.label = key;
        reading.point = new SensorReading.GeoPoint();
        reading.point.latitude = latitude;
        reading.point.longitude = longitude;
        save(reading, null);
    }

    public final void markRegime(RegimeType regime) {
        SensorReading reading = reading("regime", System.currentTimeMillis());
        reading.label = regime.name();
        reading.mode = RegimeType.maskOf(regime);
        save(reading, null);
    }

    public final void markHeartbeat(RegimeType regime) {
        SensorReading reading = reading("heartbeat", System.currentTimeMillis());
        reading.mode = RegimeType.maskOf(regime);
        save(reading, deviceInfo());
    }

    private static SensorReading reading(String source, long time) {
        SensorReading reading = new SensorReading();
        reading.source = source;
        reading.timestampMillis = time;
        return reading;
    }

    private void save(SensorReading reading, ClientInfo device) {
        Article article = new Article();
        article.timestampMillis = System.currentTimeMillis();
        article.reading = reading;
        article.device = device;
        try {
            store.saveDeviceInfo(article);
        } catch (RuntimeException e) {
            Logger.error("JournalMarker", "Unable to journal " + reading.source, e);
        }
    }

    private ClientInfo deviceInfo() {
        ClientInfo info = new ClientInfo();
        info.packageName = context.getPackageName();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo.versionName != null) {
                info.versionName = packageInfo.versionName;
            }
        } catch (Exception e) {
            Logger.debug("JournalMarker", "No package info: " + e);
        }
        info.deviceModel = Build.MODEL == null ? "" : Build.MODEL;
        info.osVersion = Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
        Locale locale = Locale.getDefault();
        info.locale = locale.toString();
        info.countryCode = locale.getCountry();
        info.language = locale.getLanguage();
        info.elapsedMillis = android.os.SystemClock.elapsedRealtime();
        return info;
    }
}
