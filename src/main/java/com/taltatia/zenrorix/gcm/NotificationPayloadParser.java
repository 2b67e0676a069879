/*
 * Turns a JSON array payload into NotificationFavorite objects for NotificationMapper to group;
 * the constants name the fields read from each element.
 */
package com.taltatia.zenrorix.gcm;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationPayloadParser {
    public static final String BROCHURE_ID = "brochure_id";
    public static final String PRODUCT_PAGE = "product_page";
    public static final String PUBLISHER_NAME = "publisher_name";
    public static final String PRODUCT_NAME = "product_name";
    public static final String SECTOR_NAME = "sector_name";
    public static final String MALL_NAME = "mall_name";

    /**
     * Package-private, so only dependency injection or code in this package creates parsers.
     */
    @Inject
    NotificationPayloadParser() {}

    /**
     * Parses JSON string with relevant notification data intended for later notification building.
     * @param jsonString JSON array of objects with the fields brochure_id, product_page,
     *                   publisher_name, product_name, sector_name and mall_name
     * @return list of notification favorites
     */
    public List<NotificationFavorite> parseJsonString(final String jsonString) {
        List<NotificationFavorite> favoriteList = new ArrayList<>();

        // A JSONException, from an unparsable string or a non-object element, ends parsing. The
        // list then holds only the elements read before it, so [{...},5] yields one favorite.
        try {
            JSONArray jsonArray = new JSONArray(jsonString);

            for(int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                // A missing brochure_id or product_page defaults to 0, and a missing name to "".
                // An element with no names at all becomes a retailer favorite with an empty
                // publisher name.
                NotificationFavorite favorite = new NotificationFavorite(jsonObject.optLong(BROCHURE_ID), jsonObject.optInt(PRODUCT_PAGE));
                favorite.setPublisherName(jsonObject.optString(PUBLISHER_NAME, ""));
                favorite.setProductName(jsonObject.optString(PRODUCT_NAME, ""));
                favorite.setSectorName(jsonObject.optString(SECTOR_NAME, ""));
                favorite.setMallName(jsonObject.optString(MALL_NAME, ""));

                favoriteList.add(favorite);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return favoriteList;
    }
}
