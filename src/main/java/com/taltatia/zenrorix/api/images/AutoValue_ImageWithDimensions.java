/*
 * Final, concrete ImageWithDimensions that adds Android Parcelable support. Both CREATOR and
 * writeToParcel delegate to PaperParcelAutoValue_ImageWithDimensions, which fixes the field order
 * in the parcel.
 */
package com.taltatia.zenrorix.api.images;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.PaperParcel;

@SuppressWarnings("ALL") // Generated code doesn't pass the lint checks.
@PaperParcel
final class AutoValue_ImageWithDimensions extends $AutoValue_ImageWithDimensions {
  public static final Parcelable.Creator<AutoValue_ImageWithDimensions> CREATOR = PaperParcelAutoValue_ImageWithDimensions.CREATOR;

  AutoValue_ImageWithDimensions(String url, int width, int height) {
    super(url, width, height);
  }

  @Override public final void writeToParcel(Parcel dest, int flags) {
    PaperParcelAutoValue_ImageWithDimensions.writeToParcel(this, dest, flags);
  }

  @Override public final int describeContents() {
    // Returns 0 because the parcel holds no file descriptors.
    return 0;
  }
}
