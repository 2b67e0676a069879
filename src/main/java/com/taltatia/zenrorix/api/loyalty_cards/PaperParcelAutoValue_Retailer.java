/*
 * Parcel reader and writer for AutoValue_Retailer: writes id then name as strings, and reads them
 * back in the same order into a new instance. Both sides must stay in step. A field added, removed
 * or reordered on one side must change on the other, or values land in the wrong fields.
 */
package com.taltatia.zenrorix.api.loyalty_cards;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelAutoValue_Retailer {

  static final Parcelable.Creator<AutoValue_Retailer> CREATOR =
      new Parcelable.Creator<AutoValue_Retailer>() {
        @Override
        public final AutoValue_Retailer createFromParcel(Parcel in) {
          String id = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
          String name = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
          // The constructor throws NullPointerException if either string read back is null.
          AutoValue_Retailer autoValue_Retailer = new AutoValue_Retailer(
              id,
              name);

          return autoValue_Retailer;
        }

        @Override
        public final AutoValue_Retailer[] newArray(int size) {
          return new AutoValue_Retailer[size];
        }
  };

  static void writeToParcel(
      AutoValue_Retailer autoValue_Retailer, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(autoValue_Retailer.id(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(autoValue_Retailer.name(), dest, flags);
  }

  /**
   * The private constructor keeps this holder of static members from being instantiated.
   */
  private PaperParcelAutoValue_Retailer() {}
}
