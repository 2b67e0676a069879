/*
 * Binds the five @BindView fields of CouponFragment to views found under a source view, and clears
 * them again on unbind. The descriptive string passed with each lookup names the field in the
 * error raised when a view is missing or has the wrong type.
 */
package com.taltatia.zenrorix.coupon.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmenix.android.R;

public class CouponFragment_ViewBinding implements Unbinder {
  private CouponFragment target;

  public CouponFragment_ViewBinding(CouponFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class.
    target.loadingContainer = Utils.findRequiredViewAsType(source, R.id.couponListLoadingView, "field 'loadingContainer'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'listView'", RecyclerView.class);
    target.emptyViewContainer = Utils.findRequiredViewAsType(source, R.id.couponListEmptyView, "field 'emptyViewContainer'", LinearLayout.class);
    target.optOutViewContainer = Utils.findRequiredViewAsType(source, R.id.couponListOptOutView, "field 'optOutViewContainer'", LinearLayout.class);
    target.emptyContentSuggestions = Utils.findRequiredViewAsType(source, R.id.emptyContentSuggestions, "field 'emptyContentSuggestions'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CouponFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingContainer = null;
    target.listView = null;
    target.emptyViewContainer = null;
    target.optOutViewContainer = null;
    target.emptyContentSuggestions = null;
  }
}
