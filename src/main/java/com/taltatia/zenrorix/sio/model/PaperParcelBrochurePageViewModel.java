/*
 * Writes a BrochurePageViewModel into an Android Parcel and rebuilds it through CREATOR, field by
 * field. The order is brochure id, page number, the preview, normal and zoom image URLs, then the
 * link outs and the overlay offers. Parcel data carries no field names, so createFromParcel must
 * read in exactly the order writeToParcel writes; changing one side alone shifts every later read.
 * The two lists go through adapters that parcel each element with its own Parcelable CREATOR.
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
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;
import paperparcel.internal.Utils;

final class PaperParcelBrochurePageViewModel {
  static final TypeAdapter<LinkoutViewModel> LINKOUT_VIEW_MODEL_PARCELABLE_ADAPTER = new ParcelableAdapter<LinkoutViewModel>(LinkoutViewModel.CREATOR);

  /**
   * The element adapter is wrapped by nullSafeClone so the list can carry null elements.
   */
  static final TypeAdapter<List<LinkoutViewModel>> LINKOUT_VIEW_MODEL_LIST_ADAPTER = new ListAdapter<LinkoutViewModel>(Utils.nullSafeClone(LINKOUT_VIEW_MODEL_PARCELABLE_ADAPTER));

  static final TypeAdapter<OverlayOfferViewModel> OVERLAY_OFFER_VIEW_MODEL_PARCELABLE_ADAPTER = new ParcelableAdapter<OverlayOfferViewModel>(OverlayOfferViewModel.CREATOR);

  static final TypeAdapter<List<OverlayOfferViewModel>> OVERLAY_OFFER_VIEW_MODEL_LIST_ADAPTER = new ListAdapter<OverlayOfferViewModel>(Utils.nullSafeClone(OVERLAY_OFFER_VIEW_MODEL_PARCELABLE_ADAPTER));

  static final Parcelable.Creator<BrochurePageViewModel> CREATOR = new Parcelable.Creator<BrochurePageViewModel>() {
    @Override
    public BrochurePageViewModel createFromParcel(Parcel in) {
      // For example, brochure 7, page 3 is read back as a long and then an int, the order in which
      // writeToParcel wrote them.
      long brochureId = in.readLong();
      int pageNumber = in.readInt();
      String previewImageUrl = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      String normalImageUrl = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      String zoomImageUrl = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      List<LinkoutViewModel> linkouts = LINKOUT_VIEW_MODEL_LIST_ADAPTER.readFromParcel(in);
      List<OverlayOfferViewModel> offers = OVERLAY_OFFER_VIEW_MODEL_LIST_ADAPTER.readFromParcel(in);
      // Arguments follow the BrochurePageViewModel constructor order, which here matches the read
      // order.
      BrochurePageViewModel data = new BrochurePageViewModel(brochureId, pageNumber, previewImageUrl, normalImageUrl, zoomImageUrl, linkouts, offers);
      return data;
    }

    @Override
    public BrochurePageViewModel[] newArray(int size) {
      return new BrochurePageViewModel[size];
    }
  };

  private PaperParcelBrochurePageViewModel() {
  }

  /**
   * flags is passed unchanged to the string and list adapters.
   */
  static void writeToParcel(@NonNull BrochurePageViewModel data, @NonNull Parcel dest, int flags) {
    dest.writeLong(data.getBrochureId());
    dest.writeInt(data.getPageNumber());
    StaticAdapters.STRING_ADAPTER.writeToParcel(data.getPreviewImageUrl(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(data.getNormalImageUrl(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(data.getZoomImageUrl(), dest, flags);
    LINKOUT_VIEW_MODEL_LIST_ADAPTER.writeToParcel(data.getLinkouts(), dest, flags);
    OVERLAY_OFFER_VIEW_MODEL_LIST_ADAPTER.writeToParcel(data.getOffers(), dest, flags);
  }
}
