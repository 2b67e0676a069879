/*
 * Binds shopping list items to RecyclerView rows, showing for each row its title, quantity,
 * checked styling, a deals count or a no-connection icon, and a retailer logo from the first
 * clipping. The list, the per-item offer counts and the no-location ids are set from outside;
 * callers must then send the matching notify call, because the setters only store data. Taps on
 * the row, checkbox and delete button go to the Callback, and a touch on the drag handle goes to
 * the OnDragStartListener. Edit mode is a single flag that each bind applies by fading controls in
 * or out.
 */
package com.taltatia.shoppinglist.item_list;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltatia.common.network.Pikasso;
import com.taltatia.common.utils.ResourceUtils;
import com.taltatia.common.utils.ViewUtils;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.shoppinglist.model.Clipping;
import com.taltatia.shoppinglist.model.ShoppingListItem;
import com.velmenix.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ItemListViewHolder> {

    @Inject
    Pikasso mPikasso;

    private boolean mIsInEditMode = false;
    private Context mContext;
    private Callback mCallback;
    private OnDragStartListener mOnDragStartListener;
    private List<ShoppingListItem> mItemList;
    /**
     * Offer count per item id. An id with no entry yet shows the deals view with empty text; a
     * later call for the same id overwrites the count.
     */
    private Map<Long,Integer> mOffersPerItem;
    /**
     * Item ids whose rows show the no-connection icon instead of the deals count and logo. The
     * shown code only adds ids here, and an id may be added more than once.
     */
    private List<Long> mNoLocationIcon;

    public ItemListAdapter(Context context, Callback callback, OnDragStartListener onDragStartListener) {
        // Injection must happen before any bind, since bindShoppingListClippingItemLogo loads
        // logos through mPikasso.
        AppDependencyInjection.getComponent(context).inject(this);

        this.mContext = context;
        this.mCallback = callback;
        this.mOnDragStartListener = onDragStartListener;
        this.mItemList = new ArrayList<>();
        this.mOffersPerItem = new HashMap<>();
        this.mNoLocationIcon = new ArrayList<>();

    }

    @Override
    public ItemListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemListViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.list_itemlist_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemListViewHolder holder, final int position) {
        final ShoppingListItem item = getItem(position);

        boolean isChecked = item.isChecked();

        //this makes sure the correct styles for the checked/unchecked state
        //get applied even through item view recycling (since styling is in xml)
        holder.mShoppingListItemName.setActivated(isChecked);
        holder.mShoppingListItemQuantity.setActivated(isChecked);
        holder.mShoppingListItemDealsCount.setActivated(isChecked);
        holder.mShoppingListItemRightIndicator.setActivated(isChecked);

        holder.mShoppingListItemCheckbox.setChecked(isChecked);

        // Both branches set the alpha, so a recycled holder never keeps the faded logo of a
        // checked item it showed before.
        if (isChecked) {
            holder.shoppingListClippingItemLogo.setAlpha(ResourceUtils.getFloat(
                    mContext.getResources(), R.dimen.shoppinglist_checked_retailer_icon_alpha));
        }
        else {
            holder.shoppingListClippingItemLogo.setAlpha(1f);
        }

        // Enable the delete button
        holder.mShoppingListItemDelete.setClickable(true);

        // The row click passes the item captured at bind time, while the checkbox and delete
        // listeners below look it up again in the current list.
        holder.itemView.setOnClickListener(new ShoppingListClickListener(item, mCallback));

        holder.mShoppingListItemCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the item up again by equality in the current list, because setItemList may
                // have swapped in a new list since binding. If the item is gone, the tap is
                // ignored.
                int index = mItemList.indexOf(item);
                if (index == -1) {
                    return;
                }
                mCallback.onChecked(mItemList.get(index));
            }
        });

        holder.mShoppingListItemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is found by equality in the list current at tap time; if it has been
                // removed, the tap is ignored.
                int index = mItemList.indexOf(item);
                if (index == -1) {
                    return;
                }
                // Disabled before calling back so a second tap cannot send a second delete for the
                // same item while the row is being removed.
                holder.mShoppingListItemDelete.setClickable(false);
                mCallback.onDeleteClick(mItemList.get(index));
            }
        });

        holder.mHandle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A drag starts as soon as a finger goes down on the handle; returning false
                // leaves the touch unconsumed for other handlers.
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    mOnDragStartListener.onDragStart(holder);
                }

                return false;
            }
        });

        // Item title
        holder.mShoppingListItemName.setText(item.getTitle());

        // Remove logo & deal count before binding new values
        holder.shoppingListClippingItemLogo.setVisibility(View.GONE);
        holder.mShoppingListItemDealsCount.setVisibility(View.GONE);
        holder.mShoppingListItemNoConnectionIcon.setVisibility(View.GONE);

        // The boxed id is compared with equals, so a long id matches a stored Long of the same
        // value.
        boolean showNoConnectionIcon = mNoLocationIcon.contains(item.getId());

        // Show information about number of deals for this shopping list item
        if (showNoConnectionIcon) {
            holder.mShoppingListItemNoConnectionIcon.setVisibility(View.VISIBLE);
        } else {
            bindShoppingListItemDealsCount(holder, item);
            // Show information about clippings for this shopping list
            bindShoppingListClippingItemLogo(holder, item);
        }

        bindShoppingListItemQuantity(holder, item);


        // Applied on every bind, so toggling edit mode only takes effect on rows that get rebound,
        // which is why the fragment calls notifyDataSetChanged after toggling.
        if (mIsInEditMode) {
            animateItemToEditMode(holder);
        }
        else {
            animateItemOutOfEditMode(holder);
        }
    }

    @Override
    public long getItemId(int position) {
        return this.mItemList.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * here; no notify is sent.
     */
    public void setItemList(List<ShoppingListItem> itemList) {
        mItemList = itemList;
    }

    public void setOffersPerItem(long id, int offers) {
        mOffersPerItem.put(id,offers);
    }

    /**
     * Uses the item's equals, the same test the checkbox and delete listeners use to find items.
     */
    public boolean contains(ShoppingListItem item) {
        return mItemList.contains(item);
    }

    public void toggleEditMode() {
        mIsInEditMode = !mIsInEditMode;
    }

    public boolean isInEditMode() {
        return mIsInEditMode;
    }

    public void setNoLocationIcon(long itemId) {
        this.mNoLocationIcon.add(itemId);
    }

    /**
     * For example, a recorded count of 0 shows the search_results_none string, and a count of 3
     * picks the plural form for 3 and formats 3 into it.
     */
    private void bindShoppingListItemDealsCount(ItemListViewHolder holder, ShoppingListItem item) {
        holder.mShoppingListItemDealsCount.setVisibility(View.VISIBLE);
        holder.mShoppingListItemDealsCount.setText("");
        // With no count recorded yet, the view is visible with empty text.
        if (mOffersPerItem.containsKey(item.getId())) {
            int dealsCount = mOffersPerItem.get(item.getId());
            if(dealsCount == 0){
                holder.mShoppingListItemDealsCount.setText(mContext.getResources().getString(R.string.search_results_none));

            }
            else {
            holder.mShoppingListItemDealsCount.setText(mContext.getResources()
                    .getQuantityString(R.plurals.search_results, dealsCount, dealsCount));
            }
        }
    }

    private void bindShoppingListClippingItemLogo(ItemListViewHolder holder, ShoppingListItem item) {
        // With no clippings the logo stays hidden from the reset in onBindViewHolder.
        if (item.getClippings().size() > 0) {
            holder.shoppingListClippingItemLogo.setVisibility(View.VISIBLE);
            // The background is reset first so a recycled holder does not keep the multi-clipping
            // indicator; for example, two clippings show the first retailer's logo over the
            // indicator background, one clipping shows the logo alone.
            holder.shoppingListClippingItemLogo.setBackgroundResource(R.drawable.transparent);
            mPikasso.with().load(item.getClippings().get(0).getRetailerLogoUrl()).into
                    (holder.shoppingListClippingItemLogo);

            if (item.getClippings().size() > 1) {
                holder.shoppingListClippingItemLogo.setBackgroundResource(R.drawable.ic_shoppinglist_clipping_indicator);
            }
        }
    }

    private void bindShoppingListItemQuantity(ItemListViewHolder holder, ShoppingListItem item) {
        // Both null and empty quantities hide the quantity view.
        if (!TextUtils.isEmpty(item.getQuantity())) {
            holder.mShoppingListItemQuantity.setVisibility(View.VISIBLE);
            holder.mShoppingListItemQuantity.setText(item.getQuantity());
        } else {
            holder.mShoppingListItemQuantity.setVisibility(View.GONE);
        }
    }

    /**
     * Edit mode swaps the deals area and checkbox for the drag handle and delete button;
     * animateItemOutOfEditMode does the reverse.
     */
    private void animateItemToEditMode(ItemListViewHolder holder) {
        ViewUtils.fadeOutView(holder.shoppingListItemDealsContainer);
        ViewUtils.fadeOutView(holder.mShoppingListItemCheckbox);
        ViewUtils.fadeInView(holder.mHandle);
        ViewUtils.fadeInView(holder.mShoppingListItemDelete);
    }

    private void animateItemOutOfEditMode(ItemListViewHolder holder) {
        ViewUtils.fadeOutView(holder.mHandle);
        ViewUtils.fadeOutView(holder.mShoppingListItemDelete);
        ViewUtils.fadeInView(holder.shoppingListItemDealsContainer);
        ViewUtils.fadeInView(holder.mShoppingListItemCheckbox);
    }

    /**
     * Package-private lookup by adapter position, used by the fragment; a position outside the
     * list throws IndexOutOfBoundsException.
     */
    ShoppingListItem getItem(int position) {
        return this.mItemList.get(position);
    }

    /**
     * Looks up every row subview once when the holder is created, so binds reuse the references.
     */
    public static class ItemListViewHolder extends RecyclerView.ViewHolder {

        CheckBox mShoppingListItemCheckbox;
        TextView mShoppingListItemName;
        TextView mShoppingListItemQuantity;
        TextView mShoppingListItemDealsCount;
        ImageView mShoppingListItemDelete;
        View mHandle;
        ImageView shoppingListClippingItemLogo;
        LinearLayout shoppingListItemDealsContainer;
        ImageView mShoppingListItemRightIndicator;
        ImageView mShoppingListItemNoConnectionIcon;

        public ItemListViewHolder(View itemView) {
            super(itemView);

            mShoppingListItemCheckbox = (CheckBox) itemView.findViewById(R.id.shoppingListItemCheckbox);
            mShoppingListItemName = (TextView) itemView.findViewById(R.id.shoppingListItemName);
            mShoppingListItemQuantity = (TextView) itemView.findViewById(R.id.shoppingListItemQuantity);
            mShoppingListItemDealsCount = (TextView) itemView.findViewById(R.id.shoppingListItemDealsCount);
            mShoppingListItemDelete = (ImageView) itemView.findViewById(R.id.shoppingListItemDelete);
            mHandle = itemView.findViewById(R.id.shoppingListItemHandle);
            shoppingListClippingItemLogo = (ImageView) itemView.findViewById(R.id.shoppingListClippingItemLogo);
            shoppingListItemDealsContainer = (LinearLayout) itemView.findViewById(R.id.shoppingListItemDealsContainer);
            mShoppingListItemRightIndicator = (ImageView) itemView.findViewById(R.id.shoppingListItemRightIndicator);
            mShoppingListItemNoConnectionIcon = (ImageView) itemView.findViewById(R.id.shoppingListItemNoConnectionIcon);

        }
    }

    public interface Callback {
        void onDeleteClick(ShoppingListItem item);
        void onChecked(ShoppingListItem item);
        void onItemClick(ShoppingListItem item);
    }

    /**
     * Keeps the item bound when the listener was made, so a click reports that item even if the
     * list has been replaced since.
     */
    private static class ShoppingListClickListener implements View.OnClickListener {
        private ShoppingListItem mItem;
        private Callback mListener;

        public ShoppingListClickListener(ShoppingListItem item, Callback listener) {
            this.mItem = item;
            this.mListener = listener;
        }

        @Override
        public void onClick(View v) {
            mListener.onItemClick(mItem);
        }
    }
}
