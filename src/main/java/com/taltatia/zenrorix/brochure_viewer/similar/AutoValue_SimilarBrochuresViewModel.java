/*
 * Makes the similar-brochure value parcelable. The constructor only forwards to the validating
 * parent, and both CREATOR and writeToParcel hand off to
 * PaperParcelAutoValue_SimilarBrochuresViewModel, which must read the fields in the order it
 * writes them.
 */
package com.taltatia.zenrorix.brochure_viewer.similar;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.PaperParcel;

@PaperParcel
final class AutoValue_SimilarBrochuresViewModel extends $AutoValue_SimilarBrochuresViewModel {

    /**
     * Android finds this public static field by name when unparceling; it reuses the helper's
     * creator.
     */
    public static final Parcelable.Creator<AutoValue_SimilarBrochuresViewModel> CREATOR = PaperParcelAutoValue_SimilarBrochuresViewModel.CREATOR;

    AutoValue_SimilarBrochuresViewModel(long brochureId, int pageCount, String coverImageUrl, String title,
                                  String expirationText, boolean highlighted, boolean dynamic,
                                  String favoriteType,
                                  String favoriteValue) {
        super(brochureId, pageCount, coverImageUrl, title, expirationText, highlighted, dynamic,
                favoriteType,
                favoriteValue);
    }

    public final void writeToParcel(Parcel dest, int flags) {
        PaperParcelAutoValue_SimilarBrochuresViewModel.writeToParcel(this, dest, flags);
    }

    public final int describeContents() {
        return 0;
    }
}
