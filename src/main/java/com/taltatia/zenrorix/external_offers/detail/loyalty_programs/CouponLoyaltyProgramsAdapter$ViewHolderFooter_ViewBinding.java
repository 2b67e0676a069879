/*
 * Looks up the footer's view-all container in an inflated row and stores it on the footer holder;
 * unbind clears that reference again.
 */
package com.taltatia.zenrorix.external_offers.detail.loyalty_programs;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmenix.android.R;

public class CouponLoyaltyProgramsAdapter$ViewHolderFooter_ViewBinding implements Unbinder {
  private CouponLoyaltyProgramsAdapter.ViewHolderFooter target;

  public CouponLoyaltyProgramsAdapter$ViewHolderFooter_ViewBinding(CouponLoyaltyProgramsAdapter.ViewHolderFooter target,
      View source) {
    this.target = target;

    // Fails with an exception if the layout lacks this id or the view found is not a LinearLayout.
    target.couponsViewAllContainer = Utils.findRequiredViewAsType(source, R.id.couponsViewAllContainer, "field 'couponsViewAllContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CouponLoyaltyProgramsAdapter.ViewHolderFooter target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponsViewAllContainer = null;
  }
}
