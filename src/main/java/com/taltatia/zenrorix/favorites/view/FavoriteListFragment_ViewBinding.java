/*
 * Fills the four view fields of FavoriteListFragment from its inflated layout and clears them
 * again. ButterKnife.bind in onCreateView returns this object as the fragment's Unbinder, and
 * onDestroy calls unbind on it.
 */
package com.taltatia.zenrorix.favorites.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmenix.android.R;

public class FavoriteListFragment_ViewBinding implements Unbinder {
    private FavoriteListFragment target;

    public FavoriteListFragment_ViewBinding(FavoriteListFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing from the layout, naming the field, so a
        // layout mismatch fails at bind time rather than later.
        target.loadingView = Utils.findRequiredView(source, R.id.favoriteListLoadingView, "field 'loadingView'");
        // Also checks that the view found under the list id is a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'recyclerView'", RecyclerView.class);
        target.optOutView = Utils.findRequiredView(source, R.id.favoriteListOptoutView, "field 'optOutView'");
        target.emptyContentSuggestionsView = Utils.findRequiredView(source, R.id.emptyContentSuggestions, "field 'emptyContentSuggestionsView'");
    }

    @Override
    public void unbind() {
        FavoriteListFragment target = this.target;
        // A second unbind throws; clearing target first makes unbinding happen once only.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingView = null;
        target.recyclerView = null;
        target.optOutView = null;
        target.emptyContentSuggestionsView = null;
    }
}
