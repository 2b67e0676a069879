/*
 * Reads and writes OverlayOfferViewModel to an Android Parcel one field at a time, serving as its
 * Parcelable CREATOR and its writeToParcel. createFromParcel reads the values in the same order
 * writeToParcel writes them and passes them to the constructor. Strings go through PaperParcel's
 * string adapter; numbers use Parcel's own methods.
 */
package com.taltatia.zenrorix.sio.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.lang.Override;
import java.lang.String;

import paperparcel.internal.StaticAdapters;

final class PaperParcelOverlayOfferViewModel {
  static final Parcelable.Creator<OverlayOfferViewModel> CREATOR = new Parcelable.Creator<OverlayOfferViewModel>() {
    @Override
    public OverlayOfferViewModel createFromParcel(Parcel in) {
      // The read order must match writeToParcel. A Parcel carries no field names, so adding,
      // removing or reordering a field on only one side shifts every later value.
      String id = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      long brochureId = in.readLong();
      int page = in.readInt();
      String name = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      float x = in.readFloat();
      float y = in.readFloat();
      float width = in.readFloat();
      float height = in.readFloat();
      String publisher = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      OverlayOfferViewModel data = new OverlayOfferViewModel(id, brochureId, page, name, x, y, width, height, publisher);
      return data;
    }

    @Override
    public OverlayOfferViewModel[] newArray(int size) {
      // Parcelable.Creator requires this for arrays; the elements start as null.
      return new OverlayOfferViewModel[size];
    }
  };

  /**
   * The class holds only static members and is never instantiated.
   */
  private PaperParcelOverlayOfferViewModel() {
  }

  static void writeToParcel(@NonNull OverlayOfferViewModel data, @NonNull Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(data.getId(), dest, flags);
    dest.writeLong(data.getBrochureId());
    dest.writeInt(data.getPage());
    StaticAdapters.STRING_ADAPTER.writeToParcel(data.getName(), dest, flags);
    dest.writeFloat(data.getX());
    dest.writeFloat(data.getY());
    dest.writeFloat(data.getWidth());
    dest.writeFloat(data.getHeight());
    StaticAdapters.STRING_ADAPTER.writeToParcel(data.getPublisher(), dest, flags);
  }
}
