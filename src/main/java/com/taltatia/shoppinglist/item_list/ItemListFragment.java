/*
 * Shows the shopping list in a RecyclerView and passes user actions to ItemListPresenter, which
 * reports back through the ItemListView methods. Each of those methods gives the adapter the
 * presenter's new list and sends the matching insert, move, remove or change notice so rows
 * animate. onCreate injects the presenter, connects it and builds the touch callback; onCreateView
 * then creates the adapter and attaches the ItemTouchHelper that uses that callback. The presenter
 * is resumed with the Rx io scheduler and paused along with the fragment.
 */
package com.taltatia.shoppinglist.item_list;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.shoppinglist.main.ShoppingListMainView;
import com.taltatia.shoppinglist.model.ShoppingListItem;
import com.velmenix.android.R;

import java.util.List;

import javax.inject.Inject;

import rx.schedulers.Schedulers;

public class ItemListFragment extends Fragment implements ItemListAdapter.Callback, ItemListView, OnDragStartListener {

    RecyclerView mRecyclerView;

    FloatingActionButton mAddButton;

    private ItemListAdapter mAdapter;

    @Inject
    ItemListPresenter mPresenter;

    private ItemTouchCallback mItemTouchCallback;
    private ItemTouchHelper mItemTouchHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppDependencyInjection.getComponent(getActivity()).inject(this);
        mPresenter.setView(this);
        mPresenter.onCreate();
        // Built here from the presenter so that it exists when onCreateView attaches the
        // ItemTouchHelper.
        mItemTouchCallback= new ItemTouchCallback(mPresenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_itemlist, container, false);

        mAddButton = (FloatingActionButton) view.findViewById(R.id.shoppingListItemListMainAddButton);

        mAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The add button only reacts when the host activity is a ShoppingListMainView;
                // otherwise the tap does nothing.
                if (getActivity() instanceof ShoppingListMainView) {
                    ((ShoppingListMainView) getActivity()).expandSearchView();
                }
            }
        });

        mRecyclerView = (RecyclerView) view.findViewById(R.id.shoppingListItemListMainRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);

        // The fragment acts as both the adapter's Callback and its drag-start listener.
        mAdapter = new ItemListAdapter(getActivity(), this, this);
        mRecyclerView.setAdapter(mAdapter);

        mItemTouchHelper = new ItemTouchHelper(mItemTouchCallback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        mPresenter.onResume(Schedulers.io());
    }

    @Override
    public void onPause() {
        super.onPause();

        mPresenter.onPause();
    }

    @Override
    public void setListItems(List<ShoppingListItem> items) {
        mAdapter.setItemList(items);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setDealsCount(long id, int position, int count) {
        mAdapter.setOffersPerItem(id, count);
        // The id keys the stored count, while position picks the row to rebind, so it must be the
        // item's index in the adapter's current list.
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void setNoLocationIcon(long id, int position) {
        mAdapter.setNoLocationIcon(id);
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void openItemDetails(long id) {
        ((ShoppingListMainView) getActivity()).openItemDetail(id);
    }

    @Override
    public void onItemAdded(List<ShoppingListItem> itemList, int itemPosition) {
        mAdapter.setItemList(itemList);

        //make sure item is smoothly inserted into list
        mAdapter.notifyItemInserted(itemPosition);
        // Rows from the inserted position onward are rebound so their content matches the new
        // list.
        mAdapter.notifyItemRangeChanged(itemPosition, itemList.size());
    }

    @Override
    public void onItemCheckedAndMoved(List<ShoppingListItem> itemList, int fromPosition, int toPosition) {
        mAdapter.setItemList(itemList);
        mAdapter.notifyItemMoved(fromPosition, toPosition);
        // The moved row is also rebound so its checked or unchecked styling is refreshed at its
        // new place.
        mAdapter.notifyItemChanged(toPosition);
    }

    @Override
    public void onItemMoved(List<ShoppingListItem> itemList, int fromPosition, int toPosition) {
        mAdapter.setItemList(itemList);
        mAdapter.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDeleted(List<ShoppingListItem> itemList, int position) {
        mAdapter.setItemList(itemList);
        mAdapter.notifyItemRemoved(position);

        //show snackbar with undo action
        Snackbar snackbar = Snackbar.make(mRecyclerView, R.string.generic_item_deleted, Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.undo, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Undo only calls the presenter; this method itself changes nothing in the
                // adapter.
                mPresenter.undoLastDelete();
            }
        });
        snackbar.show();
    }

    @Override
    public void onItemDetailsUpdated(int position, List<ShoppingListItem> itemList) {
        mAdapter.setItemList(itemList);
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public boolean has(ShoppingListItem item) {
        return mAdapter.contains(item);
    }

    @Override
    public ShoppingListItem getItem(int position) {
        return mAdapter.getItem(position);
    }

    @Override
    public boolean isInEditMode() {
        return mAdapter.isInEditMode();
    }

    @Override
    public void onChecked(ShoppingListItem item) {
        // The action follows the item's current state: an unchecked item is checked and a checked
        // item is unchecked.
        if (!item.isChecked()) {
            mPresenter.checkItem(item);

        } else {
            mPresenter.uncheckItem(item);
        }
    }

    public void onItemClick(ShoppingListItem item) {
        mPresenter.onSelectItem(item);
    }

    @Override
    public void onDeleteClick(ShoppingListItem item) {
        mPresenter.deleteItem(item);
    }

    @Override
    public void onDragStart(RecyclerView.ViewHolder viewHolder) {
        // Drags begin from the adapter's handle touch instead of a long press, through this call.
        mItemTouchHelper.startDrag(viewHolder);
    }


    /**
     * The add button is hidden or shown from its current visibility, and every row is rebound so
     * it fades into or out of edit mode.
     */
    public void toggleEditMode() {
        if (mAddButton.isShown()) {
            mAddButton.hide();
        } else {
            mAddButton.show();
        }
        mAdapter.toggleEditMode();
        mAdapter.notifyDataSetChanged();
    }
}
