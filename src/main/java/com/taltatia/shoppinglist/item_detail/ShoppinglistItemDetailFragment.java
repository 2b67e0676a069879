/*
 * Displays one shopping list item in a RecyclerView. The fragment creates the adapter and grid
 * layout, passes the item id from its arguments to the presenter, and then serves as the
 * presenter's view: it switches between a progress view and the list and pushes item and brochure
 * data into the adapter. Taps, quantity edits and retry clicks come back from the adapter through
 * the three listener interfaces and are forwarded to the presenter. Injection in onCreate must
 * happen before onActivityCreated, which uses the presenter, and the presenter is resumed and
 * paused together with the fragment.
 */
package com.taltatia.shoppinglist.item_detail;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltatia.common.log.Hipster;
import com.taltatia.common.navigation.BrochureViewerIntentBuilder;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.common.utils.KeyboardUtil;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.search.SearchBrochureViewModel;
import com.taltatia.shoppinglist.main.ShoppingListMainActivity;
import com.taltatia.shoppinglist.model.ShoppingListItem;
import com.taltatia.shoppinglist.tracking.events.ClippingTappedEvent;
import com.velmenix.android.R;

import java.util.List;

import javax.inject.Inject;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Shows one shopping list item: its quantity (editable), the brochure pages it was clipped from
 * and, in a grid, the brochures that offer it. User actions go to the presenter.
 */
public class ShoppinglistItemDetailFragment extends Fragment implements ShoppingListItemDetail.View,
        ShoppinglistItemDetailRecyclerAdapter.ItemClickListener,
        ShoppinglistItemDetailRecyclerAdapter.NoConnectionButtonListener,
        ShoppinglistItemDetailRecyclerAdapter.QuantityUpdateListener {

    /**
     * Argument key under which newInstance stores the item id. onActivityCreated reads it with -1
     * as the fallback when the key is absent.
     */
    public static final String EXTRA_SHOPPING_LIST_ITEM_ID = "com.taltatia.shoppinglist.item_detail.EXTRA_SHOPPING_LIST_ITEM_ID";

    @Inject
    ShoppingListItemDetail.Presenter mPresenter;

    @Inject
    TrackingEventNotifier mTrackingEventNotifier;

    RecyclerView mRecyclerView;
    View mProgressView;
    private ShoppinglistItemDetailRecyclerAdapter mRecyclerAdapter;

    /**
     * Passing the id through arguments rather than a constructor lets the framework recreate the
     * fragment with the same id.
     */
    public static ShoppinglistItemDetailFragment newInstance(long shoppingListItemId) {
        ShoppinglistItemDetailFragment fragment = new ShoppinglistItemDetailFragment();

        Bundle argBundle = new Bundle();
        argBundle.putLong(EXTRA_SHOPPING_LIST_ITEM_ID, shoppingListItemId);
        fragment.setArguments(argBundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills mPresenter and mTrackingEventNotifier, which are null until this runs, so nothing
        // that uses them may be called before onCreate.
        AppDependencyInjection.getComponent(getActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_shoppinglist_item_detail, container, false);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.shoppingListDetailItemAllPurposeRecyclerView);
        mProgressView = view.findViewById(R.id.shoppingListDetailItemProgressView);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The column count comes from resources, so it can differ per screen configuration. It
        // sets both the grid width and the span of full-width rows in ItemDetailSpanSize.
        final int cols = getResources().getInteger(com.taltatia.common.R.integer.grid_columns);

        // The fragment is passed three times: as click listener, retry listener and quantity
        // listener.
        mRecyclerAdapter = new ShoppinglistItemDetailRecyclerAdapter(getActivity(), this, this, this);

        // Header rows span the whole width; brochures fill the grid below them.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), cols);
        // ItemDetailSpanSize asks the adapter for each position's view type, so it must share this
        // adapter instance.
        ItemDetailSpanSize spanSize = new ItemDetailSpanSize(cols, mRecyclerAdapter);
        layoutManager.setSpanSizeLookup(spanSize);
        mRecyclerView.addItemDecoration(new ItemDetailGridDecoration(getResources()
                .getDimensionPixelSize(R.dimen.shoppinglist_item_detail_grid_margin_horizontal)));
        mRecyclerView.setLayoutManager(layoutManager);

        // Without arguments the presenter never gets a view or an id and the adapter is never
        // attached, so the list stays empty and the problem is only logged.
        if (getArguments() != null) {
            mPresenter.setView(this);
            // If the key is missing, the presenter receives -1 as the id.
            mPresenter.setShoppingListItemId(getArguments().getLong(EXTRA_SHOPPING_LIST_ITEM_ID, -1));
            mRecyclerView.setAdapter(mRecyclerAdapter);
        } else {
            Hipster.e("No shopping list item ID provided");
        }

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // drop focus and keyboard while scrolling
                if (mRecyclerView.hasFocus()) {
                    mRecyclerView.clearFocus();
                    KeyboardUtil.dismissKeyboard(mRecyclerView);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    /**
     * itemPosition is an adapter position. getClipping and getBrochure map it to the clipping or
     * brochure shown in that row, and any other view type is ignored.
     */
    @Override
    public void onItemClicked(View v, int itemPosition, int itemType, String title) {
        switch (itemType) {
            case ShoppinglistItemDetailRecyclerAdapter.VIEW_TYPE_CLIPPING:
                // The tracking event is sent only for clippings, and before the presenter acts.
                mTrackingEventNotifier.notifyEvent(new ClippingTappedEvent());
                mPresenter.onClippingSelected(mRecyclerAdapter.getClipping(itemPosition), title);
                break;
            case ShoppinglistItemDetailRecyclerAdapter.VIEW_TYPE_BROCHURES_GRID_ITEM:
                mPresenter.onBrochureSelected(mRecyclerAdapter.getBrochure(itemPosition), title);
                break;
        }
    }

    @Override
    public void onQuantityUpdated(String itemQuantity) {
        mPresenter.onItemQuantityChanged(itemQuantity);
    }

    @Override
    public void onRetryButtonClick() {
        // The adapter state is switched before the presenter starts loading again, so it has
        // already changed by the time any result of the new load reaches the view.
        mRecyclerAdapter.setReloadScreen();
        mPresenter.loadShoppingListItem();
    }

    @Override
    public void showLoadingScreen() {
        mRecyclerView.setVisibility(View.GONE);
        mProgressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContentView() {
        mRecyclerView.setVisibility(View.VISIBLE);
        mProgressView.setVisibility(View.GONE);
    }

    @Override
    public void showNoConnectionScreen() {
        // The list must be visible for the adapter's no connection row to appear, so the progress
        // view is hidden first.
        showContentView();
        mRecyclerAdapter.setNoConnectionScreen();
    }

    @Override
    public void showNoOffersScreen() {
        showContentView();
        mRecyclerAdapter.setNoOfferScreen();
    }

    @Override
    public void setItemDetailData(ShoppingListItem item) {
        // notifyDataSetChanged redraws every row, because the item and the brochures share one
        // adapter and row positions can shift.
        mRecyclerAdapter.setDataItem(item);
        mRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void setBrochuresData(List<SearchBrochureViewModel> brochures) {
        mRecyclerAdapter.setBrochures(brochures);
        mRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void openBrochureViewer(SearchBrochureViewModel brochure, String userSearchTerm) {
        // Opens the brochure at the page where the search found the item.
        openBrochureViewer(brochure.getId(), brochure.getPageWithResult(), userSearchTerm);
    }

    @Override
    public void openBrochureViewer(long brochureId, int page, String userSearchTerm) {
        // Up navigation from the viewer leads to ShoppingListMainActivity, and the page type tells
        // the viewer which screen opened it.
        BrochureViewerIntentBuilder builder = new BrochureViewerIntentBuilder()
                .setBrochureId(brochureId)
                .setPageType("ShoppingListDetailScreen")
                .setQuery(userSearchTerm)
                .setPage(page)
                .setParentClassForUpNavigation(ShoppingListMainActivity.class);

        // Requires the fragment to be attached, because getActivity() returns null otherwise.
        getActivity().startActivity(builder.build(getActivity()));
    }

    @Override
    public Scheduler getRxScheduler() {
        // The presenter observes results on the main thread, where views may be touched.
        return AndroidSchedulers.mainThread();
    }

    /**
     * Adds horizontal space at the outer edges of the brochure grid.
     */
    private class ItemDetailGridDecoration extends RecyclerView.ItemDecoration {

        /**
         * Pixel width added at the left of the first column and at the right of the last column.
         */
        private final int mSpace;

        ItemDetailGridDecoration(int space) {
            mSpace = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // NO_POSITION occurs for a view whose adapter position is unknown, for example while
            // it is being removed, and such views get no offset.
            int position = parent.getChildAdapterPosition(view);
            if (position != RecyclerView.NO_POSITION
                    && mRecyclerAdapter.getItemViewType(position) == ShoppinglistItemDetailRecyclerAdapter.VIEW_TYPE_BROCHURES_GRID_ITEM) {
                GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                // Example with 2 columns: span index 0 gets the left space, and for index 1 the
                // index plus span size 1 equals 2, so it gets the right space. With a single
                // column, every brochure gets both.
                if (params.getSpanIndex() == 0) {
                    outRect.left = mSpace;
                }
                if (params.getSpanIndex() + params.getSpanSize() == layoutManager.getSpanCount()) {
                    outRect.right = mSpace;
                }
            }
        }
    }

    /**
     * The item header, the clippings, the row after them and the loading row span all columns;
     * each brochure takes one.
     */
    static class ItemDetailSpanSize extends GridLayoutManager.SpanSizeLookup {
        private final int mColumns;
        private final ShoppinglistItemDetailRecyclerAdapter mAdapter;

        ItemDetailSpanSize(int columns, ShoppinglistItemDetailRecyclerAdapter adapter) {
            mColumns = columns;
            mAdapter = adapter;
        }

        @Override
        public int getSpanSize(int position) {
            // Example with 3 columns: a brochure row takes 1 span, so three brochures sit side by
            // side, while any other row takes 3 spans and fills the width.
            return mAdapter.getItemViewType(position) == ShoppinglistItemDetailRecyclerAdapter.VIEW_TYPE_BROCHURES_GRID_ITEM
                    ? 1 : mColumns;
        }
    }
}
