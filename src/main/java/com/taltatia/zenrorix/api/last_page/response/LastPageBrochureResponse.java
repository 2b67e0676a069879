/*
 * Gson model of the whole last-page answer: four brochure lists grouped as publisher, retailer,
 * sector and popular, each read through a getter.
 */
package com.taltatia.zenrorix.api.last_page.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class LastPageBrochureResponse {
    /**
     * Each list starts empty, so an absent key gives an empty list rather than null, though an
     * explicit JSON null still overwrites it with null.
     */
    @SerializedName("publisherBrochures")
    @Expose
    private List<LastPageBrochure> publisherBrochures = new ArrayList<>();
    @SerializedName("retailerBrochures")
    @Expose
    private List<LastPageBrochure> retailerBrochures = new ArrayList<>();
    @SerializedName("sectorBrochures")
    @Expose
    private List<LastPageBrochure> sectorBrochures = new ArrayList<>();
    @SerializedName("popularBrochures")
    @Expose
    private List<LastPageBrochure> popularBrochures = new ArrayList<>();

    public List<LastPageBrochure> getPublisherBrochures() {
        return publisherBrochures;
    }

    public List<LastPageBrochure> getRetailerBrochures() {
        return retailerBrochures;
    }

    public List<LastPageBrochure> getSectorBrochures() {
        return sectorBrochures;
    }

    public List<LastPageBrochure> getPopularBrochures() {
        return popularBrochures;
    }
}
