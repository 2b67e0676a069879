/*
 * Writes and reads the header view model to and from a Parcel, one field at a time. writeToParcel
 * and CREATOR.createFromParcel must handle the fields in exactly the same order: id, title,
 * savings, images container, description, disclaimer, then the two dates. Changing one side
 * without the other shifts every later read. Strings, the images container and the dates go
 * through shared adapter instances held in static fields.
 */
package com.taltatia.zenrorix.external_offers.detail.header;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltatia.zenrorix.api.images.ImagesContainer;

import java.util.Calendar;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.SerializableAdapter;
import paperparcel.internal.StaticAdapters;
import paperparcel.internal.Utils;

final class PaperParcelAutoValue_ExternalOfferHeaderViewModel {
  @SuppressWarnings("unchecked")
  static final TypeAdapter<ImagesContainer> IMAGES_CONTAINER_PARCELABLE_ADAPTER = new ParcelableAdapter<ImagesContainer>(null);

  /**
   * Calendar has no Parcel support of its own, so it travels as a Serializable.
   */
  @SuppressWarnings("unchecked")
  static final TypeAdapter<Calendar> CALENDAR_SERIALIZABLE_ADAPTER = new SerializableAdapter<Calendar>();

  static final Parcelable.Creator<AutoValue_ExternalOfferHeaderViewModel> CREATOR = new Parcelable.Creator<AutoValue_ExternalOfferHeaderViewModel>() {
    @Override
    public AutoValue_ExternalOfferHeaderViewModel createFromParcel(Parcel in) {
      long id = in.readLong();
      java.lang.String title = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      float savings = in.readFloat();
      ImagesContainer imagesContainer = IMAGES_CONTAINER_PARCELABLE_ADAPTER.readFromParcel(in);
      java.lang.String description = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      java.lang.String disclaimer = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      // The dates go through writeNullable and readNullable, which add a presence marker so that a
      // null date comes back as null.
      Calendar saveBeforeDate = Utils.readNullable(in, CALENDAR_SERIALIZABLE_ADAPTER);
      Calendar expirationDate = Utils.readNullable(in, CALENDAR_SERIALIZABLE_ADAPTER);
      // Arguments pass savings before imagesContainer, matching the read order rather than the
      // declaration order in the view model.
      AutoValue_ExternalOfferHeaderViewModel data = new AutoValue_ExternalOfferHeaderViewModel(id, title, savings, imagesContainer, description, disclaimer, saveBeforeDate, expirationDate);
      return data;
    }

    @Override
    public AutoValue_ExternalOfferHeaderViewModel[] newArray(int size) {
      return new AutoValue_ExternalOfferHeaderViewModel[size];
    }
  };

  /**
   * The private constructor blocks instantiation, leaving only the static members for use.
   */
  private PaperParcelAutoValue_ExternalOfferHeaderViewModel() {  }

  static void writeToParcel(AutoValue_ExternalOfferHeaderViewModel data, Parcel dest, int flags) {
    dest.writeLong(data.id());
    StaticAdapters.STRING_ADAPTER.writeToParcel(data.title(), dest, flags);
    dest.writeFloat(data.savings());
    IMAGES_CONTAINER_PARCELABLE_ADAPTER.writeToParcel(data.imagesContainer(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(data.description(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(data.disclaimer(), dest, flags);
    Utils.writeNullable(data.saveBeforeDate(), dest, flags, CALENDAR_SERIALIZABLE_ADAPTER);
    Utils.writeNullable(data.expirationDate(), dest, flags, CALENDAR_SERIALIZABLE_ADAPTER);
  }
}
