/*
 * Turns downloaded publisher and coupon JSON into ContentValues rows and builds the raw SQL
 * strings that read those rows back. The coupon builder writes the flag columns
 * (coupon_expires_soon, to_be_deleted) that the grouped publisher query combines with MAX, and the
 * _id key that the two store methods reuse. The store methods fill or null the store_* columns of
 * a coupon row. The "WithStore" queries keep only rows whose store_id is not null, so the removal
 * method's values take a coupon out of those results. Date columns are parsed and re-formatted
 * with Helper's DATE_IN_FORMAT pattern, and the day count uses Helper.MILLSECS_PER_DAY.
 */
package de.zenrorix.android.helper;

import android.content.ContentValues;
import android.util.Log;

import de.zenrorix.android.models.Store;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper class for coupons
 *
 */
public class CouponHelper {
    /** Text for small sized image in publisher Json */
    private static final String SMALL = "_320x280";
    /** Text for normal sized image in publisher Json */
    private static final String NORMAL = "_760x672";
    /** Text for high resolution image in publisher Json */
    private static final String NORMAL2X = "_1216x1072";
    /** TEXT for small sized barcode image in publisher Json */
    private static final String BARCODE_SMALL = "_320x140";
    /** Text for normal sized barcode image in publisher Json */
    private static final String BARCODE_NORMAL = "_760x336";
    /** Text for high resolution barcode image in publisher Json */
    private static final String BARCODE_NORMAL2X = "_1216x536";
    /** Text for publisher icons in Json */
    private static final String PUBLISHER_ICON_URLS = "publisherIconUrls";
    /** Text for coupon image in coupon json */
    private static final String COUPON_IMAGE = "couponImageUrls";
    /** Text for coupon barcode in coupon json */
    private static final String BARCODE_IMAGE = "barcodeImageUrls";

    /**
     *
     * @param publisher
     * 		json object created from download
     */
    public static ContentValues createContentValuesForCouponListJSONObject(JSONObject publisher)
    {
        // publisherId falls back to 0 and the text fields to optString's default when absent. The
        // icon object is not checked: without publisherIconUrls, optJSONObject returns null and
        // the chained optString call throws NullPointerException.
        ContentValues publisherCV = new ContentValues();
        publisherCV.put("publisherId", publisher.optInt("publisherId"));
        publisherCV.put("publisherName", publisher.optString("publisherName"));
        publisherCV.put("publisherType", publisher.optString("publisherType"));
        publisherCV.put("icon_128x128", publisher.optJSONObject(PUBLISHER_ICON_URLS).optString("icon_128x128"));
        publisherCV.put("icon_64x64", publisher.optJSONObject(PUBLISHER_ICON_URLS).optString("icon_64x64"));
        return publisherCV;

    }

    /**
     * @param coupon
     * 		json object with the coupon information
     * @param sLastRefresh
     * 		Long current timeinMillis to refresh old coupons
     */
    public static ContentValues createContentValuesForCouponJSONObject(JSONObject coupon,long sLastRefresh)
    {
        ContentValues couponCV = new ContentValues();
        // Only JSONException is caught. A missing validFrom, validUntil, hideValidity, redeemed,
        // printable or scanable field (read with get* rather than opt*) throws and ends the
        // filling at that point. The values already put are still returned.
        try
        {
            // couponId is stored as _id, the same key the two store methods put, so their rows
            // address this coupon row.
            couponCV.put("_id", coupon.optLong("couponId"));
            couponCV.put("brochureId", coupon.optInt("brochureId"));
            couponCV.put("publisherId", coupon.optInt("publisherId"));
            couponCV.put("pageNumber", coupon.optInt("pageNumber"));
            couponCV.put("publisherName", coupon.optString("publisherName"));
            couponCV.put("publisherType", coupon.optString("publisherType"));
            // Unlike the image blocks below, the icon object is read without a has() check, so a
            // coupon lacking publisherIconUrls fails here with NullPointerException, which the
            // JSONException catch does not handle.
            couponCV.put("icon_128x128", coupon.optJSONObject(PUBLISHER_ICON_URLS).optString("icon_128x128"));
            couponCV.put("icon_64x64", coupon.optJSONObject(PUBLISHER_ICON_URLS).optString("icon_64x64"));
            // Image URLs are stored only when the object exists. Keys are the prefix plus a size
            // suffix, for example "image" + SMALL gives "image_320x280".
            if(coupon.has(COUPON_IMAGE)) {
                couponCV.put("small", coupon.optJSONObject(COUPON_IMAGE).optString("image" + SMALL));
                couponCV.put("normal", coupon.optJSONObject(COUPON_IMAGE).optString("image" + NORMAL));
                couponCV.put("normal_2x", coupon.optJSONObject(COUPON_IMAGE).optString("image" + NORMAL2X));
            }
            // Barcode keys are built the same way, for example "barcode" + BARCODE_SMALL gives
            // "barcode_320x140". When the object is absent, no barcode keys are put.
            if(coupon.has(BARCODE_IMAGE)) {
                couponCV.put(" barcode_image_small", coupon.optJSONObject(BARCODE_IMAGE).optString("barcode" + BARCODE_SMALL));
                couponCV.put(" barcode_image_normal", coupon.optJSONObject(BARCODE_IMAGE).optString("barcode" + BARCODE_NORMAL));
                couponCV.put(" barcode_image_normal2x", coupon.optJSONObject(BARCODE_IMAGE).optString("barcode" + BARCODE_NORMAL2X));
            }
            // isNull is true both for a missing key and for an explicit JSON null. In either case
            // an empty string is stored, so the title column always receives a value.
            if(!coupon.isNull("title")){
                couponCV.put("title", coupon.optString("title"));
            }else { couponCV.put("title", "");}
            if(!coupon.isNull("description")) {
                couponCV.put("description", coupon.optString("description"));
            }else { couponCV.put("description", "");}
            if(!coupon.isNull("saving")) {
                couponCV.put("saving", coupon.optString("saving"));
            }else { couponCV.put("saving","");
            }
            // getString throws JSONException when validFrom is missing. Parsing and then
            // formatting with the same pattern stores the value in exactly yyyy-MM-dd'T'HH:mm:ss
            // form, dropping any trailing text the parser ignored, such as fractional seconds.
            String validFrom = coupon.getString("validFrom");
            Date validFromDate = null;
            try {
                // A parse failure leaves validFromDate null, and the column is then left out.
                validFromDate = Helper.getNewDateFormat(Helper.DATE_IN_FORMAT).parse(validFrom);
            } catch (ParseException ignored) {
            }
            if (validFromDate != null) {
                couponCV.put("validFrom", Helper.getNewDateFormat(Helper.DATE_IN_FORMAT).format(validFromDate));
            }
            // Same as validFrom: a missing field throws, and the value is normalised by the parse
            // and format round trip.
            String validUntil = coupon.getString("validUntil");
            Date validUntilDate = null;
            try {
                // As with validFrom, an unparsable validUntil leaves the date null. The column and
                // the day calculation below are then left out.
                validUntilDate = Helper.getNewDateFormat(Helper.DATE_IN_FORMAT).parse(validUntil);
            } catch (ParseException ignored) {
            }
            if (validUntilDate != null) {
                couponCV.put("validUntil", Helper.getNewDateFormat(Helper.DATE_IN_FORMAT).format(validUntilDate));
            }
            // The current time is read once so that the expiry test compares against a single
            // instant.
            final long currentTime = Calendar.getInstance().getTimeInMillis();
            // Days left are (validUntil - now) / 86,400,000 truncated toward zero, plus one, and 3
            // or fewer sets the flag. For 50 hours left: 180,000,000 / 86,400,000 = 2, +1 = 3, so
            // the coupon is flagged. For 80 hours: 3 + 1 = 4, not flagged. A coupon 10 hours past
            // its end gives 0 + 1 = 1, so past dates are flagged too. Unflagged coupons get no
            // coupon_expires_soon key at all.
            if (validUntilDate != null && (int) ((validUntilDate.getTime() - currentTime) / Helper.MILLSECS_PER_DAY) + 1 <= 3) {
                couponCV.put("coupon_expires_soon", 1);
            }
            // Rows from this conversion carry to_be_deleted 0 and the refresh timestamp passed in.
            // The grouped publisher query reports MAX(to_be_deleted) as "expired".
            couponCV.put("to_be_deleted", 0);
            couponCV.put("updated_at", sLastRefresh);
            // The flags hideValidity, redeemed, printable and scanable are only ever put as 1. A
            // false value leaves the key out, so the written row keeps whatever the column already
            // held or its default.
            if(coupon.getBoolean("hideValidity")){
                couponCV.put("hideValidity", 1);
            }
            // Any redeemed value other than exactly "CREATED", including a different case such as
            // "created", counts as redeemed.
            if(!coupon.getString("redeemed").equals("CREATED")){
                couponCV.put("redeemed", 1);
            }
            if(coupon.getBoolean("printable")){
                couponCV.put("printable", 1);
            }
            if(coupon.getBoolean("scanable")){
                couponCV.put("scanable", 1);
            }


        }catch (JSONException e)
        {
            // The exception is only printed, not rethrown, so callers receive a partly filled
            // ContentValues with no sign of the failure.
            e.printStackTrace();
        }
        // Returned even after a JSONException, with whatever keys were put before the failing
        // read.
        return couponCV;
    }

    /**
     * Copies the Store's location and address fields into the store_* columns, keyed by the
     * coupon's _id. Setting a non-null store_id is what lets the coupon appear in the "WithStore"
     * queries.
     */
    public static ContentValues createContentValuesForAddingStoreToCoupon(Store store, long couponId) {
        ContentValues storeCV = new ContentValues();
        storeCV.put( "_id", couponId);
        storeCV.put("store_city", store.getCity());
        storeCV.put( "store_distance", store.getDistance());
        storeCV.put( "store_id", store.getId());
        storeCV.put("store_lat", store.getLatitude());
        storeCV.put("store_lng", store.getLongitude());
        storeCV.put("store_street", store.getStreet());
        storeCV.put("store_title", store.getTitle());
        storeCV.put( "store_zip", store.getZip());
        return storeCV;
    }

    /**
     * Puts explicit NULLs for the same eight store columns the add method writes. Leaving the keys
     * out would leave them untouched on an update. The null store_id removes the coupon from both
     * "WithStore" queries.
     */
    public static ContentValues createContentValuesForRemovingStoreFromCoupon(long couponId) {
        ContentValues storeCV = new ContentValues();
        storeCV.put( "_id", couponId);
        storeCV.putNull("store_city");
        storeCV.putNull("store_distance");
        storeCV.putNull("store_id");
        storeCV.putNull("store_lat");
        storeCV.putNull("store_lng");
        storeCV.putNull("store_street");
        storeCV.putNull("store_title");
        storeCV.putNull("store_zip");
        return storeCV;
    }


    /**
     * Joins the retailer and coupon tables on publisherId and returns one row per publisherName.
     * publisherId is aliased as _id, the column name Android cursor adapters look up. "expired" is
     * 1 when any of the publisher's coupons has to_be_deleted 1, coupon_expires_soon is 1 when any
     * coupon was flagged, and count is the number of coupons. Because the join is an equality in
     * WHERE, publishers with no coupon rows do not appear.
     */
    public static String getSQLQueryForAllCouponsGroupedByPublisher(){
        StringBuilder query = new StringBuilder();
        query.
                append("SELECT")
                .append(" ")
                .append("coupon_data_retailer")
                .append(".")
                .append("publisherId")
                .append(" as _id, ")
                .append("coupon_data_retailer")
                .append(".")
                .append("icon_128x128")
                .append(", ")
                .append("coupon_data_retailer")
                .append(".")
                .append("icon_64x64")
                .append(", ")
                .append("coupon_data_retailer")
                .append(".")
                .append("publisherName")
                .append(" ")
                .append(", ")
                .append("coupon_data_retailer")
                .append(".")
                .append("publisherId")
                .append(" ")
                .append(", MAX ")
                .append("(")
                .append("coupon_data")
                .append(".")
                .append("to_be_deleted")
                .append(") as expired, ")
                .append(" MAX ")
                .append("(")
                .append("coupon_data")
                .append(".")
                .append("coupon_expires_soon")
                .append(") as ")
                .append("coupon_expires_soon")
                .append(" ")
                .append(",count")
                .append(" ")
                .append("(")
                .append("coupon_data")
                .append(".")
                .append("publisherId")
                .append(") as count")
                .append(" FROM ")
                .append("coupon_data_retailer")
                .append(", ")
                .append("coupon_data")
                .append(" WHERE ")
                .append("coupon_data")
                .append(".").append("publisherId").append("=")
                .append("coupon_data_retailer").append(".").append("publisherId").append(" GROUP BY ")
                .append("coupon_data_retailer").append(".").append("publisherName").append(";");
        // The full SQL text is logged at debug level under the tag "SQL" on every call.
        Log.d("SQL", query.toString());
        return query.toString();
    }
    /**
     * A null id makes StringBuilder append the text "null", so the query then compares publisherId
     * with the string 'null'.
     */
    public static String getSQLQueryForAllCouponsForPublisher(String id)
    {
        StringBuilder query=new StringBuilder();
        // Selects the coupon, image, validity, flag and store columns for one publisher, with the
        // id compared as a quoted string literal. For example, the id a'b becomes 'a''b'.
        query.append("select _id ")
                .append(", ")
                .append("publisherName")
                .append(", ")
                .append("title")
                .append(", ")
                .append("saving")
                .append(", ")
                .append("description")
                .append(",  ")
                .append("brochureId")
                .append(", ")
                .append("pageNumber")
                .append(", ")
                .append("small")
                .append(", ")
                .append("normal")
                .append(", ")
                .append("normal_2x")
                .append(", ")
                .append("barcode_image_small")
                .append(", ")
                .append("barcode_image_normal")
                .append(", ")
                .append("barcode_image_normal2x")
                .append(", ")
                .append("publisherId")
                .append(", ")
                .append("validUntil")
                .append(", ")
                .append("validFrom")
                .append(" ")
                .append(", ")
                .append("icon_128x128")
                .append(", ")
                .append("icon_64x64")
                .append(", ")
                .append("hideValidity")
                .append(", ")
                .append("printable")
                .append(", ")
                .append("scanable")
                .append(", ")
                        .append("store_id")
                        .append(", ")
                        .append("store_title")
                        .append(", ")
                        .append("store_lat")
                        .append(", ")
                        .append("store_lng")
                        .append(", ")
                        .append("store_street")
                        .append(", ")
                        .append("store_zip")
                        .append(", ")
                        .append("store_city")
                .append(", ")
                .append("store_distance")
                .append(" from ")
                .append("coupon_data")
                .append(" where ")
                .append("publisherId")
                .append(" = '")
                // quotes doubled so the id stays inside the SQL literal
                .append(id == null ? null : id.replace("'", "''"))
                .append("';");
        return query.toString();
    }

    /**
     * Same columns as getSQLQueryForAllCouponsForPublisher but in a different order (printable and
     * scanable come before validFrom), so readers should look columns up by name, not position.
     * The added store_id NOT null filter keeps only coupons with a store attached through
     * createContentValuesForAddingStoreToCoupon.
     */
    public static String getSQLQueryForAllCouponsForPublisherWithStore(String id) {
        StringBuilder query=new StringBuilder();
        query.append("select _id ")
                .append(", ")
                .append("publisherName")
                .append(", ")
                .append("title")
                .append(", ")
                .append("saving")
                .append(", ")
                .append("description")
                .append(", ")
                .append("brochureId")
                .append(", ")
                .append("pageNumber")
                .append(", ")
                .append("small")
                .append(", ")
                .append("normal")
                .append(", ")
                .append("normal_2x")
                .append(", ")
                .append("barcode_image_small")
                .append(", ")
                .append("barcode_image_normal")
                .append(", ")
                .append("barcode_image_normal2x")
                .append(", ")
                .append("publisherId")
                .append(", ")
                .append("validUntil")
                .append(", ")
                .append("printable")
                .append(", ")
                .append("scanable")
                .append(", ")
                .append("validFrom")
                .append(" ")
                .append(", ")
                .append("icon_128x128")
                .append(", ")
                .append("icon_64x64")
                .append(", ")
                .append("hideValidity")
                .append(", ")
                .append("store_id")
                .append(", ")
                .append("store_title")
                .append(", ")
                .append("store_lat")
                .append(", ")
                .append("store_lng")
                .append(", ")
                .append("store_street")
                .append(", ")
                .append("store_zip")
                .append(", ")
                .append("store_city")
                .append(", ")
                .append("store_distance")
                .append(" from ")
                .append("coupon_data")
                .append(" where ")
                .append("publisherId")
                .append(" = '")
                // quotes doubled so the id stays inside the SQL literal
                .append(id == null ? null : id.replace("'", "''"))
                .append("'")
                .append(" AND ")
                .append("store_id")
                .append(" NOT null")
                .append(";");
        return query.toString();
    }

    /**
     * Getting SelectedCoupons from CouponTable
     */
    public static String getSQLQueryForSelectedCoupons(String couponIds)
    {
        // couponIds is placed verbatim between the IN parentheses, so the caller supplies the
        // complete list text. For example, "3,7,12" yields where _id in (3,7,12). No quoting or
        // escaping is applied, unlike the publisher queries.
        StringBuilder query=new StringBuilder();
        query.append("select _id ")
                .append(", ")
                .append("publisherName")
                .append(", ")
                .append("title")
                .append(", ")
                .append("saving")
                .append(", ")
                .append("description")
                .append(", ")
                .append("brochureId")
                .append(", ")
                .append("pageNumber")
                .append(", ")
                .append("small")
                .append(", ")
                .append("normal")
                .append(", ")
                .append("normal_2x")
                .append(", ")
                .append("barcode_image_small")
                .append(", ")
                .append("barcode_image_normal")
                .append(", ")
                .append("barcode_image_normal2x")
                .append(", ")
                .append("publisherId")
                .append(", ")
                .append("validUntil")
                .append(", ")
                .append("printable")
                .append(", ")
                .append("scanable")
                .append(", ")
                .append("validFrom")
                .append(" ")
                .append(", ")
                .append("icon_128x128")
                .append(", ")
                .append("icon_64x64")
                .append(", ")
                .append("hideValidity")
                .append(", ")
                .append("store_id")
                .append(", ")
                .append("store_title")
                .append(", ")
                .append("store_lat")
                .append(", ")
                .append("store_lng")
                .append(", ")
                .append("store_street")
                .append(", ")
                .append("store_zip")
                .append(", ")
                .append("store_city")
                .append(", ")
                .append("store_distance")
                .append(" from ")
                .append("coupon_data")
                .append(" where _id")
                .append(" in (")
                .append(couponIds)
                .append(");");
        // The finished query is logged at debug level under the tag "QUERY" on every call.
        Log.d("QUERY", query.toString());
        return query.toString();
    }
    /**
     * The column list and order match getSQLQueryForSelectedCoupons. The extra store_id NOT null
     * condition drops selected coupons whose store columns were cleared or never set. couponIds is
     * again inserted verbatim.
     */
    public static String getSQLQueryForSelectedCouponsWithStore(String couponIds) {
        StringBuilder query=new StringBuilder();
        query.append("select _id ")
                .append(", ")
                .append("publisherName")
                .append(", ")
                .append("title")
                .append(", ")
                .append("saving")
                .append(", ")
                .append("description")
                .append(", ")
                .append("brochureId")
                .append(", ")
                .append("pageNumber")
                .append(", ")
                .append("small")
                .append(", ")
                .append("normal")
                .append(", ")
                .append("normal_2x")
                .append(", ")
                .append("barcode_image_small")
                .append(", ")
                .append("barcode_image_normal")
                .append(", ")
                .append("barcode_image_normal2x")
                .append(", ")
                .append("publisherId")
                .append(", ")
                .append("validUntil")
                .append(", ")
                .append("printable")
                .append(", ")
                .append("scanable")
                .append(", ")
                .append("validFrom")
                .append(" ")
                .append(", ")
                .append("icon_128x128")
                .append(", ")
                .append("icon_64x64")
                .append(", ")
                .append("hideValidity")
                .append(", ")
                .append("store_id")
                .append(", ")
                .append("store_title")
                .append(", ")
                .append("store_lat")
                .append(", ")
                .append("store_lng")
                .append(", ")
                .append("store_street")
                .append(", ")
                .append("store_zip")
                .append(", ")
                .append("store_city")
                .append(", ")
                .append("store_distance")
                .append(" from ")
                .append("coupon_data")
                .append(" where _id")
                .append(" in (")
                .append(couponIds)
                .append(")")
                .append(" AND ")
                .append("store_id")
                .append(" NOT null")
                .append(";");
        // Logged under the same "QUERY" tag as the unfiltered selection, so the two queries are
        // told apart only by the trailing store_id condition.
        Log.d("QUERY", query.toString());
        return query.toString();
    }
}
