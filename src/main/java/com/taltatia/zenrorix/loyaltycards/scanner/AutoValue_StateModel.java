/*
 * Concrete parcelable form of the scanner state model; its Parcelable members delegate to the
 * separate parceling helper, which writes and reads the three fields.
 */
package com.taltatia.zenrorix.loyaltycards.scanner;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.PaperParcel;

@PaperParcel
final class AutoValue_StateModel extends $AutoValue_StateModel {

  public static final Parcelable.Creator<AutoValue_StateModel> CREATOR = PaperParcelAutoValue_StateModel.CREATOR;

  AutoValue_StateModel(
      final boolean flash,
      final boolean autoFocus,
      final int cameraId) {
    super(flash, autoFocus, cameraId);
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    PaperParcelAutoValue_StateModel.writeToParcel(this, dest, flags);
  }

  @Override
  public final int describeContents() {
    // Reports no special parcel contents such as file descriptors.
    return 0;
  }
}
