/*
 * Supplies the header values that the network layer reads through HeaderParams. The constructor
 * fixes two values once: the platform category, from the device type, and the delivery channel,
 * from a string resource. The installation id, market, OS version, advertising id and user
 * location are looked up on each call. The client name, app version, platform and build type are
 * constant strings.
 */
package com.taltatia.zenrorix.network;

import android.content.Context;
import android.os.Build;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.location.UserLocation;
import com.taltatia.common.network.HeaderParams;
import com.taltatia.common.utils.DeviceUtils;
import com.taltatia.zenrorix.tracking.platforms.mam.GoogleAdvertiserIdHelper;
import com.velmenix.android.R;

import de.zenrorix.android.BuildConfig;

import javax.inject.Inject;

/**
 * Provides common HTTP header parameters.
 */
public class ZenrorixHeaderParams implements HeaderParams {

    private final InstallationManager installationManager;

    private final String deliveryChannel;

    private final LocationHelper locationHelper;

    private final String userPlatformCategory;

    @Inject
    public ZenrorixHeaderParams(final Context context,
                              final InstallationManager installationManager,
                              final LocationHelper locationHelper,
                              final DeviceUtils deviceUtils) {
        this.installationManager = installationManager;

        this.locationHelper = locationHelper;

        // Decided once at construction, so the category stays fixed for this object's lifetime.
        // The object is bound at application scope in NetworkConfigModule.
        this.userPlatformCategory = deviceUtils.isSmartphone() ?
                "phone.native" :
                "tablet.native";

        this.deliveryChannel = context.getString(R.string.kraken_delivery_channel);
    }

    @Override
    public String getClientName() {
        return "velmenix";
    }

    @Override
    public String getAppVersion() {
        return "11.13.1_852";
    }

    @Override
    public String getPlatform() {
        return "Android";
    }

    @Override
    public String getBuildType() {
        return "release";
    }

    @Override
    public String getInstallationId() {
        return installationManager.getInstallationOrSessionId();
    }

    @Override
    public String getDeliveryChannel() {
        return deliveryChannel;
    }

    @Override
    public String getMarket() {
        // Takes the country code of the build-time locale and lowercases it; for example, a
        // country of DE gives de.
        return BuildConfig.locale.getCountry().toLowerCase();
    }

    @Override
    public String getUserPlatformCategory() {
        return userPlatformCategory;
    }

    @Override
    public String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String getUserAdvertisingId() {
        // Reads a shared singleton helper on every call, so the header reflects whatever id that
        // helper holds at that moment.
        return GoogleAdvertiserIdHelper.getInstance().getAdvertiserId();
    }

    @Override
    public UserLocation getUserLocation() {
        // Delegates on each call, so the location is as current as the location helper's own
        // value.
        return locationHelper.getUserLocation();
    }
}
