/*
 * Parses a JSON object whose _embedded.publishers array lists publishers into PublisherRestResult
 * objects, one per element, in array order, reading id, displayName and publisherType.
 */
package com.taltatia.common.restapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Result converter, used to parse RetroFit result and fill it into {@link PublisherRestResult} DTO class
 */
class PublisherResultConverter implements Converter<ResponseBody, List<PublisherRestResult>> {

	@Override
	public List<PublisherRestResult> convert(ResponseBody value) throws IOException {
		Reader ir = new InputStreamReader(value.byteStream());
		// Unlike the brochure converter, this does not treat a body without _embedded as empty:
		// get returns null and the chained call throws NullPointerException. The local
		// brochuresJson holds the publisher array.
		JsonArray brochuresJson = new JsonParser().parse(ir).getAsJsonObject().get("_embedded").getAsJsonObject().get("publishers").getAsJsonArray();
		List<PublisherRestResult> resultList = new ArrayList<>(brochuresJson.size());
		for (int i = 0; i < brochuresJson.size(); i++) {
			JsonObject publisherJson = brochuresJson.get(i).getAsJsonObject();
			PublisherRestResult br = new PublisherRestResult(
					publisherJson.get("id").getAsLong(),
					publisherJson.get("displayName").getAsString(),
					publisherJson.get("publisherType").getAsString()
			);
			resultList.add(br);
		}
		return resultList;
	}

}
