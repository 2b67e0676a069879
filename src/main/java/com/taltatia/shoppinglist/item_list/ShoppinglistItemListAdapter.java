/*
 * Binds shopping list items into RecyclerView rows. Each row shows a title, a quantity and the
 * checked state, and then either a no-location icon or a deals count with a retailer logo. The
 * item list is swapped in whole by setItemList. Deal counts and no-location ids build up in side
 * tables keyed by item id and are read only at bind time, so the owner must send a notify call
 * after changing any of them. Row, checkbox and delete taps go to the Callback, and a touch-down
 * on the drag handle goes to the OnDragStartListener. The edit-mode flag decides which controls
 * fade in on each bind.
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

import com.taltatia.common.utils.ResourceUtils;
import com.taltatia.common.utils.ViewUtils;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.shoppinglist.model.Clipping;
import com.taltatia.shoppinglist.model.ShoppingListItem;
import com.velmenix.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ShoppinglistItemListAdapter extends RecyclerView.Adapter<ShoppinglistItemListAdapter.ItemListViewHolder> {
    private Context context;
    private ShoppinglistItemListAdapter.Callback callback;
    private List<ShoppingListItem> itemList;
    /**
     * Item id to deals count. Zero shows a "none" text; an id with no entry leaves the count text
     * empty.
     */
    private Map<Long, Integer> offersPerItem;
    /**
     * Ids whose rows show the no-location icon instead of a deals count and logo. Nothing in this
     * class removes entries, and the same id may be added more than once.
     */
    private List<Long> noLocationIcon;
    /**
     * Read on every bind, so a flip only reaches rows already on screen after they are rebound.
     */
    private boolean isInEditMode = false;
    @Inject
    Picasso picasso;

    private OnDragStartListener onDragStartListener;

    public ShoppinglistItemListAdapter(
            Context context, ShoppinglistItemListAdapter.Callback callback, OnDragStartListener onDragStartListener) {
        // Injection runs first so picasso is set before any row is bound.
        AppDependencyInjection.getComponent(context).inject(this);
        this.context = context;
        this.callback = callback;
        this.onDragStartListener = onDragStartListener;
        // Starts empty, so getItemCount returns 0 until the first setItemList.
        this.itemList = new ArrayList<>();
        this.offersPerItem = new HashMap<>();
        this.noLocationIcon = new ArrayList<>();
    }

    @Override
    public ItemListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemListViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_itemlist_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ShoppinglistItemListAdapter.ItemListViewHolder holder, int position) {
        final ShoppingListItem item = getItem(position);
        final boolean isChecked = item.isChecked();

        // The activated state mirrors the checked flag, so state-dependent styles on these views
        // can show it.
        holder.mShoppingListItemName.setActivated(isChecked);
        holder.mShoppingListItemQuantity.setActivated(isChecked);
        holder.mShoppingListItemDealsCount.setActivated(isChecked);
        holder.mShoppingListItemRightIndicator.setActivated(isChecked);
        holder.mShoppingListItemCheckbox.setChecked(isChecked);

        // Checked items -> logo opacity of retailer icon
        if (isChecked) {
            float iconAlpha = ResourceUtils.getFloat(context.getResources(),
                    R.dimen.shoppinglist_checked_retailer_icon_alpha);
            holder.shoppingListClippingItemLogo.setAlpha(iconAlpha);
        } else {
            holder.shoppingListClippingItemLogo.setAlpha(1.0f);
        }

        // Re-enabled on every bind because the delete handler disables it. Without this, a
        // recycled holder would keep a dead delete button.
        holder.mShoppingListItemDelete.setClickable(true);

        // A new listener on each bind holds this bind's item and replaces whatever the recycled
        // holder had.
        holder.itemView.setOnClickListener(new ShoppingListClickListener(item, callback));

        // Looks up the item in the list held at click time, not at bind time. If the item is gone,
        // the tap is ignored.
        holder.mShoppingListItemCheckbox.setOnClickListener((v) -> {
            int index = itemList.indexOf(item);
            if (index == -1) {
                return;
            }
            callback.onChecked(itemList.get(index));
        });

        holder.mShoppingListItemDelete.setOnClickListener((v) -> {
            int index = itemList.indexOf(item);
            if (index == -1) {
                return;
            }
            // Disabled before the callback so a quick second tap cannot send a second delete for
            // the same row. The next bind enables it again.
            holder.mShoppingListItemDelete.setClickable(false);
            callback.onDeleteClick(itemList.get(index));
        });

        // Only ACTION_DOWN starts a drag. Returning false leaves the event for other handlers.
        holder.mHandle.setOnTouchListener((v, event) -> {
            if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                onDragStartListener.onDragStart(holder);
            }
            return false;
        });

        holder.mShoppingListItemName.setText(item.getTitle());

        // All three optional indicators are hidden first so a recycled holder does not keep the
        // previous item's visibility. The branch below turns on only what applies to this item.
        holder.shoppingListClippingItemLogo.setVisibility(View.GONE);
        holder.mShoppingListItemDealsCount.setVisibility(View.GONE);
        holder.mShoppingListItemNoConnectionIcon.setVisibility(View.GONE);

        // A listed id suppresses both the deals count and the clipping logo for this row.
        boolean showNoConnectionIcon = noLocationIcon.contains(item.getId());
        if (showNoConnectionIcon) {
            holder.mShoppingListItemNoConnectionIcon.setVisibility(View.VISIBLE);
        } else {
            bindShoppingListItemDealsCount(holder, item);
            bindShoppingListClippingItemLogo(holder, item);
        }

        bindShoppingListItemQuantity(holder, item);

        if (isInEditMode) {
            animateItemToEditMode(holder);
        } else {
            animateItemOutOfEditMode(holder);
        }
    }

    @Override
    public long getItemId(int position) {
        return itemList.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Stores the caller's list itself, with no copy. The caller must follow with a notify call.
     * The checkbox and delete handlers look items up in whatever list is stored here when the tap
     * happens.
     */
    public void setItemList(List<ShoppingListItem> itemList) {
        this.itemList = itemList;
    }

    /**
     * Replaces any earlier count for the id. It shows only when that row is next bound.
     */
    public void setOffersPerItem(long id, int offers) {
        this.offersPerItem.put(id, offers);
    }

    /**
     * Relies on ShoppingListItem's equals, as indexOf in the click handlers does.
     */
    public boolean contains(ShoppingListItem item) {
        return this.itemList.contains(item);
    }

    /**
     * Only flips the flag. Rows change only after a rebind.
     */
    public void toggleEditMode() {
        isInEditMode = !isInEditMode;
    }

    public boolean isInEditMode() {
        return isInEditMode;
    }

    public void setNoLocationIcon(long itemId) {
        noLocationIcon.add(itemId);
    }

    private void bindShoppingListItemDealsCount(ItemListViewHolder holder, ShoppingListItem item) {
        holder.mShoppingListItemDealsCount.setVisibility(View.VISIBLE);
        // Cleared first so a recycled holder does not show the previous item's count while this id
        // has no entry.
        holder.mShoppingListItemDealsCount.setText("");

        // Until a count arrives for this id, the view is shown with empty text.
        if (offersPerItem.containsKey(item.getId())) {

            // A count of 0 gives the "none" string. A count of 3 picks the plural form for 3 and
            // also fills the string with 3.
            int dealsCount = offersPerItem.get(item.getId());

            if (dealsCount == 0) {
                holder.mShoppingListItemDealsCount.setText(context.getResources()
                        .getString(R.string.search_results_none));
            } else {
                holder.mShoppingListItemDealsCount.setText(context.getResources()
                                .getQuantityString(R.plurals.search_results, dealsCount, dealsCount)
                );
            }
        }
    }

    private void bindShoppingListClippingItemLogo(ItemListViewHolder holder, ShoppingListItem item) {
        // The logo comes from the first clipping only. With no clippings, the logo stays GONE as
        // set in onBindViewHolder.
        if (item.getClippings().size() > 0) {
            holder.shoppingListClippingItemLogo.setVisibility(View.VISIBLE);
            // Reset to transparent so that, on a recycled holder, only rows with more than one
            // clipping keep the indicator background.
            holder.shoppingListClippingItemLogo.setBackgroundResource(R.drawable.transparent);

            picasso.load(item.getClippings().get(0).getRetailerLogoUrl())
                    .into(holder.shoppingListClippingItemLogo);

            // Show the special clipping background for more than one clipping
            if (item.getClippings().size() > 1) {
                holder.shoppingListClippingItemLogo.setBackgroundResource(R.drawable.ic_shoppinglist_clipping_indicator);
            }
        }
    }

    private void bindShoppingListItemQuantity(ItemListViewHolder holder, ShoppingListItem item) {
        // A null or empty quantity hides the view.
        if (!TextUtils.isEmpty(item.getQuantity())) {
            holder.mShoppingListItemQuantity.setVisibility(View.VISIBLE);
            holder.mShoppingListItemQuantity.setText(item.getQuantity());
        } else {
            holder.mShoppingListItemQuantity.setVisibility(View.GONE);
        }
    }

    /**
     * Edit mode hides the deals area and the checkbox and shows the handle and the delete button.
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
     * Package-private, used by the fragment's getItem. A position outside the list throws from
     * List.get.
     */
    ShoppingListItem getItem(int position) {
        return itemList.get(position);
    }

    public interface Callback {
        /**
         * checkbox was selected for item
         */
        void onChecked(ShoppingListItem item);

        /**
         * onItemClick
         * method was called, when item in ShoppingListRecyclerView was clicked
         *
         * @param item
         */
        void onItemClick(ShoppingListItem item);

        /**
         * delete Button was selected for item
         */
        void onDeleteClick(ShoppingListItem item);

    }

    /**
     * Holds the item captured at bind time. Unlike the checkbox and delete handlers, it does not
     * look the item up again, so a click passes that same object even if the list has changed
     * since.
     */
    private static class ShoppingListClickListener implements View.OnClickListener {
        private ShoppingListItem mItem;
        private Callback mListener;

        public ShoppingListClickListener(ShoppingListItem item, Callback listener) {
            mItem = item;
            mListener = listener;
        }

        @Override
        public void onClick(View v) {
            mListener.onItemClick(mItem);
        }
    }

    /**
     * Looks up each child view once per holder, so binds do not search the view tree.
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
}
