/*
 * Turns server JSON for coupons and publishers into ContentValues rows, builds store attach and
 * detach rows, and supplies raw SQL strings for the coupon tables. Every method is static and
 * stateless. Parsing produces values that a caller then writes. The query builders cover coupons
 * grouped by publisher, coupons of one publisher, and coupons by id list, each with an optional
 * restriction to coupons that have a store attached.
 */
package com.taltatia.zenrorix.coupon;

import android.content.ContentValues;
import android.database.DatabaseUtils;

import com.taltatia.common.log.Hipster;
import com.taltatia.common.utils.DateHelper;
import com.taltatia.zenrorix.network.stores.Store;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The CouponHelper helps parsing json objects into ContentValues to be written into the
 * coupon provider.
 */
class CouponHelper {

    /**
     * JSON keys of the nested objects that hold image URLs.
     */
    private static final String PUBLISHER_ICON_URLS = "publisherIconUrls";
    private static final String COUPON_IMAGE = "couponImageUrls";
    private static final String BARCODE_IMAGE = "barcodeImageUrls";

    /**
     * Size suffixes appended to "image" to form image keys, e.g. SMALL gives "image_320x280".
     */
    private static final String NORMAL = "_760x672";
    private static final String SMALL = "_320x280";
    private static final String NORMAL2X = "_1216x1072";

    /**
     * Size suffixes appended to "barcode", e.g. BARCODE_SMALL gives "barcode_320x140".
     */
    private static final String BARCODE_SMALL = "_320x140";
    private static final String BARCODE_NORMAL = "_760x336";
    private static final String BARCODE_NORMAL2X = "_1216x536";

    /** given a JSONObject for the list of coupon providers, this creates a ContentValues out of it
     *  to be stored in the local SQLite DB
     */
    static ContentValues createContentValuesForCouponListJSONObject(JSONObject jsonObject) {

        ContentValues values = new ContentValues();

        // The opt getters return defaults (0 or an empty string) for missing keys instead of
        // throwing.
        values.put("publisherId", jsonObject.optInt("publisherId"));
        values.put("publisherName", jsonObject.optString("publisherName"));
        values.put("publisherType", jsonObject.optString("publisherType"));
        values.put("icon_128x128", jsonObject.optJSONObject(PUBLISHER_ICON_URLS).optString("icon_128x128"));
        values.put("icon_64x64", jsonObject.optJSONObject(PUBLISHER_ICON_URLS).optString("icon_64x64"));
        return values;
    }

    /**
     * Builds one coupon row; sLastRefresh is stored as updated_at so rows from the same refresh
     * share that value. Required keys are read with getString and getBoolean, which throw
     * JSONException when absent. The outer catch only prints the trace, so the row built up to
     * that point is still returned.
     */
    static ContentValues createContentValuesForCouponJSONObject(JSONObject jsonObject, long sLastRefresh) {

        ContentValues values = new ContentValues();

        try {
            values.put("_id", jsonObject.optLong("couponId"));
            values.put("brochureId", jsonObject.optLong("brochureId"));
            values.put("publisherId", jsonObject.optInt("publisherId"));
            values.put("pageNumber", jsonObject.optInt("pageNumber"));

            values.put("publisherName", jsonObject.optString("publisherName"));
            values.put("publisherType", jsonObject.optString("publisherType"));

            values.put("icon_128x128", jsonObject.optJSONObject(PUBLISHER_ICON_URLS).optString("icon_128x128"));
            values.put("icon_64x64", jsonObject.optJSONObject(PUBLISHER_ICON_URLS).optString("icon_64x64"));

            // Image columns are set only when the nested object exists; otherwise those keys are
            // absent from the row.
            if (jsonObject.has(COUPON_IMAGE)) {
                values.put("small", jsonObject.optJSONObject(COUPON_IMAGE).optString("image" + SMALL));
                values.put("normal", jsonObject.optJSONObject(COUPON_IMAGE).optString("image" + NORMAL));
                values.put("normal_2x", jsonObject.optJSONObject(COUPON_IMAGE).optString("image" + NORMAL2X));

            }

            if (jsonObject.has(BARCODE_IMAGE)) {

                values.put(" barcode_image_small", jsonObject.optJSONObject(BARCODE_IMAGE).optString("barcode" + BARCODE_SMALL));
                values.put(" barcode_image_normal", jsonObject.optJSONObject(BARCODE_IMAGE).optString("barcode" + BARCODE_NORMAL));
                values.put(" barcode_image_normal2x", jsonObject.optJSONObject(BARCODE_IMAGE).optString("barcode" + BARCODE_NORMAL2X));

            }

            // isNull is true for a missing key or a JSON null, so both cases store an empty string
            // instead of optString's fallback text.
            if (!jsonObject.isNull("title")) {
                values.put("title", jsonObject.optString("title"));
            } else {
                values.put("title", "");
            }

            if (!jsonObject.isNull("description")) {
                values.put("description", jsonObject.optString("description"));
            } else {
                values.put("description", "");
            }

            if (!jsonObject.isNull("saving")) {
                values.put("saving", jsonObject.optString("saving"));
            } else {
                values.put("saving", "");
            }

            // The date is parsed and then formatted with the same format, so only parseable dates
            // are stored, normalized to that format. A ParseException is logged and the column is
            // left out.
            String validFromTextRepresentation = jsonObject.getString("validFrom");
            Date validFromDateObject = null;
            try {
                validFromDateObject = DateHelper.dateInFormat().parse(validFromTextRepresentation);
            } catch (ParseException e) {
                Hipster.e(e);
            }
            if (validFromDateObject != null) {
                values.put("validFrom", DateHelper.dateInFormat().format(validFromDateObject));
            }


            String validUntilTextRepresentation = jsonObject.getString("validUntil");
            Date validUntilDateObject = null;
            try {
                validUntilDateObject = DateHelper.dateInFormat().parse(validUntilTextRepresentation);
            } catch (ParseException e) {
                Hipster.e(e);
            }

            if (validUntilDateObject != null) {
                values.put("validUntil", DateHelper.dateInFormat().format(validUntilDateObject));
            }

            // Worked example for the flag below. If validUntil is 50 hours ahead, 50/24 truncates
            // to 2, plus 1 gives 3, which is flagged. At 80 hours, 3 plus 1 gives 4, which is not
            // flagged. A date 10 hours in the past truncates toward zero to 0, giving 1, so past
            // dates are flagged too.
            long currentTime = Calendar.getInstance().getTimeInMillis();

            // coupons valid for at most three more days are flagged as expiring soon
            if (validUntilDateObject != null && (int)((validUntilDateObject.getTime() - currentTime) / (24 * 60 * 60 * 1000)) + 1 <= 3) {
                values.put("coupon_expires_soon", 1);
            }

            // Each parsed coupon is stored as not marked for deletion.
            values.put("to_be_deleted", 0);
            values.put("updated_at", sLastRefresh);

            // These flags, like redeemed and coupon_expires_soon, are only put when set; otherwise
            // the key is absent from the row.
            if (jsonObject.getBoolean("hideValidity")) {
                values.put("hideValidity", 1);
            }

            // Any status other than "CREATED" counts as redeemed.
            if (!jsonObject.getString("redeemed").equals("CREATED")) {
                values.put("redeemed", 1);
            }

            if (jsonObject.getBoolean("printable")) {
                values.put("printable", 1);
            }

            if (jsonObject.getBoolean("scanable")) {
                values.put("scanable", 1);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return values;
    }

    /**
     * Copies the chosen store's eight fields into store_* columns, so an update attaches the store
     * to a coupon.
     */
    static ContentValues createContentValuesForAddingStoreToCoupon(Store selectedStore) {
        ContentValues values = new ContentValues();

        values.put("store_city", selectedStore.getCity());
        values.put("store_distance", selectedStore.getDistance());
        values.put("store_id", selectedStore.getId());
        values.put("store_lat", selectedStore.getLatitude());
        values.put("store_lng", selectedStore.getLongitude());
        values.put("store_street", selectedStore.getStreet());
        values.put("store_title", selectedStore.getTitle());
        values.put("store_zip", selectedStore.getZip());

        return values;
    }

    /**
     * Mirror of the store-adding method: the same eight columns set to NULL, so an update detaches
     * the store. Queries ending in "store_id NOT null" then skip the coupon.
     */
    static ContentValues createContentValuesForRemovingStoreFromCoupon() {
        ContentValues values = new ContentValues();

        values.putNull("store_city");
        values.putNull("store_distance");
        values.putNull("store_id");
        values.putNull("store_lat");
        values.putNull("store_lng");
        values.putNull("store_street");
        values.putNull("store_title");
        values.putNull("store_zip");

        return values;
    }

    /**
     * Convert JSONArray to List<Long>
     * @param jsonArray Source JSONArray
     * @return List of longs converted from original JSONArray JSON objects
     */
    static List<Long> toLongList(JSONArray jsonArray) {
        // If one element fails to convert, the ids read before it are kept. For example, [1, 2,
        // "x", 4] yields [1, 2].
        List<Long> synchronizedIds = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                synchronizedIds.add(jsonArray.getLong(i));
            }
        } catch (JSONException e) {
            Hipster.e(e, "failed json parsing into list of long. ");
        }
        return synchronizedIds;
    }

    static String getSQLQueryForAllCouponsGroupedByPublisher() {
        // Inner join, so only publishers with at least one coupon appear. _id is aliased to
        // publisherId, which gives one row id per group. MAX over the 0/1 columns is 1 when any
        // coupon in the group is flagged, and count gives coupons per publisher. Groups are formed
        // by publisherName.
        String sql = "SELECT coupon_data_retailer.publisherId as _id, coupon_data_retailer.icon_128x128, coupon_data_retailer.icon_64x64, coupon_data_retailer.publisherName , coupon_data_retailer.publisherId , MAX (coupon_data.to_be_deleted) as expired,  MAX (coupon_data.coupon_expires_soon) as coupon_expires_soon ,count (coupon_data.publisherId) as count FROM coupon_data_retailer, coupon_data WHERE coupon_data.publisherId=coupon_data_retailer.publisherId GROUP BY coupon_data_retailer.publisherName;";
        Hipster.d(sql);
        return sql;
    }

    static String getSQLQueryForAllCouponsForPublisher(String publisherId){
        // The id is escaped as a quoted SQL string literal rather than inserted as a number.
        return "select _id , publisherName, title, saving, description,  brochureId, pageNumber, small, normal, normal_2x, barcode_image_small, barcode_image_normal, barcode_image_normal2x, publisherId, validUntil, validFrom , icon_128x128, icon_64x64, hideValidity, printable, scanable, store_id, store_title, store_lat, store_lng, store_street, store_zip, store_city, store_distance from coupon_data where publisherId = "
                + DatabaseUtils.sqlEscapeString(String.valueOf(publisherId)) + ";";
    }

    static String getSQLQueryForAllCouponsForPublisherWithStore(String publisherId){
        // Same selection as the previous query, but restricted to coupons with an attached store;
        // the column order differs slightly, so read columns by name.
        return "select _id , publisherName, title, saving, description, brochureId, pageNumber, small, normal, normal_2x, barcode_image_small, barcode_image_normal, barcode_image_normal2x, publisherId, validUntil, printable, scanable, validFrom , icon_128x128, icon_64x64, hideValidity, store_id, store_title, store_lat, store_lng, store_street, store_zip, store_city, store_distance from coupon_data where publisherId = "
                + DatabaseUtils.sqlEscapeString(String.valueOf(publisherId)) + " AND store_id NOT null;";
    }

    /**
     * listOfCouponIds is inserted verbatim inside IN (...), so the caller must pass a
     * comma-separated list such as "12,15"; an empty string yields an invalid statement.
     */
    static String getSQLQueryForSelectedCoupons(String listOfCouponIds){
        String sql = "select _id , publisherName, title, saving, description, brochureId, pageNumber, small, normal, normal_2x, barcode_image_small, barcode_image_normal, barcode_image_normal2x, publisherId, validUntil, printable, scanable, validFrom , icon_128x128, icon_64x64, hideValidity, store_id, store_title, store_lat, store_lng, store_street, store_zip, store_city, store_distance from coupon_data where _id in ("
                + listOfCouponIds + ");";
        Hipster.d(sql);
        return sql;
    }

    static String getSQLQueryForSelectedCouponsWithStore (String listOfCouponIds) {
        String sql = "select _id , publisherName, title, saving, description, brochureId, pageNumber, small, normal, normal_2x, barcode_image_small, barcode_image_normal, barcode_image_normal2x, publisherId, validUntil, printable, scanable, validFrom , icon_128x128, icon_64x64, hideValidity, store_id, store_title, store_lat, store_lng, store_street, store_zip, store_city, store_distance from coupon_data where _id in ("
                + listOfCouponIds + ") AND store_id NOT null;";
        Hipster.d(sql);
        return sql;
    }

}
