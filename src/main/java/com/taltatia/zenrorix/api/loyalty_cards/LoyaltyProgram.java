/*
 * Gson-filled model of one loyalty program as returned by the API, read only through getters.
 */
package com.taltatia.zenrorix.api.loyalty_cards;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoyaltyProgram {

    private String id;
    private String name;
    private String image;
    /**
     * The JSON keys differ from the field names here and for authenticationMethod, so these
     * annotations are needed for the fields to be filled.
     */
    @SerializedName("image-bg-color")
    private String imageBgColor;

    /**
     * Stays null when the response has no retailers key.
     */
    private List<Retailer> retailers = null;

    @SerializedName("authentication")
    private String authenticationMethod;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getImageBgColor() {
        return imageBgColor;
    }

    public List<Retailer> getRetailers() {
        return retailers;
    }

    public String getAuthenticationMethod() {
        return authenticationMethod;
    }
}
