/*
 * Parcelable form of the loyalty program view model, so it can be passed through a Parcel. Reading
 * and writing are delegated to the PaperParcel companion class.
 */
package com.taltatia.zenrorix.loyaltycards.add;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltatia.zenrorix.api.loyalty_cards.Retailer;

import java.util.List;

import paperparcel.PaperParcel;

@PaperParcel
final class AutoValue_LoyaltyProgramViewModel extends $AutoValue_LoyaltyProgramViewModel {

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel; it reuses the
     * companion class's creator.
     */
    public static final Parcelable.Creator<AutoValue_LoyaltyProgramViewModel> CREATOR
            = PaperParcelAutoValue_LoyaltyProgramViewModel.CREATOR;

    AutoValue_LoyaltyProgramViewModel(
        String loyaltyProgramId,
        String name,
        String imageUrl,
        String color,
        List<Retailer> retailers,
        String cardNumber,
        String barcodeFormat,
        String authenticationMethod) {
        super(loyaltyProgramId, name, imageUrl, color, retailers, cardNumber, barcodeFormat, authenticationMethod);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        PaperParcelAutoValue_LoyaltyProgramViewModel.writeToParcel(this, dest, flags);
    }

    @Override
    public final int describeContents() {
        // Returns 0, reporting no special contents such as file descriptors.
        return 0;
    }

}
