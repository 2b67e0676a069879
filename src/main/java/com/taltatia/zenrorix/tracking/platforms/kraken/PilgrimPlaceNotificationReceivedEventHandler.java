/*
 * Posts a JSON visit record whenever a tracking event with type code 82 arrives, to the URL in the
 * kraken_compound_event_url string resource, which is read once at construction. getBody casts the
 * event to PilgrimPlaceNotificationReceived. map then serialises a Visit built from the event's
 * current place, the backfill flag, the install or session id, the cached login id and a UTC
 * timestamp taken when the record is mapped.
 */
package com.taltatia.zenrorix.tracking.platforms.kraken;

import android.content.Context;

import com.taltatia.common.installation.InstallationManager;
import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.pilgrim.Visit;
import com.taltatia.zenrorix.repository.login.CognitoRepository;
import com.taltatia.zenrorix.tracking.events.PilgrimPlaceNotificationReceived;
import com.taltatia.zenrorix.tracking.external.HttpRequestTracker;
import com.foursquare.pilgrim.CurrentPlace;
import com.google.gson.GsonBuilder;
import com.velmenix.android.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class PilgrimPlaceNotificationReceivedEventHandler extends KrakenTrackingPostEventHandler {

    private final String url;
    private final InstallationManager installationManager;
    private final CognitoRepository cognitoRepository;

    public PilgrimPlaceNotificationReceivedEventHandler(HttpRequestTracker httpRequestTracker, Context context, InstallationManager installationManager, CognitoRepository cognitoRepository) {
        super(httpRequestTracker);
        this.url = context.getString(R.string.kraken_compound_event_url);
        this.installationManager = installationManager;
        this.cognitoRepository = cognitoRepository;
    }

    @Override
    protected boolean shouldHandle(TrackingEvent trackingEvent) {
        return (trackingEvent.getType() == 82);
    }

    @Override
    protected String getUrl(TrackingEvent trackingEvent) {
        return url;
    }

    @Override
    protected String getBody(TrackingEvent trackingEvent) {
        PilgrimPlaceNotificationReceived pilgrimPlaceNotificationReceived = (PilgrimPlaceNotificationReceived) trackingEvent;
        return map(pilgrimPlaceNotificationReceived.getCurrentPlace(), pilgrimPlaceNotificationReceived.isBackfillNotification());
    }

    private String map(CurrentPlace currentPlace, boolean isBackfillNotification) {
        // Gson is told to serialise special floating-point values, so NaN or infinite doubles in
        // the place data are written out instead of making toJson throw. Null fields, such as a
        // missing cached login id, are left out because serializeNulls is not set.
        return new GsonBuilder()
                .serializeSpecialFloatingPointValues()
                .create()
                .toJson(new Visit.Builder()
                        .eventName("PILGRIM")
                        .version("v2")
                        .eventTimestamp(formatTimestamp(new Date()))
                        .platform("ANDROID")
                        .appVersion("11.13.1_852")
                        .installID(installationManager.getInstallationOrSessionId())
                        .loginId(cognitoRepository.getCachedCognitoId())
                        .pilgrimSDK("1.1.13")
                        .callBackType(isBackfillNotification ? "handleBackfillNotification" : "handlePlaceNotification")
                        .currentPlace(currentPlace)
                        .build());
    }

    private static String formatTimestamp(Date date) {
        // A new formatter is created on each call so that SimpleDateFormat, which is not
        // thread-safe, is never shared; Locale.US keeps the digits ASCII whatever the device
        // locale.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        // The trailing Z is a quoted literal, so the text means UTC only because the zone is set
        // here; without this line the device's local time would be labelled Z.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
