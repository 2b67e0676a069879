/*
 * Base model for a place shown to the user, either a Store or a Mall, built from one JSON object.
 * Required keys throw when absent, and optional keys fall back to defaults. It keeps address,
 * logo, marker, position, brochure count and opening-hours data, with an inner OpeningHoursDetail
 * for the current open status. Identity rests on the id alone, because equals and hashCode both
 * use mId. Subclasses read their own extra fields after this constructor.
 */
package com.taltatia.zenrorix.network.stores;

import android.content.Context;

import com.taltatia.common.location.LocationFormatter;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ShoppingLocation {

    public static final String TITLE = "title";
    private static final String SHOW_TITLE = "showTitle";
    private static final String DISTANCE = "distance";
    static final String IPHONE_HIGHRES_LOGO_URL = "iphoneHighResLogoUrl";
    private static final String PUBLISHER_ID = "publisherId";
    private static final String STREET = "street";
    private static final String ZIP = "zip";
    private static final String CITY = "city";
    public static final String ID = "id";
    static final String IPHONE_LOGO_URL = "iphoneLogoUrl";
    public static final String PUBLISHER_NAME = "publisherName";
    private static final String LAT = "lat";
    private static final String LNG = "lng";
    private static final String BROCHURE_COUNT = "brochureCount";
    private static final String CARD_ICON = "icon_224x157";
    private static final String OPENING_HOURS = "openingHours";
    private static final String SPECIAL_OPENING_HOURS = "specialOpeningHours";
    private static final String OPENING_HOURS_STATUS = "openingHoursDetail";
    static final String LARGE_LOGO_URL = "largeLogoUrl";
    static final String MARKER_URL = "markerUrl";
    static final String MARKER_HIGHRES_URL = "markerHighResUrl";

    /**
     * Package-private so Store can pass it to each brochure. It is NaN when the JSON has no
     * distance, because optDouble without a fallback defaults to NaN.
     */
    Double mDistance;

    private String mTitle;
    private int mPublisherId;
    private String mPublisherName;
    private String mStreet;
    private String mZip;
    private String mCity;
    private int mId;
    private String mIphoneLogoUrl;
    private String mLogoUrl;
    private Double mLatitude;
    private Double mLongitude;
    private int mBrochureCount;
    private boolean mShowTitle;
    private String mIphoneHighResLogoUrl;
    private String mIcon224x157;
    private String mMarkerUrl;
    private String mOpeningHours;
    private String mSpecialOpeningHours;

    private OpeningHoursDetail mOpeningHoursDetail;

    /**
     * id, title, iphoneLogoUrl, iphoneHighResLogoUrl, largeLogoUrl and markerHighResUrl are
     * required and throw JSONException when absent. optString fields default to an empty string,
     * optInt to 0 and optBoolean to false.
     */
    public ShoppingLocation(JSONObject jsonObject) throws JSONException {
        super();
        mId = jsonObject.getInt(ID);
        mPublisherId = jsonObject.optInt(PUBLISHER_ID);
        mPublisherName = jsonObject.optString(PUBLISHER_NAME);
        mTitle = jsonObject.getString(TITLE);
        mShowTitle = jsonObject.optBoolean(SHOW_TITLE);
        mStreet = jsonObject.optString(STREET);
        mZip = jsonObject.optString(ZIP);
        mCity = jsonObject.optString(CITY);
        mDistance = jsonObject.optDouble(DISTANCE);
        mIphoneLogoUrl = jsonObject.getString(IPHONE_LOGO_URL);
        mIphoneHighResLogoUrl = jsonObject.getString(IPHONE_HIGHRES_LOGO_URL);
        mLogoUrl = jsonObject.getString(LARGE_LOGO_URL);
        // getMarkerUrl therefore returns the value stored under the markerHighResUrl key.
        mMarkerUrl = jsonObject.getString(MARKER_HIGHRES_URL);
        mOpeningHours = jsonObject.optString(OPENING_HOURS);
        // Joins the specialOpeningHours array into one string through StringUtils.
        mSpecialOpeningHours = StringUtils.jsonArrayToSeparatedString(
                jsonObject.optJSONArray(SPECIAL_OPENING_HOURS));
        // Missing coordinates become 0.0 rather than NaN, unlike mDistance.
        mLatitude = jsonObject.optDouble(LAT, 0d);
        mLongitude = jsonObject.optDouble(LNG, 0d);
        mBrochureCount = jsonObject.optInt(BROCHURE_COUNT, 0);
        mIcon224x157 = jsonObject.optString(CARD_ICON);
        // Without an openingHoursDetail key the detail stays null, so callers of
        // getOpeningHoursDetail must check for null.
        if (jsonObject.has(OPENING_HOURS_STATUS)) {
            mOpeningHoursDetail = new OpeningHoursDetail(
                    jsonObject.getJSONObject(OPENING_HOURS_STATUS));
        }
    }

    /**
     * Non-static inner class, so an instance can only be created through an enclosing
     * ShoppingLocation.
     */
    public class OpeningHoursDetail {

        public String status;
        String display_info;
        int nextStatusChange;

        public OpeningHoursDetail(JSONObject jsonObject) {
            super();
            // Each field is set only when its key is present. A JSONException is logged instead of
            // thrown, so a malformed detail keeps the fields read before the failure.
            try {
                if (jsonObject.has(IOpeningHoursDetail.STATUS)) {
                    setStatus(jsonObject.getString(IOpeningHoursDetail.STATUS));
                }
                if (jsonObject.has(IOpeningHoursDetail.DISPLAY_INFO)) {
                    setDisplay_info(jsonObject.getString(IOpeningHoursDetail.DISPLAY_INFO));
                }
                if (jsonObject.has(IOpeningHoursDetail.NEXT_STATUS_CHANGE)) {
                    // optInt gives 0 when the value is not a number.
                    setNextStatusChange(jsonObject.optInt(IOpeningHoursDetail.NEXT_STATUS_CHANGE));
                }
            } catch (JSONException e) {
                Hipster.w(e, "Can't parse opening hours");
            }
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        void setNextStatusChange(int nextStatusChange) {
            this.nextStatusChange = nextStatusChange;
        }

        void setDisplay_info(String display_info) {
            this.display_info = display_info;
        }

        /**
         * Minutes from now until the status changes; nextStatusChange is in seconds since the epoch.
         */
        public int getRemainingMinutes() {
            // Integer division truncates toward zero. A change 150 seconds ahead gives 2, and a
            // change already past gives zero or a negative count.
            return (int) ((nextStatusChange - System.currentTimeMillis() / 1000) / 60);
        }

    }

    /**
     * Leaves every field at its default, so mId is 0 and the object getters return null.
     */
    public ShoppingLocation() {
        super();
    }

    @Override
    public int hashCode() {
        // Consistent with equals, which compares only mId.
        return mId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class must match exactly, so a Store and a Mall with the same id are not equal even
        // though they share a hash code.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ShoppingLocation store = (ShoppingLocation) o;

        if (mId != store.mId) {
            return false;
        }

        return true;
    }

    public int getBrochureCount() {
        return mBrochureCount;
    }

    public String getCity() {
        return mCity;
    }

    public String getStreet() {
        return mStreet;
    }

    public String getZip() {
        return mZip;
    }

    public String getZipAndCity(boolean shouldZipBeFirst) {
        // With zip "10179" and city "Berlin", true gives "10179 Berlin" and false gives "Berlin
        // 10179". An empty zip leaves a leading or trailing space.
        String addresStr = (shouldZipBeFirst)
                ? mZip + " " + mCity
                : mCity + " " + mZip;
        return addresStr;
    }

    /**
     * Zip first, as in the address line.
     */
    public String getZipAndCity() {
        return getZipAndCity(true);
    }

    /**
     * Street, zip and city in one line, e.g. "Grunerstrasse 20, 10179 Berlin", for a maps search.
     */
    public String getAddressLine() {
        return mStreet + ", " + getZipAndCity();
    }

    public Double getDistance() {
        return mDistance;
    }

    public String getPrettyDistance(Context context) {
        // A new LocationFormatter is created on each call, and the distance is passed to it as
        // stored.
        LocationFormatter locationFormatter = new LocationFormatter(context);
        return locationFormatter.getPrettyDistance(mDistance);
    }

    public String getIPhoneLogoUrl() {
        return mIphoneLogoUrl;
    }

    public String getLargeLogoUrl() {
        return mLogoUrl;
    }

    public String getIcon224x157() {
        return mIcon224x157;
    }

    public String getMarkerUrl() {
        return mMarkerUrl;
    }

    public int getId() {
        return mId;
    }

    public Double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(Double latitude) {
        mLatitude = latitude;
    }

    public Double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(Double longitude) {
        mLongitude = longitude;
    }

    public int getPublisherId() {
        return mPublisherId;
    }

    public String getPublisherName() {
        return mPublisherName;
    }

    public void setPublisherName(String name) {
        mPublisherName = name;
    }

    public String getTitle() {
        // With showTitle true, publisher "Bakery" and title "Central", the result is "Bakery
        // Central". When showTitle is false or both strings are equal, only the title is returned.
        final String title =
                mShowTitle && !mPublisherName.equals(mTitle) ? mPublisherName + " " + mTitle
                        : mTitle;
        return title;
    }

    public boolean isShowTitle() {
        return mShowTitle;
    }

    public String getOpeningHours() {
        return mOpeningHours;
    }

    public String getSpecialOpeningHours() {
        return mSpecialOpeningHours;
    }

    public OpeningHoursDetail getOpeningHoursDetail() {
        return mOpeningHoursDetail;
    }

    public void setIphoneLogoUrl(String iphoneLogoUrl) {
        mIphoneLogoUrl = iphoneLogoUrl;
    }

    public void setIphoneHighResLogoUrl(String iPhoneHighResLogoUrl) {
        mIphoneHighResLogoUrl = iPhoneHighResLogoUrl;
    }

    public String getIPhoneHighResLogoUrl() {
        return mIphoneHighResLogoUrl;
    }

    /**
     * Keys that OpeningHoursDetail reads from the openingHoursDetail object.
     */
    interface IOpeningHoursDetail {

        String STATUS = "status";
        String DISPLAY_INFO = "displayInfo";
        String NEXT_STATUS_CHANGE = "nextStatusChange";
    }

}
