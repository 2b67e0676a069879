/*
 * Makes the card view model Parcelable through PaperParcel. CREATOR and writeToParcel both
 * delegate to PaperParcelAutoValue_MyCardViewModel, so reading and writing stay in that one
 * companion class.
 */
package com.taltatia.zenrorix.loyaltycards.my_cards;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltatia.zenrorix.api.loyalty_cards.Retailer;

import java.util.List;

import paperparcel.PaperParcel;

@PaperParcel
final class AutoValue_MyCardViewModel extends $AutoValue_MyCardViewModel {

  public static final Parcelable.Creator<AutoValue_MyCardViewModel> CREATOR =
      PaperParcelAutoValue_MyCardViewModel.CREATOR;

  AutoValue_MyCardViewModel(String recordId, String name, String imageUrl,
      String imageBgColor, String loyaltyProgramId, String cardNumber,
      List<Retailer> retailers, boolean isCustomCard, String barcodeFormat,
      String authenticationMethod) {
    super(recordId, name, imageUrl, imageBgColor, loyaltyProgramId,
        cardNumber, retailers, isCustomCard, barcodeFormat, authenticationMethod);
  }

  @Override public final void writeToParcel(Parcel dest, int flags) {
    PaperParcelAutoValue_MyCardViewModel.writeToParcel(this, dest, flags);
  }

  /**
   * 0 reports no special contents, such as file descriptors, in the parcel.
   */
  @Override public final int describeContents() {
    return 0;
  }
}
