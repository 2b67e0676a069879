/*
 * Writes a LinkoutViewModel to a Parcel as id, brochure id, page, x, y and URL, and CREATOR reads
 * them back in the same order to rebuild it. The two longs, the int and the two floats use
 * Parcel's primitive calls. Only the URL goes through the string adapter.
 */
package com.taltatia.zenrorix.sio.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.lang.Override;
import java.lang.String;

import paperparcel.internal.StaticAdapters;

final class PaperParcelLinkoutViewModel {
  static final Parcelable.Creator<LinkoutViewModel> CREATOR = new Parcelable.Creator<LinkoutViewModel>() {
    @Override
    public LinkoutViewModel createFromParcel(Parcel in) {
      long id = in.readLong();
      long brochureId = in.readLong();
      int page = in.readInt();
      float x = in.readFloat();
      float y = in.readFloat();
      // Read last because writeToParcel writes it last. Moving it on only one side would misread
      // the fields around it.
      String url = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      LinkoutViewModel data = new LinkoutViewModel(id, brochureId, page, x, y, url);
      return data;
    }

    @Override
    public LinkoutViewModel[] newArray(int size) {
      return new LinkoutViewModel[size];
    }
  };

  private PaperParcelLinkoutViewModel() {
  }

  static void writeToParcel(@NonNull LinkoutViewModel data, @NonNull Parcel dest, int flags) {
    dest.writeLong(data.getId());
    dest.writeLong(data.getBrochureId());
    dest.writeInt(data.getPage());
    dest.writeFloat(data.getX());
    dest.writeFloat(data.getY());
    StaticAdapters.STRING_ADAPTER.writeToParcel(data.getUrl(), dest, flags);
  }
}
