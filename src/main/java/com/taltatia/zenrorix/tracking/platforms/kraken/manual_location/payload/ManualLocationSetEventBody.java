/*
 * Top-level JSON object sent for the event, holding event_name, version and the converted place;
 * the handler fills it with "manual_localization" and "1".
 */
package com.taltatia.zenrorix.tracking.platforms.kraken.manual_location.payload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ManualLocationSetEventBody {
    @SerializedName("event_name")
    @Expose
    public String eventName;

    @SerializedName("version")
    @Expose
    public String version;

    @SerializedName("place")
    @Expose
    public KrakenPlace place;

    /**
     * Stores the references as given, without copying them or checking for null.
     */
    public ManualLocationSetEventBody(String eventName, String version, KrakenPlace place) {
        this.eventName = eventName;
        this.version = version;
        this.place = place;
    }
}
