/*
 * Converts a similar-brochure value to and from a Parcel as a fixed sequence: long id, int page
 * count, three strings, two booleans as ints, then two favorite strings. createFromParcel reads in
 * that same order and passes the values to the constructor, so the constructor's null checks also
 * run on unparceled data. Changing the order on one side but not the other shifts every later
 * field.
 */
package com.taltatia.zenrorix.brochure_viewer.similar;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelAutoValue_SimilarBrochuresViewModel {

    static final Parcelable.Creator<AutoValue_SimilarBrochuresViewModel> CREATOR = new Parcelable.Creator<AutoValue_SimilarBrochuresViewModel>() {
        public AutoValue_SimilarBrochuresViewModel createFromParcel(Parcel in) {
            long brochureId = in.readLong();
            int pageCount = in.readInt();
            // Strings go through the library's string adapter on both sides, so reading and
            // writing stay symmetric only while both use that same adapter.
            String coverImageUrl = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
            String title = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
            String expirationText = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
            // Only 1 reads back as true, mirroring the 1 or 0 that writeToParcel writes.
            boolean highlighted = in.readInt() == 1;
            boolean dynamic = in.readInt() == 1;
            String favoriteType = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
            String favoriteValue = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
            AutoValue_SimilarBrochuresViewModel data = new AutoValue_SimilarBrochuresViewModel(brochureId, pageCount, coverImageUrl, title, expirationText, highlighted, dynamic, favoriteType, favoriteValue);
            return data;
        }

        public AutoValue_SimilarBrochuresViewModel[] newArray(int size) {
            return new AutoValue_SimilarBrochuresViewModel[size];
        }
    };

    /**
     * The private constructor leaves the class with only its static creator and writer.
     */
    private PaperParcelAutoValue_SimilarBrochuresViewModel() {
    }

    static void writeToParcel(AutoValue_SimilarBrochuresViewModel data, Parcel dest, int flags) {
        dest.writeLong(data.brochureId());
        dest.writeInt(data.pageCount());
        StaticAdapters.STRING_ADAPTER.writeToParcel(data.coverImageUrl(), dest, flags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(data.title(), dest, flags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(data.expirationText(), dest, flags);
        dest.writeInt(data.highlighted() ? 1 : 0);
        dest.writeInt(data.dynamic() ? 1 : 0);
        StaticAdapters.STRING_ADAPTER.writeToParcel(data.getFavoriteType(), dest, flags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(data.getFavoriteValue(), dest, flags);
    }
}
