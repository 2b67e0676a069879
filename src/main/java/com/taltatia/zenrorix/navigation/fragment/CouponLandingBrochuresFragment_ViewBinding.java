/*
 * Connects the fragment's four view fields to views inside an inflated layout and clears them
 * again. The constructor looks up each id under source and casts the view to the field's type, and
 * unbind sets the fields back to null.
 */
package com.taltatia.zenrorix.navigation.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmenix.android.R;

public class CouponLandingBrochuresFragment_ViewBinding implements Unbinder {
  private CouponLandingBrochuresFragment target;

  public CouponLandingBrochuresFragment_ViewBinding(CouponLandingBrochuresFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // and uses the quoted field name in its message.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.brochureGridView, "field 'gridView'", GridView.class);
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.brochureGridErrorView, "field 'emptyErrorView'", LinearLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.brochureGridLoadingView, "field 'loadingView'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.brochureGridEmptyView, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CouponLandingBrochuresFragment target = this.target;
    // Clearing target first makes a second unbind fail with this exception rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.emptyErrorView = null;
    target.loadingView = null;
    target.emptyView = null;
  }
}
