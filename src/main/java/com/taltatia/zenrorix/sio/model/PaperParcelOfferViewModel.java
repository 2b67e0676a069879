/*
 * Writes an OfferViewModel to a Parcel and rebuilds it through CREATOR by reading the same
 * sequence. The order is id, brochure id, page, name, description, image URL list, publisher name,
 * then x, y, width and height. Both ids are strings and go through the string adapter, while page
 * is a raw int and the four geometry values are raw floats. Each read call must therefore match
 * the field's type as well as its position.
 */
package com.taltatia.zenrorix.sio.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.lang.Override;
import java.lang.String;
import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.StaticAdapters;
import paperparcel.internal.Utils;

final class PaperParcelOfferViewModel {
  /**
   * List adapter for the image URLs, with the element adapter wrapped by nullSafeClone so null
   * entries can be carried.
   */
  static final TypeAdapter<List<String>> STRING_LIST_ADAPTER = new ListAdapter<String>(Utils.nullSafeClone(StaticAdapters.STRING_ADAPTER));

  static final Parcelable.Creator<OfferViewModel> CREATOR = new Parcelable.Creator<OfferViewModel>() {
    @Override
    public OfferViewModel createFromParcel(Parcel in) {
      String id = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      String brochureId = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      int page = in.readInt();
      String name = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      String description = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      List<String> images = STRING_LIST_ADAPTER.readFromParcel(in);
      String publisherName = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      // The four floats come last. Swapping width and height on only one side would go unnoticed,
      // because both are floats and the values would simply trade places.
      float x = in.readFloat();
      float y = in.readFloat();
      float width = in.readFloat();
      float height = in.readFloat();
      OfferViewModel data = new OfferViewModel(id, brochureId, page, name, description, images, publisherName, x, y, width, height);
      return data;
    }

    @Override
    public OfferViewModel[] newArray(int size) {
      return new OfferViewModel[size];
    }
  };

  private PaperParcelOfferViewModel() {
  }

  static void writeToParcel(@NonNull OfferViewModel data, @NonNull Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(data.getId(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(data.getBrochureId(), dest, flags);
    dest.writeInt(data.getPage());
    StaticAdapters.STRING_ADAPTER.writeToParcel(data.getName(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(data.getDescription(), dest, flags);
    STRING_LIST_ADAPTER.writeToParcel(data.getImages(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(data.getPublisherName(), dest, flags);
    dest.writeFloat(data.getX());
    dest.writeFloat(data.getY());
    dest.writeFloat(data.getWidth());
    dest.writeFloat(data.getHeight());
  }
}
