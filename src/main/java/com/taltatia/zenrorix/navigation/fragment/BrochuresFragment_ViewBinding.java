/*
 * Binds BrochuresFragment's grid-screen views when constructed and clears them on unbind. The
 * binding holds the fragment until unbind, and unbind may run only once.
 */
package com.taltatia.zenrorix.navigation.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmenix.android.R;

/**
 * Binds views to BrochuresFragment fields by id. A missing view or one of another type fails at
 * bind time instead of showing up later as a null field.
 */
public class BrochuresFragment_ViewBinding implements Unbinder {
  private BrochuresFragment target;

  public BrochuresFragment_ViewBinding(BrochuresFragment target, View source) {
    // The target is kept so unbind clears the fields of this same fragment.
    this.target = target;

    // The quoted field name is used only in the exception message when the lookup fails.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.brochureGridView, "field 'mGridView'", GridView.class);
    target.mEmptyErrorView = Utils.findRequiredViewAsType(source, R.id.brochureGridErrorView, "field 'mEmptyErrorView'", LinearLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.brochureGridLoadingView, "field 'mLoadingView'", LinearLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.brochureGridEmptyView, "field 'mEmptyView'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.brochureGridPullToRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BrochuresFragment target = this.target;
    // A second unbind throws IllegalStateException, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
    target.mEmptyErrorView = null;
    target.mLoadingView = null;
    target.mEmptyView = null;
    target.mSwipeRefreshLayout = null;
  }
}
