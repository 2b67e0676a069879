/*
 * Binds the search fragment's result list and its loading, error and empty views from the inflated
 * layout. unbind releases them once. Only the result list is type-checked; the other three are
 * plain Views.
 */
package com.taltatia.zenrorix.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmenix.android.R;

public class SearchFragment_ViewBinding implements Unbinder {
    private SearchFragment target;

    /**
     * Every view id must exist in source. A missing one throws IllegalStateException that names
     * the field.
     */
    public SearchFragment_ViewBinding(SearchFragment target, View source) {
        this.target = target;

        // Cast-checked to RecyclerView; a view of another class throws.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.searchReloadedResultsRecyclerView, "field 'recyclerView'", RecyclerView.class);
        // The loading, error and empty views need only exist, since their fields are plain Views.
        target.searchResultLoadingView = Utils.findRequiredView(source, R.id.searchResultLoadingView, "field 'searchResultLoadingView'");
        target.searchErrorView = Utils.findRequiredView(source, R.id.searchResultError, "field 'searchErrorView'");
        target.searchEmptyView = Utils.findRequiredView(source, R.id.genericEmptyFixedLy, "field 'searchEmptyView'");
    }

    @Override
    public void unbind() {
        SearchFragment target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the view references the fragment still holds.
        target.recyclerView = null;
        target.searchResultLoadingView = null;
        target.searchErrorView = null;
        target.searchEmptyView = null;
    }
}
