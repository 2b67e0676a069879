package com.taltatia.zenrorix.api.categories.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Data model class which contains categories list which is received from the API.
 * This class is used by gson for parsing the response.
 */
public class CategoriesApiResponse {
    /**
     * Defaults to an empty list when "sectors" is missing. An explicit null in the JSON still
     * yields null.
     */
    @Expose
    @SerializedName("sectors")
    private List<SectorApiResponse> sectors = new ArrayList<>();

    public List<SectorApiResponse> getSectors() {
        return sectors;
    }
}
