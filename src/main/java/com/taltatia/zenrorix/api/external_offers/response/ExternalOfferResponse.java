/*
 * Top-level shape of an external-offers response in HAL style: an _embedded block holding the
 * offer list and a _links block.
 */
package com.taltatia.zenrorix.api.external_offers.response;

import com.taltatia.api.content.model.hal.Links;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class ExternalOfferResponse {

    @SerializedName("_embedded")
    @Expose
    private Embedded embedded;
    @SerializedName("_links")
    @Expose
    private Links links;

    public Embedded getEmbedded() {
        return embedded;
    }

    public Links getLinks() {
        return links;
    }

    // Replaces only the links; the embedded offers stay as they were deserialized.
    public void setLinks(Links examplePojo) {
        this.links = examplePojo;
    }

}
