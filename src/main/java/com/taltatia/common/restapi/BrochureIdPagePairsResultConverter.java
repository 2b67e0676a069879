/*
 * Turns a response body holding a JSON array into a list of BrochureIdPagePairsRestResult, one per
 * element, in array order. Each element must be an object with brochureId, page and a
 * previewImages array. parsePreviewImages folds that array into a size-to-URL map. A missing key
 * makes get return null, so the chained getAs call throws a runtime exception rather than an
 * IOException.
 */
package com.taltatia.common.restapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
 * REST result converter for collection of brochure id & page pairs
 */
public class BrochureIdPagePairsResultConverter implements Converter<ResponseBody, List<BrochureIdPagePairsRestResult>> {

	@Override
	public List<BrochureIdPagePairsRestResult> convert(ResponseBody value) throws IOException {
		Reader inputStreamReader = new InputStreamReader(value.byteStream());

		// The root must be a JSON array; any other root makes getAsJsonArray throw
		// IllegalStateException.
		JsonArray rootArray = new JsonParser().parse(inputStreamReader).getAsJsonArray();
		List<BrochureIdPagePairsRestResult> brochureIdPagePairsRestResultList = new ArrayList<>(rootArray.size());

		for (JsonElement jsonElement : rootArray) {
			JsonObject brochureIdPagePairJson = jsonElement.getAsJsonObject();

			long brochureId = brochureIdPagePairJson.get("brochureId").getAsLong();
			int page = brochureIdPagePairJson.get("page").getAsInt();
			Map<String, String> previewImages =
					parsePreviewImages(brochureIdPagePairJson.get("previewImages").getAsJsonArray());

			BrochureIdPagePairsRestResult brochureIdPagePairsRestResult =
					new BrochureIdPagePairsRestResult(brochureId, page, previewImages);
			brochureIdPagePairsRestResultList.add(brochureIdPagePairsRestResult);
		}

		return brochureIdPagePairsRestResultList;
	}

	private Map<String, String> parsePreviewImages(JsonArray previewImagesJson) {
		// The map is sized to the array length. When two entries share a size, the later URL
		// overwrites the earlier, so [{size:"s",url:"a"},{size:"s",url:"b"}] gives {s=b}.
		Map<String, String> previewImages = new HashMap<>(previewImagesJson.size());

		for (JsonElement imageJsonElement : previewImagesJson) {
			JsonObject imageJsonObject = imageJsonElement.getAsJsonObject();
			String size = imageJsonObject.get("size").getAsString();
			String url = imageJsonObject.get("url").getAsString();
			previewImages.put(size, url);
		}

		return previewImages;
	}

}
