/*
 * Connects StoreFinderFragment's view fields to the views of an inflated layout, using Butter
 * Knife's helper methods. The constructor finds each id inside the source view and stores the
 * result in the matching fragment field. unbind later clears the same fields, so the fragment
 * holds no views after its layout is gone. One binding serves one fragment and can be unbound only
 * once.
 */
package com.taltatia.zenrorix.storefinder;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.velmenix.android.R;

public class StoreFinderFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null marks the binding as cleared.
   */
  private StoreFinderFragment target;

  /**
   * Any missing id, or a view of the wrong class, makes the lookup throw IllegalStateException,
   * and the text argument names the field in that message; the fields set before the failure keep
   * their views.
   */
  public StoreFinderFragment_ViewBinding(StoreFinderFragment target, View source) {
    this.target = target;

    // The map view comes first, then the progress bar and the bottom sheet scroll container that
    // holds every bottom-sheet view below.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.fragmentStorefinderMapView, "field 'mapView'", MapView.class);
    target.progressIndicator = Utils.findRequiredViewAsType(source, R.id.fragmentStorefinderProgressbar, "field 'progressIndicator'", ProgressBar.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.fragmentStorefinderBottomSheet, "field 'bottomSheet'", NestedScrollView.class);
    // The section containers are bound separately from the text views inside them so the fragment
    // can show or hide a whole section.
    target.bottomSheetHeaderContainer = Utils.findRequiredViewAsType(source, R.id.fragmentStorefinderBottomSheetHeaderContainer, "field 'bottomSheetHeaderContainer'", RelativeLayout.class);
    target.bottomSheetAddressContainer = Utils.findRequiredViewAsType(source, R.id.fragmentStorefinderBottomSheetAddressContainer, "field 'bottomSheetAddressContainer'", RelativeLayout.class);
    target.bottomSheetOpeningHoursContainer = Utils.findRequiredViewAsType(source, R.id.fragmentStorefinderBottomSheetOpeningHoursContainer, "field 'bottomSheetOpeningHoursContainer'", RelativeLayout.class);
    target.bottomSheetPhoneContainer = Utils.findRequiredViewAsType(source, R.id.fragmentStorefinderBottomSheetPhoneContainer, "field 'bottomSheetPhoneContainer'", RelativeLayout.class);
    target.bottomSheetBrochuresContainer = Utils.findRequiredViewAsType(source, R.id.fragmentStorefinderBottomSheetBrochuresContainer, "field 'bottomSheetBrochuresContainer'", RelativeLayout.class);
    target.bottomSheetAggregatedStoresContainer = Utils.findRequiredViewAsType(source, R.id.fragmentStorefinderBottomSheetAggregatedStoresContainer, "field 'bottomSheetAggregatedStoresContainer'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.fragmentStorefinderBottomSheetPublisherTitle, "field 'title'", TextView.class);
    target.favoriteStar = Utils.findRequiredViewAsType(source, R.id.fragmentStorefinderBottomSheetStarIcon, "field 'favoriteStar'", ImageView.class);
    target.addressLines = Utils.findRequiredViewAsType(source, R.id.fragmentStorefinderBottomSheetAddressLine, "field 'addressLines'", TextView.class);
    target.hereMaps = Utils.findRequiredViewAsType(source, R.id.fragmentStorefinderBottomSheetHereMapsLine, "field 'hereMaps'", TextView.class);
    // The divider is bound as a plain View with no cast, since the fragment only needs to treat it
    // as a view.
    target.addressDivider = Utils.findRequiredView(source, R.id.fragmentStorefinderBottomSheetAddressDivider, "field 'addressDivider'");
    target.openingHoursLines = Utils.findRequiredViewAsType(source, R.id.fragmentStorefinderBottomSheetOpeningHoursLine, "field 'openingHoursLines'", TextView.class);
    target.phoneLine = Utils.findRequiredViewAsType(source, R.id.fragmentStorefinderBottomSheetPhoneLine, "field 'phoneLine'", TextView.class);
    target.distanceText = Utils.findRequiredViewAsType(source, R.id.fragmentStorefinderBottomSheetDistanceText, "field 'distanceText'", TextView.class);
    target.additionalInformation = Utils.findRequiredViewAsType(source, R.id.fragmentStorefinderBottomSheetAdditionalInformation, "field 'additionalInformation'", TextView.class);
    target.reportWrongDataIcon = Utils.findRequiredViewAsType(source, R.id.fragmentStorefinderBottomSheetReportWrongDataIcon, "field 'reportWrongDataIcon'", ImageView.class);
    // Two RecyclerViews are bound: the aggregated stores list and the brochure list; the
    // fragment's injected adapters are meant for these.
    target.bottomSheetAggregatedStoresRecycler = Utils.findRequiredViewAsType(source, R.id.fragmentStorefinderBottomSheetAggregatedStoresRecycler, "field 'bottomSheetAggregatedStoresRecycler'", RecyclerView.class);
    target.brochureRecycler = Utils.findRequiredViewAsType(source, R.id.fragmentStorefinderBottomSheetBrochurerecycler, "field 'brochureRecycler'", RecyclerView.class);
    // The no-brochures icon and text and the loading text are alternatives shown in the brochure
    // area.
    target.noBrochuresIcon = Utils.findRequiredViewAsType(source, R.id.fragmentStorefinderBottomSheetNoBrochuresIcon, "field 'noBrochuresIcon'", ImageView.class);
    target.noBrochuresText = Utils.findRequiredViewAsType(source, R.id.fragmentStorefinderBottomSheetNoBrochuresText, "field 'noBrochuresText'", TextView.class);
    target.brochuresLoadingTextView = Utils.findRequiredViewAsType(source, R.id.fragmentStorefinderBottomSheetLoadingBrochuresTextView, "field 'brochuresLoadingTextView'", TextView.class);
    target.openIndicationText = Utils.findRequiredViewAsType(source, R.id.fragmentStorefinderBottomSheetOpenIndicationText, "field 'openIndicationText'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the fields below can still be
    // reset.
    StoreFinderFragment target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor, in the same order, so the fragment keeps no views
    // after unbind.
    target.mapView = null;
    target.progressIndicator = null;
    target.bottomSheet = null;
    target.bottomSheetHeaderContainer = null;
    target.bottomSheetAddressContainer = null;
    target.bottomSheetOpeningHoursContainer = null;
    target.bottomSheetPhoneContainer = null;
    target.bottomSheetBrochuresContainer = null;
    target.bottomSheetAggregatedStoresContainer = null;
    target.title = null;
    target.favoriteStar = null;
    target.addressLines = null;
    target.hereMaps = null;
    target.addressDivider = null;
    target.openingHoursLines = null;
    target.phoneLine = null;
    target.distanceText = null;
    target.additionalInformation = null;
    target.reportWrongDataIcon = null;
    target.bottomSheetAggregatedStoresRecycler = null;
    target.brochureRecycler = null;
    target.noBrochuresIcon = null;
    target.noBrochuresText = null;
    target.brochuresLoadingTextView = null;
    target.openIndicationText = null;
  }
}
