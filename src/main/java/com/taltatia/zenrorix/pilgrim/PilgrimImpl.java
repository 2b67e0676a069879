/*
 * Wraps the Foursquare Pilgrim SDK behind the Pilgrim interface. Running it depends on a "pilgrim"
 * feature flag read through ApptimizeWrapper, a stored opt-out flag, and the fine-location
 * permission. The constructor captures the collaborators, the installation or session id, and a
 * delivery channel string from resources. initialize() configures the SDK with credentials from
 * resources, error-level logging, a user-info snapshot, and a handler that forwards place and
 * backfill notifications to TrackingEventNotifier as PilgrimPlaceNotificationReceived events.
 * start() starts the SDK only when every gate passes. optIn() and optOut() start or stop it
 * directly and store the choice in SettingsStorage for later start() calls.
 */
package com.taltatia.zenrorix.pilgrim;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.taltatia.common.dependency_injection.ApplicationScope;
import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.UserLocation;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.utils.DeviceUtils;
import com.taltatia.zenrorix.repository.login.CognitoRepository;
import com.taltatia.zenrorix.tracking.events.PilgrimPlaceNotificationReceived;
import com.taltatia.zenrorix.tracking.platforms.apptimize.ApptimizeWrapper;
import com.taltatia.zenrorix.tracking.platforms.mam.GoogleAdvertiserIdHelper;
import com.foursquare.pilgrim.PilgrimNotificationHandler;
import com.foursquare.pilgrim.PilgrimSdk;
import com.foursquare.pilgrim.PilgrimSdkBackfillNotification;
import com.foursquare.pilgrim.PilgrimSdkPlaceNotification;
import com.foursquare.pilgrim.PilgrimUserInfo;
import com.velmenix.android.R;

import de.zenrorix.android.BuildConfig;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

@ApplicationScope
public class PilgrimImpl implements Pilgrim {

    /**
     * Written false by optIn() and true by optOut(). It is read with a default of false, so a user
     * who never chose is treated as not opted out.
     */
    private final static String KEY_PILGRIM_IS_OPTED_OUT = "key_pilgrim_is_opted_out";

    /**
     * Read once from resources in the constructor and sent as the delivery_channel user-info
     * entry.
     */
    private final String deliveryChannel;

    private final Context context;
    private final TrackingEventNotifier trackingEventNotifier;
    private final SettingsStorage settingsStorage;
    private final ApptimizeWrapper apptimizeWrapper;
    private final CognitoRepository cognitoRepository;
    private final LocationHelper locationHelper;
    private final DeviceUtils deviceUtils;

    /**
     * Taken once from InstallationManager at construction, so the user info carries whatever id
     * existed then.
     */
    private final String installationId;

    @Inject
    PilgrimImpl(final Context context,
                final ApptimizeWrapper apptimizeWrapper,
                final TrackingEventNotifier trackingEventNotifier,
                final SettingsStorage settingsStorage,
                final InstallationManager installationManager,
                final CognitoRepository cognitoRepository,
                final LocationHelper locationHelper,
                final DeviceUtils deviceUtils) {
        this.context = context;
        this.trackingEventNotifier = trackingEventNotifier;
        this.settingsStorage = settingsStorage;
        this.apptimizeWrapper = apptimizeWrapper;
        this.cognitoRepository = cognitoRepository;
        this.locationHelper = locationHelper;
        this.installationId = installationManager.getInstallationOrSessionId();
        this.deviceUtils = deviceUtils;

        deliveryChannel = context.getString(R.string.kraken_delivery_channel);
    }

    @Override
    public void initialize() {
        final String pilgrimConsumerKey = context.getString(R.string.pilgrim_consumer_key);
        final String pilgrimConsumerSecret = context.getString(R.string.pilgrim_consumer_secret);

        final PilgrimSdk.LogLevel logLevel = PilgrimSdk.LogLevel.ERROR;
        // The user info is built at this moment. Location, login id, advertiser id and timestamp
        // are a snapshot from initialize() time, and start() does not refresh them. SDK exceptions
        // go to Hipster.e instead of propagating.
        PilgrimSdk.with(
                new PilgrimSdk.Builder(context)
                        .consumer(pilgrimConsumerKey, pilgrimConsumerSecret)
                        .logLevel(logLevel)
                        .userInfo(getPilgrimUserInfo())
                        .exceptionHandler(e -> Hipster.e(e))
                        .notificationHandler(pilgrimNotificationHandler));
    }

    @Override
    public void start() {
        // Requires the feature flag, no stored opt-out, and fine-location permission. If any check
        // fails, the SDK is simply not started; it is not stopped.
        if (shouldStartPilgrim()) {
            PilgrimSdk.start(context);
        }
    }

    @Override
    public void optIn() {
        Hipster.d("Pilgrim opting in!");
        // Starts the SDK without checking the feature flag or location permission, then clears the
        // stored opt-out. Later start() calls can then run it again when the flag and permission
        // allow.
        PilgrimSdk.start(context);
        settingsStorage.saveBooleanValue(KEY_PILGRIM_IS_OPTED_OUT, false);
    }

    @Override
    public void optOut() {
        Hipster.d("Pilgrim opting out!");
        // Stores the opt-out, so start() skips the SDK from then on whatever the feature flag
        // says.
        PilgrimSdk.stop(context);
        settingsStorage.saveBooleanValue(KEY_PILGRIM_IS_OPTED_OUT, true);
    }

    private boolean shouldStartPilgrim() {
        return isEnabled() && isLocationPermissionGranted();
    }

    /**
     * Both conditions must hold. For example, flag on with a stored opt-out of true gives false,
     * and flag off gives false whatever is stored.
     */
    private boolean isEnabled() {
        return apptimizeWrapper.isFeatureFlagOn("pilgrim")
                && !settingsStorage.readBooleanValue(KEY_PILGRIM_IS_OPTED_OUT, false);
    }

    /**
     * Captures whether the location permission is granted or not.
     */
    private boolean isLocationPermissionGranted() {
        // Only ACCESS_FINE_LOCATION counts. A device granting only coarse location fails this
        // check, and start() does nothing.
        final int permissionCheck =
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        return permissionCheck == PackageManager.PERMISSION_GRANTED;
    }

    private PilgrimUserInfo getPilgrimUserInfo() {
        final PilgrimUserInfo pilgrimUserInfo = new PilgrimUserInfo();
        // Any device that DeviceUtils does not report as a smartphone is labelled tablet.native.
        pilgrimUserInfo.put("user_platform_category",
                deviceUtils.isSmartphone() ? "phone.native" : "tablet.native");
        pilgrimUserInfo.put("user_platform_os", "android");
        pilgrimUserInfo.put("delivery_channel", deliveryChannel);
        // The build locale's country is lower-cased; for example, a country code DE becomes de.
        pilgrimUserInfo.put("market", BuildConfig.locale.getCountry().toLowerCase());
        pilgrimUserInfo.put("user_installation_id", installationId);
        pilgrimUserInfo.put("pilgrim_sdk_version", "1.1.13");
        pilgrimUserInfo.put("event_name", "pilgrim_webhook");
        pilgrimUserInfo.put("event_version", "1");
        // The Z pattern letter appends the numeric zone offset, such as +0100. SimpleDateFormat
        // formats in the device's default time zone.
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", BuildConfig.locale);
        pilgrimUserInfo.put("event_utc_tz", formatter.format(new Date()));
        pilgrimUserInfo.put("user_login_id", cognitoRepository.getCachedCognitoId());
        pilgrimUserInfo.put("user_advertising_id", GoogleAdvertiserIdHelper.getInstance().getAdvertiserId());
        pilgrimUserInfo.put("ios_current_place", "");

        // Stays empty when LocationHelper returns no location. Otherwise latitude and longitude
        // are joined by an ampersand; for example, 52.5 and 13.4 give 52.5&13.4.
        String currentPlace = "";
        final UserLocation userLocation = locationHelper.getUserLocation();
        if (userLocation != null) {
            currentPlace = String.format("%s&%s", userLocation.getLatitude().toString(), userLocation.getLongitude().toString());
        }
        pilgrimUserInfo.put("android_current_place", currentPlace);

        return pilgrimUserInfo;
    }

    /**
     * Field initializers run before the constructor body, so this handler already exists when
     * initialize() registers it. Its methods use trackingEventNotifier only when notifications
     * arrive, which is after construction.
     */
    private final PilgrimNotificationHandler pilgrimNotificationHandler = new PilgrimNotificationHandler() {
        @Override
        public void handlePlaceNotification(final Context context,
                                            final PilgrimSdkPlaceNotification pilgrimSdkPlaceNotification) {
            Hipster.i("Pilgrim place notification received.");
            trackingEventNotifier.notifyEvent(new PilgrimPlaceNotificationReceived(pilgrimSdkPlaceNotification));
        }

        @Override
        public void handleBackfillNotification(final Context context,
                                               final PilgrimSdkBackfillNotification pilgrimSdkBackFullNotification) {
            // Runs the handler's default backfill handling before forwarding the notification as a
            // tracking event.
            super.handleBackfillNotification(context, pilgrimSdkBackFullNotification);
            trackingEventNotifier.notifyEvent(new PilgrimPlaceNotificationReceived(pilgrimSdkBackFullNotification));
        }
    };
}
