/*
 * Adds Android Parcel support to the brochure tracking value. writeToParcel and CREATOR both
 * delegate to PaperParcelAutoValue_BrochureViewTrackingInfo, so the field order kept there is the
 * whole parcel format. describeContents returns 0, declaring no file descriptors in the parcel.
 */
package com.taltatia.zenrorix.tracking.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.PaperParcel;

@PaperParcel
final class AutoValue_BrochureViewTrackingInfo extends $AutoValue_BrochureViewTrackingInfo {
    AutoValue_BrochureViewTrackingInfo(String brochureCloseActionUrl, List<String> brochureExitExternalTrackingUrls, List<String> additionalTrackingUrlOnPageTurnList, List<String> additionalTrackingUrlOnEnter, String brochureClickUuid) {
        super(brochureCloseActionUrl, brochureExitExternalTrackingUrls, additionalTrackingUrlOnPageTurnList, additionalTrackingUrlOnEnter, brochureClickUuid);
    }

    /**
     * Android finds this static CREATOR field by its name when it rebuilds instances from a
     * parcel.
     */
    public static final Parcelable.Creator<AutoValue_BrochureViewTrackingInfo> CREATOR = PaperParcelAutoValue_BrochureViewTrackingInfo.CREATOR;
    @Override
    public final int describeContents() {
        return 0;
    }
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        PaperParcelAutoValue_BrochureViewTrackingInfo.writeToParcel(this, dest, flags);
    }
}
