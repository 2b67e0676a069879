/*
 * Parcel serialization for AutoValue_ImagesContainer. writeToParcel writes the image list through
 * a nullable list adapter and then the density float, and CREATOR reads them back in that order.
 * Each image is written through the Parcelable adapter, so it travels using its own Parcelable
 * implementation.
 */
package com.taltatia.zenrorix.api.images;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.Utils;

final class PaperParcelAutoValue_ImagesContainer {
  /**
   * Element adapter that treats each image as a Parcelable; the list adapter below reuses it.
   */
  static final TypeAdapter<ImageWithDimensions> IMAGE_WITH_DIMENSIONS_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final TypeAdapter<List<ImageWithDimensions>> IMAGE_WITH_DIMENSIONS_LIST_ADAPTER = new ListAdapter<>(IMAGE_WITH_DIMENSIONS_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<AutoValue_ImagesContainer> CREATOR = new Parcelable.Creator<AutoValue_ImagesContainer>() {
      @Override
      public final AutoValue_ImagesContainer createFromParcel(Parcel in) {
        // Reads the nullable marker written by Utils.writeNullable; if the list read back is null,
        // the constructor throws NullPointerException.
        List<ImageWithDimensions> images = Utils.readNullable(in, IMAGE_WITH_DIMENSIONS_LIST_ADAPTER);
        float screenDensity = in.readFloat();
        AutoValue_ImagesContainer data = new AutoValue_ImagesContainer(images, screenDensity);
        return data;
      }

      @Override
      public final AutoValue_ImagesContainer[] newArray(int size) {
        return new AutoValue_ImagesContainer[size];
      }
    };

  private PaperParcelAutoValue_ImagesContainer() {
  }

  static void writeToParcel(AutoValue_ImagesContainer data, Parcel dest, int flags) {
    // getImages returns images(), so this writes the stored list; the order, images first and then
    // density, must match createFromParcel.
    Utils.writeNullable(data.getImages(), dest, flags, IMAGE_WITH_DIMENSIONS_LIST_ADAPTER);
    dest.writeFloat(data.screenDensity());
  }
}
