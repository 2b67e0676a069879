/*
 * Gson model holding a portrait and a landscape entry for the phone layout. Either field stays
 * null when its JSON key is missing. The same structure is repeated in Tablet.
 */
package com.taltatia.zenrorix.api.offer_banner.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Phone {
    /**
     * Bound to the JSON key "portrait"; the Portrait type carries the data for the upright
     * orientation.
     */
    @SerializedName("portrait")
    @Expose
    private Portrait portrait;

    @SerializedName("landscape")
    @Expose
    private Landscape landscape;

    public Phone() {
    }

    /**
     * Sets both orientations directly, without going through Gson.
     */
    public Phone(Portrait portrait, Landscape landscape) {
        this.portrait = portrait;
        this.landscape = landscape;
    }

    public Portrait getPortrait() {
        return portrait;
    }

    public void setPortrait(Portrait portrait) {
        this.portrait = portrait;
    }

    public Landscape getLandscape() {
        return landscape;
    }

    public void setLandscape(Landscape landscape) {
        this.landscape = landscape;
    }
}
