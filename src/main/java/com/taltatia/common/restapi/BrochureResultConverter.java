/*
 * Parses a JSON object whose _embedded.brochures array lists brochures, building one
 * BrochureRestResult per element through its Builder, in array order. A body without _embedded
 * yields an empty list. fromId maps the API's type string onto the two-value Type enum.
 */
package com.taltatia.common.restapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Result converter, used to parse RetroFit result and fill it into {@link BrochureRestResult} DTO class
 */
class BrochureResultConverter implements Converter<ResponseBody, List<BrochureRestResult>> {

	@Override
	public List<BrochureRestResult> convert(ResponseBody value) throws IOException {
		Reader ir = new InputStreamReader(value.byteStream());
		JsonObject obj = new JsonParser().parse(ir).getAsJsonObject();
		List<BrochureRestResult> resultList;
		// An absent _embedded key means no matches and gives an empty list, not an exception.
		if (obj.get("_embedded") == null) {
			resultList = new ArrayList<>();
		} else {
			JsonArray brochuresJson = obj.get("_embedded").getAsJsonObject().get("brochures").getAsJsonArray();
			resultList = new ArrayList<>(brochuresJson.size());
			for (int i = 0; i < brochuresJson.size(); i++) {
				JsonObject brochureJson = brochuresJson.get(i).getAsJsonObject();
				BrochureRestResult.Builder brb = new BrochureRestResult.Builder();
				brb.setTitle(brochureJson.get("title").getAsString());
				brb.setId(brochureJson.get("id").getAsLong());
				// A JSON null page count becomes 0. The key itself must be present, because get
				// returns Java null for a missing key and isJsonNull would then throw.
				if (brochureJson.get("pageCount").isJsonNull()) {
					brb.setPageCount(0);
				} else {
					brb.setPageCount(brochureJson.get("pageCount").getAsInt());
				}
				brb.setHideValidityDate(brochureJson.get("hideValidityDate").getAsBoolean());
				brb.setType(fromId(brochureJson.get("type").getAsString()));
				brb.setValidFrom(brochureJson.get("validFrom").getAsString());
				brb.setValidUntil(brochureJson.get("validUntil").getAsString());
				brb.setPublishedFrom(brochureJson.get("publishedFrom").getAsString());
				brb.setHasCoupons(brochureJson.get("hasCoupons").getAsBoolean());
				brb.setHasProducts(brochureJson.get("hasProducts").getAsBoolean());
				// The JSON key is spelled hasLinkOuts, with a capital O, unlike the DTO field.
				brb.setHasLinkouts(brochureJson.get("hasLinkOuts").getAsBoolean());
				//images
				JsonArray brochureImagesJsonArray = brochureJson.get("brochureImages").getAsJsonArray();
				// Images are keyed by their size string, and a repeated size keeps the last URL.
				Map<String, String> imagesMap = new HashMap<>(brochureImagesJsonArray.size());
				for (int j = 0; j < brochureImagesJsonArray.size(); j++) {
					JsonObject imageJson = brochureImagesJsonArray.get(j).getAsJsonObject();
					imagesMap.put(imageJson.get("size").getAsString(), imageJson.get("url").getAsString());
				}
				brb.setBrochureImages(imagesMap);
				resultList.add(brb.build());
			}

		}
		return resultList;
	}

	/**
	 * Extract brochure type from its string Id
	 *
	 * @param id type string as delivered by the REST API
	 * @return brochure type, {@link BrochureRestResult.Type#REGULAR} for unknown ids
	 */
	public static BrochureRestResult.Type fromId(String id) {
		BrochureRestResult.Type type;
		// A switch on a null String throws NullPointerException. Matching is case-sensitive:
		// "DYNAMIC" gives DYNAMIC, while "BROCHURE", "LEAFLET" and "dynamic" all give REGULAR.
		switch (id) {
			case "DYNAMIC":
				type = BrochureRestResult.Type.DYNAMIC;
				break;
			case "BROCHURE":
				type = BrochureRestResult.Type.REGULAR;
				break;
			default:
				type = BrochureRestResult.Type.REGULAR;
		}
		return type;
	}
}
