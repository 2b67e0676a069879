/*
 * Gson wrapper for a response that lists loyalty programs under the "LoyaltyPrograms" key.
 */
package com.taltatia.zenrorix.api.loyalty_cards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LoyaltyProgramsListApiReponse {

    /**
     * Gson runs the no-arg constructor, so the list stays empty if the key is absent; an explicit
     * null in the JSON still replaces it.
     */
    @SerializedName("LoyaltyPrograms")
    @Expose
    private List<LoyaltyProgram> loyaltyPrograms = new ArrayList<>();

    public List<LoyaltyProgram> getLoyaltyPrograms() {
        return loyaltyPrograms;
    }
}
