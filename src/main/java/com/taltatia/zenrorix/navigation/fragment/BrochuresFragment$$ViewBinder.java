/*
 * Binds the grid, error, loading, empty and pull-to-refresh views of a BrochuresFragment from a
 * layout, and clears them again. bind looks up each id in the source through the finder, casts the
 * view to the field's type and stores it on the target. unbind nulls the same five fields so that
 * the fragment holds no views after teardown.
 */
package com.taltatia.zenrorix.navigation.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.velmenix.android.R;

public class BrochuresFragment$$ViewBinder<T extends BrochuresFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from the
        // source, so each of these five ids must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.brochureGridView, "field 'mGridView'");
        target.mGridView = finder.castView(view, R.id.brochureGridView, "field 'mGridView'");
        view = finder.findRequiredView(source, R.id.brochureGridErrorView, "field 'mEmptyErrorView'");
        target.mEmptyErrorView = finder.castView(view, R.id.brochureGridErrorView, "field 'mEmptyErrorView'");
        view = finder.findRequiredView(source, R.id.brochureGridLoadingView, "field 'mLoadingView'");
        target.mLoadingView = finder.castView(view, R.id.brochureGridLoadingView, "field 'mLoadingView'");
        view = finder.findRequiredView(source, R.id.brochureGridEmptyView, "field 'mEmptyView'");
        target.mEmptyView = finder.castView(view, R.id.brochureGridEmptyView, "field 'mEmptyView'");
        view = finder.findRequiredView(source, R.id.brochureGridPullToRefresh, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.brochureGridPullToRefresh, "field 'mSwipeRefreshLayout'");
    }

    @Override public void unbind(T target) {
        target.mGridView = null;
        target.mEmptyErrorView = null;
        target.mLoadingView = null;
        target.mEmptyView = null;
        target.mSwipeRefreshLayout = null;
    }
}
