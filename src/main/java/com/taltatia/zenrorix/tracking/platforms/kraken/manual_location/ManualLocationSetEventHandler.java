/*
 * Sends a manually chosen place as a JSON POST event. Only tracking events of type 83 are
 * accepted, and each one goes to a single URL read from string resources at construction. The body
 * is built by converting the event's Place into a KrakenPlace and wrapping it with a fixed event
 * name and version.
 */
package com.taltatia.zenrorix.tracking.platforms.kraken.manual_location;

import android.content.Context;

import com.taltatia.common.tracking.events.TrackingEvent;
import com.taltatia.zenrorix.tracking.events.ManualLocationSet;
import com.taltatia.zenrorix.tracking.external.HttpRequestTracker;
import com.taltatia.zenrorix.tracking.platforms.kraken.KrakenTrackingPostEventHandler;
import com.taltatia.zenrorix.tracking.platforms.kraken.manual_location.payload.KrakenPlace;
import com.taltatia.zenrorix.tracking.platforms.kraken.manual_location.payload.ManualLocationSetEventBody;
import com.google.android.gms.location.places.Place;
import com.google.gson.GsonBuilder;
import com.velmenix.android.R;

public class ManualLocationSetEventHandler extends KrakenTrackingPostEventHandler {
    private final String url;

    public ManualLocationSetEventHandler(HttpRequestTracker httpRequestTracker, Context context) {
        super(httpRequestTracker);
        url = context.getString(R.string.kraken_compound_event_url);
    }

    @Override
    protected boolean shouldHandle(TrackingEvent trackingEvent) {
        return trackingEvent.getType() == 83;
    }

    @Override
    protected String getUrl(TrackingEvent event) {
        return url;
    }

    @Override
    protected String getBody(TrackingEvent event) {
        // The cast throws ClassCastException for any event that is not a ManualLocationSet, so
        // this expects only events that pass shouldHandle to reach it.
        return map(((ManualLocationSet) event).getPlace());
    }

    private String map(Place place) {
        ManualLocationSetEventBody body = new ManualLocationSetEventBody(
                "manual_localization",
                "1",
                KrakenPlace.from(place));

        // serializeSpecialFloatingPointValues lets Gson write NaN or Infinity in lat, lng or
        // rating instead of throwing IllegalArgumentException.
        return new GsonBuilder()
                .serializeSpecialFloatingPointValues()
                .create()
                .toJson(body);
    }
}
