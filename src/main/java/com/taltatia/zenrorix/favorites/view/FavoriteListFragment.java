/*
 * Shows the user's favorites as a grid driven by a presenter. The fragment injects its
 * dependencies in onCreate, hands the presenter to the adapter, and forwards each lifecycle
 * callback to the presenter, which calls back the Favorites.View methods to show loading, list,
 * empty or opted-out content. Exactly one of four stacked views is visible at a time, switched by
 * setViewVisibility, which does nothing while no view exists. New lists are diffed against the
 * adapter's current items so only changed rows update. The host activity must implement Container,
 * which supplies the quick favorite whose header the grid scrolls to.
 */
package com.taltatia.zenrorix.favorites.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taltatia.zenrorix.brochures.BrochureViewModel;
import com.taltatia.zenrorix.brochures.BrochuresActivity;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.favorites.Favorites;
import com.taltatia.zenrorix.navigation.fragment.GenericEmptyFragment;
import com.taltatia.zenrorix.quick_favorites.QuickFavoriteViewModel;
import com.taltatia.zenrorix.storefinder.StoreFinderActivity;
import com.taltatia.zenrorix.util.PicassoScrollListener;
import com.velmenix.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

public class FavoriteListFragment extends Fragment
        implements Favorites.View {

    @BindView(R.id.favoriteListLoadingView)
    View loadingView;

    @BindView(android.R.id.list)
    RecyclerView recyclerView;

    @BindView(R.id.favoriteListOptoutView)
    View optOutView;

    @BindView(R.id.emptyContentSuggestions)
    View emptyContentSuggestionsView;

    @Inject
    FavoritesAdapter adapter;

    @Inject
    Favorites.Presenter presenter;

    @Inject
    Picasso picasso;

    private RecyclerView.SmoothScroller smoothScroller;

    /**
     * Screen states; setViewVisibility maps each one to exactly one visible view out of the four
     * bound ones.
     */
    private enum FavouriteViewState {
        LIST, LOADING, EMPTY, OPTOUT
    }

    private Unbinder unbinder;
    /**
     * The host activity, set in onAttach and read only by scrollToQuickFavorite.
     */
    private Container container;
    private GridLayoutManager layoutManager;

    public static FavoriteListFragment newInstance() {
        return new FavoriteListFragment();
    }

    /**
     * Returns the quick favorite to scroll to, or null when there is none; null makes
     * scrollToQuickFavorite do nothing.
     */
    public interface Container {
        QuickFavoriteViewModel consumeTappedQuickFavorite();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement Container.
        container = (Container) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first: presenter, adapter and picasso are injected fields and stay
        // null until this call.
        AppDependencyInjection.getComponent(getActivity()).inject(this);

        // The presenter is wired to this view before the adapter receives it, so row clicks go to
        // a presenter that has already been created.
        presenter.onCreate(this, savedInstanceState);
        adapter.setPresenter(presenter);
        adapter.setActivity(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_favourite_list, container, false);
        // Fills the four @BindView fields from rootView; they are null before this and again after
        // unbinder.unbind().
        unbinder = ButterKnife.bind(this, rootView);

        // Also creates smoothScroller as a side effect, which scrollToQuickFavorite depends on.
        layoutManager = configGridLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new PicassoScrollListener(picasso));

        presenter.onCreateView();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Placed here rather than in onCreateView because setViewVisibility needs getView(), which
        // is only non-null once onCreateView has returned.
        setViewVisibility(FavouriteViewState.LOADING);

        presenter.onViewCreated();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();

        if (adapter != null) {
            // Rebinding every row on resume refreshes whatever changed while the screen was
            // paused.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        presenter.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        // unbinder is null when onCreateView never ran, e.g. the fragment was destroyed without
        // showing a view.
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void showOptedOutState() {
        setViewVisibility(FavouriteViewState.OPTOUT);
    }

    @Override
    public void showFavorites(List<ItemWrapperViewModel> favorites) {

        // The diff must be computed against the old list before setItems replaces it; otherwise
        // old and new would be the same list and no changes would be dispatched.
        List<ItemWrapperViewModel> oldFavourites = adapter.getFavorites();
        DiffUtil.DiffResult favouritesDiff = DiffUtil.calculateDiff(new FavoritesDiffCallback(oldFavourites, favorites));
        // Items are swapped before dispatching, because the notifications trigger rebinds that
        // read the adapter's new list.
        adapter.setItems(favorites);
        favouritesDiff.dispatchUpdatesTo(adapter);

        setViewVisibility(FavouriteViewState.LIST);
    }

    @Override
    public void showEmptyFavorites() {
        adapter.clear();
        adapter.notifyDataSetChanged();
        // The suggestion container is made visible and then filled with the empty-state fragment
        // by switchToEmptyFragment.
        setViewVisibility(FavouriteViewState.EMPTY);
        switchToEmptyFragment();
    }

    @Override
    public void showOverflowFavorite(String title, List<BrochureViewModel> brochures) {
        BrochuresActivity.launchWithoutFavoriteStatus(title, brochures, "Ticker", getActivity());
    }

    @Override
    public void showMallLocation(long mallId) {
        // Narrowing cast: an id above Integer.MAX_VALUE wraps, e.g. 2147483648 becomes
        // -2147483648.
        StoreFinderActivity.openStoreFinderShowingMall(getActivity(), (int) mallId);
    }

    @Override
    public void showRetailerLocation(long brochureId, String retailerName) {
        StoreFinderActivity.openStoreFinderShowingStoresWithBrochure(getActivity(), brochureId, retailerName);
    }

    @Override
    public void scrollToQuickFavorite() {
        // The tapped item is fetched before the item-count check, so a call made while the list is
        // still empty does not scroll.
        QuickFavoriteViewModel tappedItem = container.consumeTappedQuickFavorite();
        if (tappedItem == null || adapter.getItemCount() == 0) {
            return;
        }
        // Looks for a header row whose text equals the quick favorite's name; -1 means no such
        // group, so nothing scrolls.
        int position = adapter.getFavoritePosition(tappedItem.name());
        if (position != -1) {
            smoothScroller.setTargetPosition(position);
            layoutManager.startSmoothScroll(smoothScroller);
        }
    }

    private GridLayoutManager configGridLayoutManager() {
        // SNAP_TO_START makes the scroll end with the target header at the top edge of the list
        // instead of the nearest edge.
        smoothScroller = new LinearSmoothScroller(getActivity()) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };

        final int columns = getContext().getResources().getInteger(R.integer.grid_columns);
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), columns);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers take every column so each group starts on a new row; with 3 columns, a
                // header at 0 spans 3 and favorites 1 to 3 fill the next row.
                return adapter.getItemViewType(position) == FavoritesAdapter.VIEW_TYPE_HEADER ? columns : 1;
            }
        });

        return layoutManager;
    }

    private void setViewVisibility(FavouriteViewState viewState) {
        View rootView = getView();
        // getView() is null before onCreateView returns and after the view is destroyed, when the
        // bound fields cannot be used, so the call is ignored.
        if (rootView == null) {
            return;
        }
        switch (viewState) {
            case LOADING:
                loadingView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                optOutView.setVisibility(View.GONE);
                emptyContentSuggestionsView.setVisibility(View.GONE);
                break;
            case LIST:
                loadingView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                optOutView.setVisibility(View.GONE);
                emptyContentSuggestionsView.setVisibility(View.GONE);
                break;
            case EMPTY:
                loadingView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                optOutView.setVisibility(View.GONE);
                emptyContentSuggestionsView.setVisibility(View.VISIBLE);
                break;
            case OPTOUT:
                loadingView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                optOutView.setVisibility(View.VISIBLE);
                emptyContentSuggestionsView.setVisibility(View.GONE);
                break;
        }
    }

    private void switchToEmptyFragment() {
        // replace swaps out any earlier empty fragment instead of stacking another;
        // commitAllowingStateLoss lets the commit run even after the state was saved, in which
        // case it is not restored.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.emptyContentSuggestions, GenericEmptyFragment.newFavoritesEmptyFragmentInstance(), "tag_emptylist")
                .commitAllowingStateLoss();
    }
}
