/*
 * Writes every LoyaltyProgramViewModel field to an Android Parcel and reads the fields back in the
 * same order. createFromParcel must read exactly what writeToParcel writes: id, couponId,
 * imageUrl, name, couponName, validity, clipped, imagesContainer, daysUntilExpires,
 * authenticationMethod. Adding, removing or reordering a field on one side alone shifts every
 * later read. Strings go through the library's string adapter, and the images container goes
 * through a Parcelable adapter.
 */
package com.taltatia.zenrorix.external_offers.detail.loyalty_programs;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltatia.zenrorix.api.images.ImagesContainer;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelAutoValue_LoyaltyProgramViewModel {

  /**
   * Rebuilds a model from a Parcel by reading the fields in the same sequence writeToParcel uses.
   */
  static final Parcelable.Creator<AutoValue_LoyaltyProgramViewModel> CREATOR
      = new Parcelable.Creator<AutoValue_LoyaltyProgramViewModel>() {
    @Override
    public AutoValue_LoyaltyProgramViewModel createFromParcel(Parcel in) {
      long id_ = in.readLong();
      long couponId_ = in.readLong();
      String imageUrl_ = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      String name_ = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      String couponName_ = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      String validity_ = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      // The boolean travels as an int, so 1 reads as true and any other value reads as false.
      boolean clipped_ = ((in.readInt() == 1));
      ImagesContainer imagesContainer_ = IMAGES_CONTAINER_PARCELABLE_ADAPTER.readFromParcel(in);
      int daysUntilExpires_ = in.readInt();
      String authenticationMethod_ = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      AutoValue_LoyaltyProgramViewModel autoValue = new AutoValue_LoyaltyProgramViewModel(
          id_,
          couponId_,
          imageUrl_,
          name_,
          couponName_,
          validity_,
          clipped_,
          imagesContainer_,
          daysUntilExpires_,
          authenticationMethod_
      );
      return autoValue;
    }

    @Override
    public AutoValue_LoyaltyProgramViewModel[] newArray(int size) {
      return new AutoValue_LoyaltyProgramViewModel[size];
    }
  };

  /**
   * Only static members are used, so no instance is ever created.
   */
  private PaperParcelAutoValue_LoyaltyProgramViewModel() {
  }

  static final TypeAdapter<ImagesContainer> IMAGES_CONTAINER_PARCELABLE_ADAPTER
      = new ParcelableAdapter<ImagesContainer>(null);

  /**
   * The field order here fixes the layout that CREATOR reads, and the flags are passed to each
   * adapter unchanged.
   */
  static void writeToParcel(AutoValue_LoyaltyProgramViewModel value, Parcel dest, int flags) {
    dest.writeLong(value.id());
    dest.writeLong(value.couponId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.imageUrl(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.name(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.couponName(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.validity(), dest, flags);
    dest.writeInt(value.clipped() ? 1 : 0);
    IMAGES_CONTAINER_PARCELABLE_ADAPTER.writeToParcel(value.imagesContainer(), dest, flags);
    dest.writeInt(value.daysUntilExpires());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.authenticationMethod(), dest, flags);
  }
}
