/*
 * Parcel serialization for AutoValue_ImageWithDimensions. writeToParcel writes url, width and
 * height in that order, and CREATOR reads them back in the same order before calling the
 * constructor. A Parcel is read by position, so the two sides must change together.
 */
package com.taltatia.zenrorix.api.images;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelAutoValue_ImageWithDimensions {
  static final Parcelable.Creator<AutoValue_ImageWithDimensions> CREATOR = new Parcelable.Creator<AutoValue_ImageWithDimensions>() {
      @Override
      public final AutoValue_ImageWithDimensions createFromParcel(Parcel in) {
        String url = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
        int width = in.readInt();
        int height = in.readInt();
        AutoValue_ImageWithDimensions data = new AutoValue_ImageWithDimensions(url, width, height);
        return data;
      }

      @Override
      public final AutoValue_ImageWithDimensions[] newArray(int size) {
        return new AutoValue_ImageWithDimensions[size];
      }
    };

  /**
   * Private constructor: the class is used only through its static members.
   */
  private PaperParcelAutoValue_ImageWithDimensions() {
  }

  static void writeToParcel(AutoValue_ImageWithDimensions data, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(data.url(), dest, flags);
    dest.writeInt(data.width());
    dest.writeInt(data.height());
  }
}
