package co.cydaza.sdk.internal.events;

import android.content.Context;

import co.cydaza.sdk.internal.config.PrefsStore;
import co.cydaza.sdk.tools.logging.Logger;
import co.cydaza.sdk.tools.time.SdkUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The device's identities: a random device id made on first use, and the advertising id (idfa).
 * The last advertising id read is kept, so the SDK can go on when Play services cannot answer; a
 * user who limits ad tracking has none.
 */
@Singleton
public final class IdentityProvider {
    private final Context context;
    private final PrefsStore prefs;

    @Inject
    IdentityProvider(Context context, PrefsStore prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    /**
     * Blocks on Play services, so it must run off the main thread.
     */
    public final void loadIdfa() {
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            if (info.isLimitAdTrackingEnabled()) {
                prefs.remove("pref_idfa");
            } else {
                prefs.putString("pref_idfa", info.getId());
            }
            prefs.commitNow();
        } catch (Throwable e) {
            Logger.debug("IdentityProvider", "Advertising id not available: " + e);
        }
    }

    public final boolean hasIdfa() {
        return !SdkUtils.isNullOrEmpty(prefs.getString("pref_idfa", null));
    }

    public final String getIdfaOrNone() {
        String idfa = prefs.getString("pref_idfa", null);
        return SdkUtils.isNullOrEmpty(idfa) ? "none" : idfa;
    }

    public final synchronized String getDeviceId() {
        String deviceId = prefs.getString("pref_device_id", null);
        if (SdkUtils.isNullOrEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            prefs.putString("pref_device_id", deviceId);
            prefs.commitNow();
        }
        return deviceId;
    }
}
