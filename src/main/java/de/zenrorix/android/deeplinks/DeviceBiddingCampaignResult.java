/*
 * Holds the campaign answer for a slot: slot id, brochure id, page and campaign channel. It is
 * built from the traffic-control JSON in the dispatcher's background task, or restored from a
 * Parcel. writeToParcel and the Parcel constructor must use the same field order: long, long, int,
 * then String.
 */
package de.zenrorix.android.deeplinks;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceBiddingCampaignResult implements Parcelable {

    public static final String JSON_KEY_BROCHURE_ID = "brochureId";
    public static final String JSON_KEY_SLOT_ID = "slotId";
    public static final String JSON_KEY_PAGE = "page";
    public static final String JSON_KEY_CAMPAIGN_CHANNEL = "campaignChannel";

    private long mSlotId;
    private long mBrochureId;
    private int mPage;
    private String mCampaignChannel;

    public DeviceBiddingCampaignResult(long slotId, long brochureId, int page, String campaignChannel) {
        mSlotId = slotId;
        mBrochureId = brochureId;
        mPage = page;
        mCampaignChannel = campaignChannel;
    }

    /**
     * slotId is required, and a missing value throws JSONException. The brochure id stays 0 when
     * brochureId is null or absent, and optString supplies a default for the channel instead of
     * throwing.
     */
    public DeviceBiddingCampaignResult(JSONObject jsonData) throws JSONException {
        mSlotId = jsonData.getLong(JSON_KEY_SLOT_ID);
        if (!jsonData.isNull(JSON_KEY_BROCHURE_ID)) {
            mBrochureId = jsonData.getLong(JSON_KEY_BROCHURE_ID);
        }
        if (!jsonData.isNull(JSON_KEY_BROCHURE_ID)) {
            // optInt yields 0 when page is absent or not numeric.
            mPage = jsonData.optInt(JSON_KEY_PAGE);
        }

        mCampaignChannel = jsonData.optString(JSON_KEY_CAMPAIGN_CHANNEL);
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them; changing only one side would
     * scramble the fields.
     */
    public DeviceBiddingCampaignResult(Parcel source) {
        mSlotId = source.readLong();
        mBrochureId = source.readLong();
        mPage = source.readInt();
        mCampaignChannel = source.readString();
    }

    public long getSlotId() {
        return mSlotId;
    }

    public void setSlotId(long slotId) {
        this.mSlotId = slotId;
    }

    public long getBrochureId() {
        return mBrochureId;
    }

    public void setBrochureId(long brochureId) {
        this.mBrochureId = brochureId;
    }

    public int getPage() {
        return mPage;
    }

    public void setPage(int page) {
        this.mPage = page;
    }

    public String getCampaignChannel() {
        return mCampaignChannel;
    }

    public void setCampaignChannel(String campaignChannel) {
        this.mCampaignChannel = campaignChannel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mSlotId);
        dest.writeLong(mBrochureId);
        dest.writeInt(mPage);
        dest.writeString(mCampaignChannel);
    }

    /**
     * Required by Parcelable; it delegates to the Parcel constructor and creates typed arrays.
     */
    public static final Parcelable.Creator<DeviceBiddingCampaignResult> CREATOR = new Parcelable.Creator<DeviceBiddingCampaignResult>() {

        @Override
        public DeviceBiddingCampaignResult createFromParcel(Parcel source) {
            return new DeviceBiddingCampaignResult(source);
        }

        @Override
        public DeviceBiddingCampaignResult[] newArray(int size) {
            return new DeviceBiddingCampaignResult[size];
        }
    };

}
