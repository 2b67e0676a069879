package com.taltatia.zenrorix.tracking.platforms.mam;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

/**
 * Provides the Google advertising ID for MAM tracking. The ID is retrieved on a separate thread.
 */
public class GoogleAdvertiserIdHelper {

    /**
     * Created eagerly, so every caller shares one instance and one cached ID.
     */
    private static GoogleAdvertiserIdHelper ourInstance = new GoogleAdvertiserIdHelper();

    private String mAdvertiserId;

    public static GoogleAdvertiserIdHelper getInstance() {
        return ourInstance;
    }

    private GoogleAdvertiserIdHelper() {
    }

    public String getAdvertiserId() {
        // Callers get an empty string, never null, until the background lookup has stored an ID or
        // when it found none.
        return mAdvertiserId != null ? mAdvertiserId : "";
    }

    private void setAdvertiserId(String advertiserId) {
        this.mAdvertiserId = advertiserId;
    }

    public void initializeGoogleAdvertisingId(Context ctx) {
        // The lookup blocks, so it runs on a new thread. getAdvertiserId stays empty until that
        // thread finishes.
        new Thread(() -> setAdvertiserId(getGoogleAdvertisingId(ctx))).start();
    }

    /**
     * Blocking call. Returns null when Play services is missing, unreachable or repairable, or
     * when it gives no info.
     */
    public String getGoogleAdvertisingId(Context ctx) {
        String advertisingId = null;

        AdvertisingIdClient.Info adInfo;

        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(ctx);
            if (adInfo != null) {
                advertisingId = adInfo.getId();
            }
        } catch (IOException e) {
            // Unrecoverable error connecting to Google Play services (e.g., the old version of the
            // service doesn't support getting AdvertisingId).
        } catch (GooglePlayServicesNotAvailableException e) {
            // Google Play services is not available entirely.
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        }

        return advertisingId;
    }

}
