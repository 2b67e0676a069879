/*
 * Shows the details of one shopping list item as a single grid RecyclerView. Full-width rows at
 * the top carry the item and its clippings, and one-column cells below carry the brochures found
 * for it. The injected presenter owns the loading work and calls back through the ItemDetailView
 * methods here to switch between the progress, content, no-offers and no-connection states, and to
 * hand over item and brochure data. The adapter reports clicks, quantity edits and retry taps to
 * this fragment, which passes them to the presenter. A selected clipping or brochure opens the
 * brochure viewer with up navigation back to the shopping list.
 */
package com.taltatia.shoppinglist.item_detail;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.taltatia.common.navigation.BrochureViewerIntentBuilder;
import com.taltatia.common.navigation.NavigationHelper;
import com.taltatia.common.utils.KeyboardUtil;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.search.BrochureVM;
import com.taltatia.shoppinglist.main.ShoppingListMainActivity;
import com.taltatia.shoppinglist.model.Clipping;
import com.taltatia.shoppinglist.model.ShoppingListItem;
import com.velmenix.android.R;

import java.util.List;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class ItemDetailFragment extends Fragment implements ItemDetailRecyclerAdapter.ItemClickListener, ItemDetailRecyclerAdapter.NoConnectionButtonListener, ItemDetailRecyclerAdapter.QuantityUpdateListener, ItemDetailView {

    public static final String EXTRA_SHOPPING_LIST_ITEM_ID = "com.taltatia.shoppinglist.item_detail.EXTRA_SHOPPING_LIST_ITEM_ID";
    RecyclerView mRecyclerView;
    View mProgressView;
    ItemDetailPresenter mPresenter;
    private ItemDetailRecyclerAdapter mRecyclerAdapter;

    /**
     * The item id travels in the fragment arguments, so it survives recreation; onActivityCreated
     * reads it back, using -1 when the key is absent.
     */
    public static ItemDetailFragment newInstance(long shoppingListItemId) {
        ItemDetailFragment fragment = new ItemDetailFragment();

        Bundle argBundle = new Bundle();
        argBundle.putLong(EXTRA_SHOPPING_LIST_ITEM_ID, shoppingListItemId);
        fragment.setArguments(argBundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection fills mPresenter; it runs here, before onActivityCreated and the resume
        // callbacks use the presenter.
        AppDependencyInjection.getComponent(getActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shoppinglist_item_detail, container, false);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.shoppingListDetailItemAllPurposeRecyclerView);
        mProgressView = view.findViewById(R.id.shoppingListDetailItemProgressView);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final int cols = getResources().getInteger(com.taltatia.common.R.integer.grid_columns);

        // The fragment is passed three times because it serves as the adapter's click,
        // retry-button and quantity listener.
        mRecyclerAdapter = new ItemDetailRecyclerAdapter(getActivity(), this, this, this);

        // Define used layouts
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), cols);

        // Configure item spanning
        ItemDetailSpanSize spanSize = new ItemDetailSpanSize(cols, mRecyclerAdapter);
        layoutManager.setSpanSizeLookup(spanSize);

        // Add grid decoration
        mRecyclerView.addItemDecoration(new ItemDetailGridDecoration(spanSize.getRowsBeforeGrid(), getResources()
                .getDimensionPixelSize(R.dimen.shoppinglist_item_detail_grid_margin_horizontal)));

        mRecyclerView.setLayoutManager(layoutManager);

        // Configure data propagation
        if (getArguments() != null) {
            // The view is set before the item id, so callbacks triggered by the id already have a
            // view; without arguments the adapter is never attached and the list stays empty.
            mPresenter.setView(this);
            mPresenter.setShoppingListItemId(getArguments().getLong(EXTRA_SHOPPING_LIST_ITEM_ID, -1));
            mRecyclerView.setAdapter(mRecyclerAdapter);
        } else {
            Timber.e("No shopping list item ID provided");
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
        // The presenter's lifecycle follows the fragment's resume and pause callbacks one to one.
        mPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            NavigationHelper.handleUp(getActivity());
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClicked(View v, int pos, int type, String componentName) {
        // The view type picks which adapter accessor reads the position; 1 is a clipping and 3 is
        // a brochure, and any other type is ignored.
        switch (type) {
            case 1: // clipping component
                Clipping clipping = mRecyclerAdapter.getClipping(pos);

                mPresenter.onClippingSelected(clipping, componentName);
                break;
            case 3: // brochure component
                BrochureVM brochure = mRecyclerAdapter.getBrochure(pos);

                mPresenter.onBrochureSelected(brochure, componentName);
                break;
        }

    }

    @Override
    public void onQuantityUpdated(String newQuantity) {
        mPresenter.onItemQuantityChanged(newQuantity);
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
    public void setItemDetailData(ShoppingListItem item) {
        mRecyclerAdapter.setDataItem(item);
        // A full data-set refresh is used because the item changes the header rows and so the span
        // layout of every later position.
        mRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void setBrochuresData(List<BrochureVM> brochures) {
        mRecyclerAdapter.setBrochures(brochures);
        mRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void openBrochureViewer(BrochureVM brochureVM, String componentName) {
        // Opens the brochure at the page the search result points to, not at its first page.
        openBrochureViewer(brochureVM.getId(), brochureVM.getPageWithResult(), componentName);
    }

    @Override
    public void openBrochureViewer(long brochureId, int page, String componentName) {
        BrochureViewerIntentBuilder builder = new BrochureViewerIntentBuilder()
                .setBrochureId(brochureId)
                .setPageType("ShoppingListDetailScreen")
                .setQuery(componentName)
                .setPage(page)
                .setParentClassForUpNavigation(ShoppingListMainActivity.class);

        getActivity().startActivity(builder.build(getActivity()));
    }

    @Override
    public Scheduler getRxScheduler() {
        return AndroidSchedulers.mainThread();
    }

    @Override
    public void showNoOffersScreen() {
        // The list stays visible and the adapter renders the empty state, unlike
        // showLoadingScreen, which hides the list.
        mRecyclerView.setVisibility(View.VISIBLE);
        mProgressView.setVisibility(View.GONE);

        mRecyclerAdapter.setNoOfferScreen();
    }

    @Override
    public void showNoConnectionScreen() {
        mRecyclerView.setVisibility(View.VISIBLE);
        mProgressView.setVisibility(View.GONE);

        mRecyclerAdapter.setNoConnectionScreen();
    }

    @Override
    public void onRetryButtonClick() {
        // The adapter switches to its reload state first, so the user sees feedback before the
        // presenter starts loading again.
        mRecyclerAdapter.setReloadScreen();
        mPresenter.loadShoppingListItem();
    }

    public class ItemDetailGridDecoration extends RecyclerView.ItemDecoration {

        private int mRowsBeforeGrid;
        private int mSpace;

        public ItemDetailGridDecoration(int rowsBeforeGrid, int space) {
            mRowsBeforeGrid = rowsBeforeGrid;
            mSpace = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);

            // Header rows get no offsets; only cells past the header count are adjusted.
            if (position > mRowsBeforeGrid) {
                // Apply padding/margin to recycler view item based on view position in grid's row
                int column = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                int span = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanSize();

                // 3 is the brochure component view type
                if (mRecyclerAdapter.getItemViewType(position) == 3) {
                    if (column == 0) {
                        outRect.left = this.mSpace;
                    } else if (column == span) {
                        outRect.right = this.mSpace;
                    }
                }
            }
        }
    }

    /**
     * Makes every header row span all columns and every later position one column, so the
     * brochures fill the grid.
     */
    static class ItemDetailSpanSize extends GridLayoutManager.SpanSizeLookup {
        private final int mColumns;
        private ItemDetailRecyclerAdapter mAdapter;

        public ItemDetailSpanSize(int columns, ItemDetailRecyclerAdapter adapter) {
            this.mColumns = columns;
            mAdapter = adapter;
        }

        @Override
        public int getSpanSize(int position) {
            return position < getRowsBeforeGrid() ? mColumns : 1;
        }

        public int getRowsBeforeGrid() {
            // Two fixed rows plus one per clipping, plus one more full-width row while the
            // brochures are not yet loaded. For example, three clippings with brochures loaded
            // give 5: positions 0–4 span all columns and position 5 onward take one cell each.
            return 2 + mAdapter.getClippingsCount() + (mAdapter.isBrochuresListLoaded() ? 0 : 1);
        }
    }


}
