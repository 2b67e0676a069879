/*
 * Writes the brochure tracking value to an Android Parcel and reads it back in one fixed order:
 * close URL, exit list, page-turn list, enter list, click UUID. createFromParcel reads in exactly
 * the order writeToParcel writes, so changing the order on one side only would put values into the
 * wrong fields. The three lists go through nullable wrappers, and the two strings go through the
 * string adapter directly.
 */
package com.taltatia.zenrorix.tracking.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.StaticAdapters;
import paperparcel.internal.Utils;

final class PaperParcelAutoValue_BrochureViewTrackingInfo {

    /**
     * One shared list adapter, built on the string adapter, serves all three list fields.
     */
    static final TypeAdapter<List<String>> STRING_LIST_ADAPTER = new ListAdapter<>(StaticAdapters.STRING_ADAPTER);

    static void writeToParcel(AutoValue_BrochureViewTrackingInfo data, Parcel dest, int flags) {
        StaticAdapters.STRING_ADAPTER.writeToParcel(data.brochureCloseActionUrl(), dest, flags);
        Utils.writeNullable(data.brochureExitExternalTrackingUrls(), dest, flags, STRING_LIST_ADAPTER);
        Utils.writeNullable(data.additionalTrackingUrlOnPageTurnList(), dest, flags, STRING_LIST_ADAPTER);
        Utils.writeNullable(data.additionalTrackingUrlOnEnter(), dest, flags, STRING_LIST_ADAPTER);
        StaticAdapters.STRING_ADAPTER.writeToParcel(data.brochureClickUuid(), dest, flags);
    }

    static final Parcelable.Creator<AutoValue_BrochureViewTrackingInfo> CREATOR = new Parcelable.Creator<AutoValue_BrochureViewTrackingInfo>() {
        @Override
        public AutoValue_BrochureViewTrackingInfo createFromParcel(Parcel in) {
            // The reads follow the constructor's parameter order, which matches the write order
            // above.
            return new AutoValue_BrochureViewTrackingInfo(StaticAdapters.STRING_ADAPTER.readFromParcel(in), Utils.readNullable(in, STRING_LIST_ADAPTER), Utils.readNullable(in, STRING_LIST_ADAPTER), Utils.readNullable(in, STRING_LIST_ADAPTER), StaticAdapters.STRING_ADAPTER.readFromParcel(in));
        }

        @Override
        public AutoValue_BrochureViewTrackingInfo[] newArray(int size) {
            return new AutoValue_BrochureViewTrackingInfo[size];
        }
    };

    /**
     * The private constructor prevents instances; only the static members are used.
     */
    private PaperParcelAutoValue_BrochureViewTrackingInfo() { }
}
