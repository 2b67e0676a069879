/*
 * On a type 0 event, emits three Google Analytics events together, covering screen orientation,
 * connection kind, and whether this launch directly follows installation, which is labelled with
 * the location mechanism. shouldHandle also requires a network and an unset "app_start_tracked"
 * flag in settings. onTagged sets that flag, so later type 0 events are rejected once it has run.
 * map returns the events in a fixed order: orientation, connection, location mechanism.
 */
package com.taltatia.zenrorix.tracking.platforms.google_analytics.event_handlers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.taltatia.common.location.LocationHelper;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsEvent;
import com.taltatia.common.tracking.platforms.google_analytics.GoogleAnalyticsTracker;
import com.taltatia.common.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class AppStartEventHandler extends GoogleAnalyticsEventListHandler {

    private final Context context;
    private final DeviceUtils deviceUtils;
    private final LocationHelper locationHelper;

    public AppStartEventHandler(SettingsStorage settingsStorage, GoogleAnalyticsTracker analyticsTracker,
                                LocationHelper locationHelper, Context context, DeviceUtils deviceUtils) {
        super(settingsStorage, analyticsTracker);
        this.locationHelper = locationHelper;
        this.context = context;
        this.deviceUtils = deviceUtils;
    }

    @Override
    public boolean shouldHandle(TrackingEvent trackingEvent) {
        // The conditions short-circuit left to right, so settings are read only for type 0 events
        // while a network is available. The false default means a device with no stored flag
        // counts as not yet tracked.
        return trackingEvent.getType() == 0 &&
                deviceUtils.isNetworkAvailable() &&
                !mSettingsStorage.readBooleanValue("app_start_tracked", false);
    }

    @Override
    public List<GoogleAnalyticsEvent> map(TrackingEvent trackingEvent) {

        // Each event is built from device state read at mapping time, not from fields of the
        // incoming tracking event.
        final GoogleAnalyticsEvent orientationEvent = createOrientationEvent();
        final GoogleAnalyticsEvent connectionEvent = createConnectionEvent();
        final GoogleAnalyticsEvent locationMechanismEvent = createLocationMechanismEvent();

        List<GoogleAnalyticsEvent> eventList = new ArrayList<GoogleAnalyticsEvent>();
        eventList.add(orientationEvent);
        eventList.add(connectionEvent);
        eventList.add(locationMechanismEvent);

        return eventList;
    }

    private GoogleAnalyticsEvent createOrientationEvent() {
        final GoogleAnalyticsEvent orientationEvent = new GoogleAnalyticsEvent();
        orientationEvent.setCategory("PageOrientation");
        // Every orientation other than landscape, including an undefined one, is reported as
        // portrait.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientationEvent.setAction("SetToLandscape");
        } else {
            orientationEvent.setAction("SetToPortrait");
        }

        orientationEvent.setLabel("AppStart");

        return orientationEvent;
    }

    private GoogleAnalyticsEvent createConnectionEvent() {
        final GoogleAnalyticsEvent connectionEvent = new GoogleAnalyticsEvent();
        connectionEvent.setCategory("Connection");
        connectionEvent.setAction("AppStart");
        // Anything that isWifi does not confirm is labelled "Cellular".
        if (deviceUtils.isWifi()) {
            connectionEvent.setLabel("WIFI");
        } else {
            connectionEvent.setLabel("Cellular");
        }
        return connectionEvent;
    }

    private GoogleAnalyticsEvent createLocationMechanismEvent() {
        final GoogleAnalyticsEvent locationMechanismEvent = new GoogleAnalyticsEvent();
        locationMechanismEvent.setCategory("UserLocationMechanism");
        PackageInfo packageInfo = null;
        // If the package lookup fails, the error is logged and packageInfo stays null, which falls
        // through to the "AppStart" action below.
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Hipster.e(e, "Failed getting package info");
        }
        // Equal install and update times mean the app has not been updated since installation. For
        // example, both times equal to 1000 give "AppInstall", while a later lastUpdateTime gives
        // "AppStart".
        if (packageInfo != null && packageInfo.firstInstallTime == packageInfo.lastUpdateTime) {
            locationMechanismEvent.setAction("AppInstall");
        } else {
            locationMechanismEvent.setAction("AppStart");
        }

        locationMechanismEvent.setLabel(locationHelper.getLocationMechanism());
        return locationMechanismEvent;
    }

    @Override
    void onTagged(List<GoogleAnalyticsEvent> trackingEvent) {
        super.onTagged(trackingEvent);
        // Persisting the flag is what makes shouldHandle refuse further type 0 events. It runs
        // after the base class's onTagged has handled the list.
        mSettingsStorage.saveBooleanValue("app_start_tracked", true);
    }
}
