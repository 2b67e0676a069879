/*
 * Parses a brochure list response body into ShelfBrochureResponse objects for Retrofit by reading
 * the whole body as one JSON object and walking its "brochures" array. For each entry it reads the
 * scalar fields, copies a fixed set of keys from the preview and publisher icon objects into maps,
 * and builds the nested Badge and BadgeImage lists before constructing the brochure. Every key
 * read is required: org.json getters throw JSONException on a missing key, and that aborts the
 * whole list rather than skipping one brochure.
 */
package com.taltatia.zenrorix.api.shelf_brochures;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

/**
 * @see {@link retrofit2.Converter}
 */

public class ShelfBrochuresConverter implements Converter<ResponseBody, List<ShelfBrochureResponse>> {


    /**
     * Returns brochures in the same order as the JSON array. An empty "brochures" array yields an
     * empty list, while a missing or non-array "brochures" key fails the whole call.
     */
    @Override
    public List<ShelfBrochureResponse> convert(ResponseBody value) throws IOException {

        List<ShelfBrochureResponse> brochures = new ArrayList<>();

        try {

            // value.string() buffers the entire body into memory and consumes it, so the body
            // cannot be read a second time.
            JSONArray brochuresJson = new JSONObject(value.string()).getJSONArray("brochures");

            for (int i = 0; i < brochuresJson.length(); i++) {

                JSONObject brochureJSON = brochuresJson.getJSONObject(i);

                long id = brochureJSON.getLong("id");
                String title = brochureJSON.getString("title");
                String type = brochureJSON.getString("type");
                int pageCount = brochureJSON.getInt("pageCount");
                long publisherId = brochureJSON.getLong("publisherId");
                String publisherName = brochureJSON.getString("publisherName");
                String publisherType = brochureJSON.getString("publisherType");

                // Validity and publication dates are kept as the raw strings from the JSON, and no
                // date parsing or checking happens here.
                String validFrom = brochureJSON.getString("validFrom");
                String validUntil = brochureJSON.getString("validUntil");
                String publishedFrom = brochureJSON.getString("publishedFrom");
                // The JSON key is "hideValidity", which differs from the local variable name.
                boolean hideValidityText = brochureJSON.getBoolean("hideValidity");

                // Only these six keys are copied, under the same names as in the JSON, so readers
                // must look them up by these strings. Any other keys in previewUrls are ignored,
                // and a missing one throws.
                JSONObject previewUrlsJson = brochureJSON.getJSONObject("previewUrls");
                Map<String, String> previewUrls = new HashMap<>();
                previewUrls.put("ipadPreview", previewUrlsJson.getString("ipadPreview"));
                previewUrls.put("iphoneFullscreen", previewUrlsJson.getString("iphoneFullscreen"));
                previewUrls.put("iphonePreview", previewUrlsJson.getString("iphonePreview"));
                previewUrls.put("largePreview", previewUrlsJson.getString("largePreview"));
                previewUrls.put("preview_260x270", previewUrlsJson.getString("preview_260x270"));
                previewUrls.put("smallPreview", previewUrlsJson.getString("smallPreview"));

                double minDistance = brochureJSON.getDouble("minDistance");
                boolean hasCoupons = brochureJSON.getBoolean("hasCoupons");

                // The badges array may be empty, giving an empty list, but the key itself must be
                // present.
                JSONArray badgesJson = brochureJSON.getJSONArray("badges");

                List<ShelfBrochureResponse.Badge> badges = new ArrayList<>();

                // Each badge's images are collected before its Badge is built, so every badge
                // keeps the image order from the JSON.
                for (int badgeIndex = 0; badgeIndex < badgesJson.length(); badgeIndex++) {

                    JSONObject badgeJson = badgesJson.getJSONObject(badgeIndex);

                    String position = badgeJson.getString("position");
                    JSONArray badgeImagesJson = badgeJson.getJSONArray("badgeImages");

                    List<ShelfBrochureResponse.BadgeImage> badgeImages = new ArrayList<>();

                    for (int imageIndex = 0; imageIndex < badgeImagesJson.length(); imageIndex++) {

                        JSONObject badgeImageJson = badgeImagesJson.getJSONObject(imageIndex);

                        String badgeType = badgeImageJson.getString("type");
                        String path = badgeImageJson.getString("path");

                        badgeImages.add(new ShelfBrochureResponse.BadgeImage(badgeType, path));

                    }

                    ShelfBrochureResponse.Badge badgeResponse = new ShelfBrochureResponse.Badge(position, badgeImages);
                    badges.add(badgeResponse);

                }

                // This is the same fixed-key copy as the preview map: exactly these six icon
                // entries, keyed by their JSON names.
                JSONObject publisherPreviewUrlsJson = brochureJSON.getJSONObject("publisherIconUrls");
                Map<String, String> publisherIconUrls = new HashMap<>();
                publisherIconUrls.put("icon_128x128", publisherPreviewUrlsJson.getString("icon_128x128"));
                publisherIconUrls.put("icon_64x64", publisherPreviewUrlsJson.getString("icon_64x64"));
                publisherIconUrls.put("smallPublisherLogoUrl", publisherPreviewUrlsJson.getString("smallPublisherLogoUrl"));
                publisherIconUrls.put("largePublisherLogoUrl", publisherPreviewUrlsJson.getString("largePublisherLogoUrl"));
                publisherIconUrls.put("icon_224x157", publisherPreviewUrlsJson.getString("icon_224x157"));
                publisherIconUrls.put("icon_448x314", publisherPreviewUrlsJson.getString("icon_448x314"));

                ShelfBrochureResponse brochure = new ShelfBrochureResponse(
                        id, type, title, pageCount, publisherId, publisherName, publisherType, validFrom,
                        validUntil, publishedFrom, previewUrls, minDistance, hasCoupons,
                        badges, publisherIconUrls, hideValidityText
                );

                brochures.add(brochure);

            }

            return brochures;

        } catch (JSONException e) {
            // Any JSONException, whether from a missing key or a value that cannot be converted,
            // becomes an unchecked RuntimeException. Callers therefore do not see it as an
            // IOException, and no partial list is returned.
            throw new RuntimeException("Parsing error. ");
        }

    }

}
