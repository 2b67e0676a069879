/*
 * Contract for building a Brochure from JSON, either with default page image sizes or with
 * caller-chosen image and zoom size labels.
 */
package com.taltatia.common.brochures;

import com.taltatia.common.network.model.Brochure;

import org.json.JSONObject;

public interface BrochureParser {
    Brochure parseBrochure(JSONObject jsonObject, boolean highResPrevAndThumb);

    Brochure parseBrochure(JSONObject jsonObject, String imageType, String zoomType, boolean highResPrevAndThumb);
}
