/*
 * Hosts the shopping list screen. It acts as the presenter's View, receives the adapter's
 * callbacks and drag starts, and passes user actions on to the injected presenter. The presenter
 * pushes list snapshots through the View methods. Each one swaps the adapter's list and sends the
 * matching notify call. onCreate builds the ItemTouchCallback, and onCreateView later uses it for
 * the ItemTouchHelper. The adapter exists only after onCreateView, so View calls that touch it
 * must not come earlier.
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

import com.taltatia.common.log.Hipster;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.shoppinglist.main.ShoppingListMain;
import com.taltatia.shoppinglist.model.ShoppingListItem;
import com.velmenix.android.R;

import java.util.List;

import javax.inject.Inject;

public class ShoppinglistItemListFragment extends Fragment implements OnDragStartListener, ShoppinglistItemList.View,
        ShoppinglistItemListAdapter.Callback {
    private ShoppinglistItemListAdapter mAdapter;
    private ItemTouchCallback mItemTouchCallback;
    private ItemTouchHelper mItemTouchHelper;

    @Inject
    ShoppinglistItemList.Presenter mPresenter;
    @Inject
    SchedulersProvider schedulersProvider;

    FloatingActionButton mAddButton;

    RecyclerView mRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppDependencyInjection.getComponent(getActivity())
                .inject(this);

        // The view is attached before onCreate so the presenter can call back into it. Until
        // onCreateView runs, mAdapter is still null.
        mPresenter.setView(this);
        mPresenter.onCreate();

        // Created here so onCreateView can hand it to the ItemTouchHelper.
        mItemTouchCallback = new ItemTouchCallback(mPresenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_itemlist, container, false);
        mAddButton = (FloatingActionButton) view.findViewById(R.id.shoppingListItemListMainAddButton);
        mAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the host's search view only when the activity implements
                // ShoppingListMain.View. Otherwise the tap does nothing.
                if (getActivity() instanceof ShoppingListMain.View) {
                    ((ShoppingListMain.View) getActivity()).expandSearchView();
                }
            }
        });
        mRecyclerView = (RecyclerView) view.findViewById(R.id.shoppingListItemListMainRecyclerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        // The fragment is passed as both the row callback and the drag-start listener.
        mAdapter = new ShoppinglistItemListAdapter(getActivity(), this, this);
        mRecyclerView.setAdapter(mAdapter);
        // The helper runs the drag gestures that onDragStart hands to it.
        mItemTouchHelper = new ItemTouchHelper(mItemTouchCallback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);


        return view;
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

    @Override
    public void setListItems(List<ShoppingListItem> items) {
        mAdapter.setItemList(items);
        // A full refresh, because the whole list was replaced.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setDealsCount(long id, int position, int count) {
        // The count is stored by id, and the row at position is rebound. The caller's position
        // must be that item's current row.
        mAdapter.setOffersPerItem(id, count);
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void setNoLocationIcon(long id, int position) {
        mAdapter.setNoLocationIcon(id);
        mAdapter.notifyItemChanged(position);
    }

    /**
     * Assumes the host activity implements ShoppingListMain.View.
     */
    @Override
    public void openItemDetails(long id) {
        ((ShoppingListMain.View) getActivity()).openItemDetail(id);
    }

    /**
     * method is called, when new item was added
     *
     * @param itemList
     * @param itemPosition
     */
    @Override
    public void onItemAdded(List<ShoppingListItem> itemList, int itemPosition) {
        // Inserts at itemPosition, then marks rows from that position on as changed so the rows
        // after it rebind. For example, inserting at 2 rebinds rows 2 onward.
        mAdapter.setItemList(itemList);
        mAdapter.notifyItemInserted(itemPosition);
        mAdapter.notifyItemRangeChanged(itemPosition, itemList.size());
    }

    /**
     * method is called, when item was moved from position x to bottom
     *
     * @param itemList
     * @param itemPosition
     * @param itemTargetPosition
     */
    @Override
    public void onItemCheckedAndMoved(List<ShoppingListItem> itemList, int itemPosition, int itemTargetPosition) {
        mAdapter.setItemList(itemList);
        // The move animates the row. The change then rebinds the row at its target so it shows its
        // new checked styling.
        mAdapter.notifyItemMoved(itemPosition, itemTargetPosition);
        mAdapter.notifyItemChanged(itemTargetPosition);
    }

    @Override
    public void onItemMoved(List<ShoppingListItem> itemList, int fromPosition, int toPosition) {
        Hipster.v("MOVE-frag from %s to %s", fromPosition, toPosition);
        mAdapter.setItemList(itemList);
        mAdapter.notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * method is called, when item was deleted from ShoppingList
     *
     * @param itemList
     * @param position
     */
    @Override
    public void onItemDeleted(List<ShoppingListItem> itemList, int position) {
        // The row is removed before the snackbar appears. Its undo action goes only to
        // presenter.undoLastDelete.
        mAdapter.setItemList(itemList);
        mAdapter.notifyItemRemoved(position);
        Snackbar snackbar = Snackbar.make(mRecyclerView, R.string.generic_item_deleted, Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.undo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.undoLastDelete();
            }
        });
        snackbar.show();
    }

    /**
     * The details of the item at the given position have been updated.
     */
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

    /**
     * checkbox was selected for item
     *
     * @param item
     */
    @Override
    public void onChecked(ShoppingListItem item) {
        // Chooses from the item's current flag: an unchecked item is checked, and a checked one is
        // unchecked.
        if (!item.isChecked()) {
            mPresenter.checkItem(item);
        } else {
            mPresenter.uncheckItem(item);
        }
    }

    /**
     * onItemClick
     * method was called, when item in ShoppingListRecyclerView was clicked
     *
     * @param item
     */
    @Override
    public void onItemClick(ShoppingListItem item) {
        mPresenter.onSelectItem(item);
    }

    @Override
    public void onDeleteClick(ShoppingListItem item) {
        mPresenter.deleteItem(item);
    }

    @Override
    public void onDragStart(RecyclerView.ViewHolder viewHolder) {
        // Needs the helper attached to mRecyclerView, which onCreateView does.
        mItemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Toggles the add button's visibility together with the adapter's edit mode. The full notify
     * then rebinds every row so each one fades to match the new mode.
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
