/*
 * Gson model holding a portrait and a landscape entry for the tablet layout. It has the same shape
 * as Phone, so both decode from objects with these two keys. A key absent from the JSON leaves its
 * field null.
 */
package com.taltatia.zenrorix.api.offer_banner.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tablet {
    /**
     * Bound to the JSON key "portrait"; no default is filled in when the key is absent.
     */
    @SerializedName("portrait")
    @Expose
    private Portrait portrait;

    @SerializedName("landscape")
    @Expose
    private Landscape landscape;

    public Tablet() {
    }

    /**
     * Sets both orientations directly, without going through Gson.
     */
    public Tablet(Portrait portrait, Landscape landscape) {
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
