/*
 * Holds the response's _embedded object, and getEmbedded returns null when that key is absent.
 */
package com.taltatia.zenrorix.api.sio.search.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the offer search: the found offers sit in its "_embedded" part.
 */
public class SioSearchResponse {

    @SerializedName("_embedded")
    private Embedded embedded;

    public Embedded getEmbedded() {
        return embedded;
    }
}
