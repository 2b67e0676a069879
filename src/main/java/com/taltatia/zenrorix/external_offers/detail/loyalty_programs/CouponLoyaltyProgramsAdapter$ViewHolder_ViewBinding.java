/*
 * Fills the five view fields of a loyalty program row holder from its inflated layout; unbind sets
 * all five back to null.
 */
package com.taltatia.zenrorix.external_offers.detail.loyalty_programs;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmenix.android.R;

public class CouponLoyaltyProgramsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponLoyaltyProgramsAdapter.ViewHolder target;

  public CouponLoyaltyProgramsAdapter$ViewHolder_ViewBinding(CouponLoyaltyProgramsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout. The typed lookups also
    // throw if the view is of the wrong class.
    target.brandName = Utils.findRequiredViewAsType(source, R.id.loyaltyProgramItemName, "field 'brandName'", TextView.class);
    target.brandImage = Utils.findRequiredViewAsType(source, R.id.loyaltyProgramItemImage, "field 'brandImage'", ImageView.class);
    // These two fields are plain View, so no type check or cast is needed.
    target.dashedSeparatorView = Utils.findRequiredView(source, R.id.loyaltyProgramItemSeparator, "field 'dashedSeparatorView'");
    target.itemClipped = Utils.findRequiredView(source, R.id.loyaltyProgramItemClipped, "field 'itemClipped'");
    target.expireInfo = Utils.findRequiredViewAsType(source, R.id.loyaltyProgramItemValidity, "field 'expireInfo'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    CouponLoyaltyProgramsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast instead of touching the holder again.
    this.target = null;

    target.brandName = null;
    target.brandImage = null;
    target.dashedSeparatorView = null;
    target.itemClipped = null;
    target.expireInfo = null;
  }
}
