/*
 * Concrete, parcelable form of the header view model. It passes all properties to its parent and
 * hands parceling to the PaperParcel helper class in both directions.
 */
package com.taltatia.zenrorix.external_offers.detail.header;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltatia.zenrorix.api.images.ImagesContainer;

import java.util.Calendar;

import paperparcel.PaperParcel;

@PaperParcel
final class AutoValue_ExternalOfferHeaderViewModel extends $AutoValue_ExternalOfferHeaderViewModel {

  /**
   * Android reads a Parcelable back through this public static CREATOR, which here is the helper's
   * creator.
   */
  public static final Parcelable.Creator<AutoValue_ExternalOfferHeaderViewModel> CREATOR = PaperParcelAutoValue_ExternalOfferHeaderViewModel.CREATOR;

  AutoValue_ExternalOfferHeaderViewModel(
      final long id, 
      final String title, 
      final float savings, 
      final ImagesContainer imagesContainer, 
      final String description, 
      final String disclaimer, 
      final Calendar saveBeforeDate, 
      final Calendar expirationDate) {
    super(id, title, savings, imagesContainer, description, disclaimer, saveBeforeDate, expirationDate);
  }

  @Override
  public final void writeToParcel(final Parcel dest, final int flags) {
    PaperParcelAutoValue_ExternalOfferHeaderViewModel.writeToParcel(this, dest, flags);
  }

  @Override
  public final int describeContents() {
    // Zero means the parcel carries no file descriptors that need special handling.
    return 0;
  }
}
