/*
 * The constructor binds the fragment's list, progress bar, two title texts and empty view from its
 * root view. unbind clears all five, so the fragment keeps no view references after unbinding.
 */
package com.taltatia.zenrorix.external_offers.detail.loyalty_programs;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.velmenix.android.R;

public class ExternalOfferLoyaltyProgramsFragment_ViewBinding implements Unbinder {
  private ExternalOfferLoyaltyProgramsFragment target;

  public ExternalOfferLoyaltyProgramsFragment_ViewBinding(final ExternalOfferLoyaltyProgramsFragment target, View source) {
    this.target = target;

    // Lookups run in this order; the first missing or mistyped view throws and leaves the later
    // fields unset.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.externalOfferClippableToCardsTitle = Utils.findRequiredViewAsType(source, R.id.external_offer_clippable_to_cards_title, "field 'externalOfferClippableToCardsTitle'", AppCompatTextView.class);
    target.externalOfferNoCouponTitle = Utils.findRequiredViewAsType(source, R.id.external_offer_no_coupon_title, "field 'externalOfferNoCouponTitle'", AppCompatTextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExternalOfferLoyaltyProgramsFragment target = this.target;
    // The target is cleared before the fields, so a second unbind always fails here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.externalOfferClippableToCardsTitle = null;
    target.externalOfferNoCouponTitle = null;
    target.emptyView = null;
  }
}

