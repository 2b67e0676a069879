/*
 * Wires the offers-by-retailer fragment to its inflated layout. The constructor looks up five
 * views and stores them in the fragment's fields, attaches click listeners that call the
 * fragment's retry and close handlers, and reads the grid column count from resources. unbind
 * reverses this and may run only once per binding; afterwards the fragment no longer refers to the
 * views.
 */
package com.taltatia.zenrorix.loyaltycards.my_cards.offers;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmenix.android.R;

public class ExternalOffersByRetailerListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private ExternalOffersByRetailerListFragment target;

  /**
   * Kept so unbind can detach the retry listener later.
   */
  private View view2131690009;

  /**
   * Kept so unbind can detach the close listener later.
   */
  private View view2131690035;

  public ExternalOffersByRetailerListFragment_ViewBinding(
    final ExternalOffersByRetailerListFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type; the quoted
    // text names the field in that error message.
    target.brandImage = Utils.findRequiredViewAsType(source, R.id.brandImage, "field 'brandImage'", ImageView.class);
    target.loadingLinearLayout = Utils.findRequiredViewAsType(source, R.id.externalOffersLoadingLayout, "field 'loadingLinearLayout'", LinearLayout.class);
    target.networkErrorLinearLayout = Utils.findRequiredViewAsType(source, R.id.externalOffersNetworkErrorLayout, "field 'networkErrorLinearLayout'", LinearLayout.class);
    target.offersRecyclerView = Utils.findRequiredViewAsType(source, R.id.offersList, "field 'offersRecyclerView'", RecyclerView.class);
    target.brandImageContainer = Utils.findRequiredView(source, R.id.loyaltyProgramHeader, "field 'brandImageContainer'");
    view = Utils.findRequiredView(source, R.id.couponsNetworkErrorRetryButton, "method 'onRetryButtonClick'");
    view2131690009 = view;
    // The debouncing listener suppresses rapid repeat taps, so they do not all reach
    // onRetryButtonClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeOffers, "method 'closeOffers'");
    view2131690035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeOffers();
      }
    });

    Context context = source.getContext();
    // Read through the source view's context, so the column count follows whatever resource
    // configuration that context has.
    target.columnCount = context.getResources().getInteger(R.integer.grid_columns);
  }

  @Override
  public void unbind() {
    ExternalOffersByRetailerListFragment target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brandImage = null;
    target.loadingLinearLayout = null;
    target.networkErrorLinearLayout = null;
    target.offersRecyclerView = null;
    target.brandImageContainer = null;

    // Removing the listeners drops their references to the fragment, which the anonymous listeners
    // captured.
    view2131690009.setOnClickListener(null);
    view2131690009 = null;
    view2131690035.setOnClickListener(null);
    view2131690035 = null;
  }
}
