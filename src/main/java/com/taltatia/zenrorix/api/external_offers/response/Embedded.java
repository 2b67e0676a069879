/*
 * Wraps the embedded part of an external-offers response, giving Gson a target for the offer list.
 */
package com.taltatia.zenrorix.api.external_offers.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class Embedded {

    // Gson fills this from the JSON key "content:externalOffers"; if that key is absent, the
    // getter returns null.
    @SerializedName("content:externalOffers")
    @Expose
    private List<ContentExternalOffer> contentExternalOffers = null;

    public List<ContentExternalOffer> getContentExternalOffers() {
        return contentExternalOffers;
    }
}
