package com.taltatia.zenrorix.deeplinks;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Deep link target chosen for a bidding slot. It is Parcelable, so it can be carried in Intent
 * extras or Bundles.
 */
public class DeviceBiddingCampaignResult implements Parcelable {

    /**
     * These key names must match the JSON fields read by the JSON constructor.
     */
    public static final String JSON_KEY_SLOT_ID = "slotId";
    public static final String JSON_KEY_BROCHURE_ID = "brochureId";
    public static final String JSON_KEY_PAGE = "page";
    public static final String JSON_KEY_CAMPAIGN_CHANNEL = "campaignChannel";

    /**
     * Identifier of the bidding slot this result belongs to.
     */
    private long mSlotId;

    /**
     * Identifier of the brochure we deep link to.
     */
    private long mBrochureId;

    /**
     * The page number of the brochure we deep link to.
     */
    private int mPage;

    /**
     * Name of the campaign channel.
     */
    private String mCampaignChannel;

    public DeviceBiddingCampaignResult(long slotId, long brochureId, int page, String campaignChannel) {
        mSlotId = slotId;
        mBrochureId = brochureId;
        mPage = page;
        mCampaignChannel = campaignChannel;
    }

    // JSON related initializations

    /**
     * Create a new DeviceBiddingCampaignResult object by parsing the provided JSONObject.
     *
     * @param jsonData the campaign result information as JSONObject
     *
     * @throws JSONException if data can't be read
     */
    public DeviceBiddingCampaignResult(JSONObject jsonData) throws JSONException {
        // slotId is required: getLong throws JSONException when it is missing or not numeric.
        mSlotId = jsonData.getLong(JSON_KEY_SLOT_ID);
        // A missing or JSON-null brochureId leaves mBrochureId at 0.
        if (!jsonData.isNull(JSON_KEY_BROCHURE_ID)) {
            mBrochureId = jsonData.getLong(JSON_KEY_BROCHURE_ID);
        }
        if (!jsonData.isNull(JSON_KEY_BROCHURE_ID)) {
            // optInt yields 0 when page is missing or not numeric.
            mPage = jsonData.optInt(JSON_KEY_PAGE);
        }

        // A missing campaignChannel does not throw, because optString supplies a default.
        mCampaignChannel = jsonData.optString(JSON_KEY_CAMPAIGN_CHANNEL);
    }

    // Parcelable related initializations / methods

    // This is used to regenerate the object.
    // All Parcelables must have a CREATOR that implements these two methods.
    public static final Parcelable.Creator<DeviceBiddingCampaignResult> CREATOR
        = new Parcelable.Creator<DeviceBiddingCampaignResult>() {

        public DeviceBiddingCampaignResult createFromParcel(Parcel in) {

            return new DeviceBiddingCampaignResult(in);
        }

        public DeviceBiddingCampaignResult[] newArray(int size) {

            return new DeviceBiddingCampaignResult[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them: long slotId, long brochureId,
     * int page, then the channel string. Changing one order without the other mixes up the values.
     */
    public DeviceBiddingCampaignResult(Parcel in) {
        this.mSlotId = in.readLong();
        this.mBrochureId = in.readLong();
        this.mPage = in.readInt();
        this.mCampaignChannel = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * We just need to write each field into the parcel. When we read from parcel, they will
     * come back in the same order.
     *
     * @param dest the reference of the object we have to fill with information from this instance.
     * @param flags additional flags about how the object should be written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor: two longs, an int, then a string.
        dest.writeLong(this.mSlotId);
        dest.writeLong(this.mBrochureId);
        dest.writeInt(this.mPage);
        dest.writeString(this.mCampaignChannel);
    }

    /**
     * Gets the slot identifier.
     *
     * @return the slot identifier
     */
    public long getSlotId() {

        return mSlotId;
    }

    /**
     * Sets the slot identifier.
     *
     * @param slotId the new slot identifier
     */
    public void setSlotId(long slotId) {

        this.mSlotId = slotId;
    }

    /**
     * Gets the brochure identifier.
     *
     * @return the brochure identifier
     */
    public long getBrochureId() {

        return mBrochureId;
    }

    /**
     * Sets the brochure identifier.
     *
     * @param brochureId the new brochure identifier
     */
    public void setBrochureId(long brochureId) {

        this.mBrochureId = brochureId;
    }

    /**
     * Gets the page.
     *
     * @return the page
     */
    public int getPage() {

        return mPage;
    }

    /**
     * Sets the page to deep link
     *
     * @param page the brochure page to deep link
     */
    public void setPage(int page) {

        this.mPage = page;
    }

    /**
     * Gets the campaign channel identifier.
     *
     * @return the campaign channel
     */
    public String getCampaignChannel() {

        return mCampaignChannel;
    }

    /**
     * Sets the campaign channel identifier.
     *
     * @param campaignChannel the new campaign channel identifier
     */
    public void setCampaignChannel(String campaignChannel) {

        this.mCampaignChannel = campaignChannel;
    }
}
