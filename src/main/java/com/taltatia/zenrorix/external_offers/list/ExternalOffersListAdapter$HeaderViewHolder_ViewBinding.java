/*
 * Binds the header holder's checkbox from the inflated header view through ButterKnife, and unbind
 * nulls that field again.
 */
package com.taltatia.zenrorix.external_offers.list;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmenix.android.R;

public class ExternalOffersListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private ExternalOffersListAdapter.HeaderViewHolder target;

  public ExternalOffersListAdapter$HeaderViewHolder_ViewBinding(ExternalOffersListAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Throws if source has no view with this id or the view is not an AppCompatCheckBox, and the
    // quoted field name goes into that error.
    target.clippedCouponCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'clippedCouponCount'", AppCompatCheckBox.class);
  }

  @Override
  public void unbind() {
    ExternalOffersListAdapter.HeaderViewHolder target = this.target;
    // Clearing target first makes a second unbind fail here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clippedCouponCount = null;
  }
}
