/*
 * Makes the loyalty program value parcelable by passing both reading and writing to the
 * PaperParcel helper PaperParcelAutoValue_LoyaltyProgramViewModel. The superclass supplies the
 * fields, the null checks and the value semantics.
 */
package com.taltatia.zenrorix.external_offers.detail.loyalty_programs;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltatia.zenrorix.api.images.ImagesContainer;

import paperparcel.PaperParcel;

@PaperParcel
final class AutoValue_LoyaltyProgramViewModel extends $AutoValue_LoyaltyProgramViewModel {

    /**
     * Android looks up this static field to rebuild an instance from a Parcel, so it must stay
     * public and be named exactly CREATOR.
     */
    public static final Parcelable.Creator<AutoValue_LoyaltyProgramViewModel> CREATOR =
            PaperParcelAutoValue_LoyaltyProgramViewModel.CREATOR;

    AutoValue_LoyaltyProgramViewModel(
            final long id,
            final long couponId,
            final String imageUrl,
            final String name,
            final String couponName,
            final String validity,
            final boolean clipped,
            final ImagesContainer imagesContainer,
            final int daysUntilExpires,
            final String authenticationMethod) {
        super(
                id,
                couponId,
                imageUrl,
                name,
                couponName,
                validity,
                clipped,
                imagesContainer,
                daysUntilExpires,
                authenticationMethod);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        PaperParcelAutoValue_LoyaltyProgramViewModel.writeToParcel(this, dest, flags);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }
}
