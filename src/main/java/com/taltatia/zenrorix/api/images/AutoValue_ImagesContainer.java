/*
 * Final, concrete ImagesContainer that adds Android Parcelable support. Both reading and writing
 * are delegated to PaperParcelAutoValue_ImagesContainer, so the parcel layout is defined in that
 * one place.
 */
package com.taltatia.zenrorix.api.images;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.PaperParcel;

@SuppressWarnings("ALL") // Generated code doesn't pass the lint checks.
@PaperParcel
final class AutoValue_ImagesContainer extends $AutoValue_ImagesContainer {
  public static final Parcelable.Creator<AutoValue_ImagesContainer> CREATOR = PaperParcelAutoValue_ImagesContainer.CREATOR;

  AutoValue_ImagesContainer(List<ImageWithDimensions> images, float screenDensity) {
    super(images, screenDensity);
  }

  @Override public final void writeToParcel(Parcel dest, int flags) {
    PaperParcelAutoValue_ImagesContainer.writeToParcel(this, dest, flags);
  }

  @Override public final int describeContents() {
    // Returns 0 because the parcel holds no file descriptors.
    return 0;
  }
}
