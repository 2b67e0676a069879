/*
 * Holds the offer list that Gson reads from the JSON key "contents"; the field stays null when
 * that key is absent.
 */
package com.taltatia.zenrorix.api.sio.search.response;

import com.taltatia.zenrorix.api.v2.model.Offer;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Embedded {

    @SerializedName("contents")
    private List<Offer> content = null;

    public List<Offer> getContent() {
        return content;
    }

    public void setContent(List<Offer> content) {
        this.content = content;
    }

}
