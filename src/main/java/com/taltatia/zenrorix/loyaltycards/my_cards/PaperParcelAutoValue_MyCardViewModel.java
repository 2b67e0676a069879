/*
 * Converts the card view model to and from an Android Parcel. writeToParcel writes ten fields in a
 * fixed order, and CREATOR reads them back in that same order. A field added, removed or moved on
 * one side must change identically on the other, or every later field is read from the wrong
 * bytes. Strings go through the library's string adapter, the retailer list carries a null marker,
 * and the boolean travels as an int.
 */
package com.taltatia.zenrorix.loyaltycards.my_cards;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltatia.zenrorix.api.loyalty_cards.Retailer;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;
import paperparcel.internal.Utils;

final class PaperParcelAutoValue_MyCardViewModel {
  /**
   * Element adapter for the retailer list below; each Retailer is written as a Parcelable.
   */
  static final TypeAdapter<Retailer> RETAILER_PARCELABLE_ADAPTER =
      new ParcelableAdapter<Retailer>(null);

  static final TypeAdapter<List<Retailer>> RETAILER_LIST_ADAPTER =
      new ListAdapter<Retailer>(RETAILER_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<AutoValue_MyCardViewModel> CREATOR =
      new Parcelable.Creator<AutoValue_MyCardViewModel>() {
        @Override
        public final AutoValue_MyCardViewModel createFromParcel(Parcel in) {
          String recordId = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
          String name = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
          String imageUrl = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
          String imageBgColor = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
          String loyaltyProgramId = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
          String cardNumber = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
          // readNullable mirrors writeNullable, which records whether the list was null before its
          // contents, so a null list is restored as null.
          List<Retailer> retailers = Utils.readNullable(in, RETAILER_LIST_ADAPTER);
          // Any value other than 1 reads as false, while the writer only ever emits 1 or 0.
          boolean isCustomCard = in.readInt() == 1;
          String barcodeFormat = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
          String authenticationMethod = StaticAdapters.STRING_ADAPTER.readFromParcel(in);

          AutoValue_MyCardViewModel data = new AutoValue_MyCardViewModel(
              recordId,
              name,
              imageUrl,
              imageBgColor,
              loyaltyProgramId,
              cardNumber,
              retailers,
              isCustomCard,
              barcodeFormat,
              authenticationMethod
          );
          return data;
        }

        @Override
        public final AutoValue_MyCardViewModel[] newArray(int size) {
          // Array creation for the Parcelable contract; the elements start null.
          return new AutoValue_MyCardViewModel[size];
        }
      };

  /**
   * Only the static members are used, so no instance is ever made.
   */
  private PaperParcelAutoValue_MyCardViewModel() {
  }

  static void writeToParcel(AutoValue_MyCardViewModel data, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(data.recordId(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(data.name(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(data.imageUrl(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(data.imageBgColor(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(data.loyaltyProgramId(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(data.cardNumber(), dest, flags);
    Utils.writeNullable(data.retailers(), dest, flags, RETAILER_LIST_ADAPTER);
    // true is stored as 1 and false as 0, matching the check in createFromParcel.
    dest.writeInt(data.isCustomCard() ? 1 : 0);
    StaticAdapters.STRING_ADAPTER.writeToParcel(data.barcodeFormat(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(data.authenticationMethod(), dest, flags);
  }
}
