package com.taltatia.common.brochures;

import com.taltatia.common.network.model.Brochures;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry point for building Brochures lists from a URL, from a JSON array, from segmented JSON, or
 * as an empty list.
 */
public interface BrochuresManager {

    /**
     * Fetch brochures from a url
     * @param url to fetch brochures from
     * @return the parsed brochures returned from that url
     */
    Brochures createFromRemote(String url) throws IOException;

    /**
     * Create a list of brochures from a JSONArray
     * @param brochuresJSON json array to create brochures from
     * @return the parsed brochures from the json array
     */
    Brochures createFromJson(JSONArray brochuresJSON);

    /**
     * Create a list of brochures that doesn't have any brochures
     * @return an empty brochures object with location params and sectorfilters set
     */
    Brochures createEmpty();


    /**
     * Create a brochures list from more than one (part) list (segmentation)
     * @param brochuresJSON json object that contains the different parts
     * @return the combined brochures of all parts
     */
    Brochures getLastPageDisplayBrochures(JSONObject brochuresJSON) throws IOException, JSONException;

}
