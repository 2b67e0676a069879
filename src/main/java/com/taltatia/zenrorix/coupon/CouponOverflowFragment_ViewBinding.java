/*
 * A ButterKnife Unbinder that assigns the fragment's four view fields from a given root view and
 * later clears them.
 */
package com.taltatia.zenrorix.coupon;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmenix.android.R;

public class CouponOverflowFragment_ViewBinding implements Unbinder {
  private CouponOverflowFragment target;

  public CouponOverflowFragment_ViewBinding(CouponOverflowFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has the wrong type, naming the
    // quoted field in the error.
    target.loadingContainer = Utils.findRequiredViewAsType(source, R.id.couponListLoadingView, "field 'loadingContainer'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'listView'", RecyclerView.class);
    target.emptyViewContainer = Utils.findRequiredViewAsType(source, R.id.couponListEmptyView, "field 'emptyViewContainer'", LinearLayout.class);
    target.optOutViewContainer = Utils.findRequiredViewAsType(source, R.id.couponListOptOutView, "field 'optOutViewContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CouponOverflowFragment target = this.target;
    // Nulling target first marks the binding as cleared, so a second unbind throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the old view hierarchy be collected while the fragment
    // lives on.
    target.loadingContainer = null;
    target.listView = null;
    target.emptyViewContainer = null;
    target.optOutViewContainer = null;
  }
}
