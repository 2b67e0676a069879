/*
 * Converts a raw HTTP body into publisher value objects. The body must be a JSON object whose
 * "suggestedPublishers" array holds objects with publisherId, publisherType and
 * mobileOnboardingFactor.
 */
package com.taltatia.zenrorix.api.suggested_publishers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class SuggestedPublishersConverter implements Converter<ResponseBody, List<SuggestedPublisherResponse>> {

    @Override
    public List<SuggestedPublisherResponse> convert(ResponseBody value) throws IOException {
        List<SuggestedPublisherResponse> publishers = new ArrayList<>();
        try {
            // value.string() reads and consumes the whole body, so it can be parsed only once.
            JSONObject withPublishers = new JSONObject(value.string());
            JSONArray publishersJson = withPublishers.getJSONArray("suggestedPublishers");

            for (int i = 0; i < publishersJson.length(); i++) {
                JSONObject publisherJSON = publishersJson.getJSONObject(i);
                long publisherId = publisherJSON.getLong("publisherId");
                String publisherType = publisherJSON.getString("publisherType");
                int mobileOnboardingFactor = publisherJSON.getInt("mobileOnboardingFactor");
                publishers.add(new SuggestedPublisherResponse(publisherId, publisherType, mobileOnboardingFactor));
            }
        } catch (JSONException e) {
            // A missing key, a wrong type or malformed JSON becomes an unchecked exception, while
            // an empty array instead yields an empty list.
            throw new RuntimeException("Parsing error. ");
        }
        return publishers;
    }
}
