/*
 * Concrete Retailer that adds Android Parcelable support by handing parceling to
 * PaperParcelAutoValue_Retailer, while the value logic stays in its superclass.
 */
package com.taltatia.zenrorix.api.loyalty_cards;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.PaperParcel;

@PaperParcel
final class AutoValue_Retailer
  extends $AutoValue_Retailer {


  public static final Parcelable.Creator<AutoValue_Retailer> CREATOR = PaperParcelAutoValue_Retailer.CREATOR;

  AutoValue_Retailer(
      String id,
      String name) {
    super(id, name);
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    PaperParcelAutoValue_Retailer.writeToParcel(this, dest, flags);
  }

  /**
   * Zero means the parcel holds no file descriptors.
   */
  @Override
  public final int describeContents() {
    return 0;
  }
}
