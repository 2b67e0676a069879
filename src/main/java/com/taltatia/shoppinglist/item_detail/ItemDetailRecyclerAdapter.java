/*
 * Lays out the item detail list as one RecyclerView. It shows a header row with title, quantity
 * and offer count, then one row per clipping, one status row, and then either a loading row or the
 * brochure cards. The row kind for each position comes from the clipping count and two flags,
 * mBrochuresLoaded and mHasInternetConnection, and getItemCount and getBrochuresModelIndex must
 * apply the same arithmetic. The three screen setters also refresh the whole list, while
 * setDataItem and setBrochures leave that to the caller. Clicks and quantity edits go out through
 * the three listener interfaces passed to the constructor.
 */
package com.taltatia.shoppinglist.item_detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltatia.common.cards.BrochureCardBinder;
import com.taltatia.common.cards.BrochureCardViewHolder;
import com.taltatia.common.network.Pikasso;
import com.taltatia.common.utils.DateHelper;
import com.taltatia.common.utils.KeyboardUtil;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.search.BrochureVM;
import com.taltatia.shoppinglist.model.Clipping;
import com.taltatia.shoppinglist.model.ShoppingListItem;
import com.velmenix.android.R;

import java.util.List;

import javax.inject.Inject;

public class ItemDetailRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row kinds returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int VIEW_TYPE_OVERALL_HEADER = 0;
    public static final int VIEW_TYPE_CLIPPING = 1;
    public static final int VIEW_TYPE_BROCHURES_HEADER = 2;
    public static final int VIEW_TYPE_BROCHURES_GRID_ITEM = 3;
    public static final int VIEW_TYPE_BROCHURES_LOADING_INDICATOR = 4;
    public static final int VIEW_TYPE_NO_OFFERS = 5;
    public static final int VIEW_TYPE_NO_CONNECTION = 6;
    private ShoppingListItem mDataItem;
    private List<BrochureVM> mBrochures;
    /**
     * False while brochures are awaited; together with mHasInternetConnection it decides whether a
     * loading row is added after the status row.
     */
    private boolean mBrochuresLoaded = false;
    /**
     * Cleared only by setNoConnectionScreen and set again by setReloadScreen; while false, the
     * status row shows the no-connection view.
     */
    private boolean mHasInternetConnection = true;

    private QuantityUpdateListener mQuantityUpdateListener;
    private ItemClickListener mItemClickListener;
    private NoConnectionButtonListener mNoConnectionButtonListener;

    @Inject
    BrochureCardBinder mBrochureCardBinder;

    @Inject
    Pikasso mPikasso;

    @Inject
    Context mContext;

    interface ItemClickListener {
        void onItemClicked(View view, int pos, int type, String title);
    }

    interface QuantityUpdateListener {
        void onQuantityUpdated(String updatedQuantity);
    }

    interface NoConnectionButtonListener {
        void onRetryButtonClick();
    }

    public ItemDetailRecyclerAdapter(Context context, QuantityUpdateListener quantityUpdateListener, ItemClickListener itemClickListener, NoConnectionButtonListener noConnectionButtonListener) {
        // Injection runs first, so the Context argument assigned next replaces the injected one.
        AppDependencyInjection.getComponent(context).inject(this);

        mContext = context;
        mQuantityUpdateListener = quantityUpdateListener;
        mItemClickListener = itemClickListener;
        mNoConnectionButtonListener = noConnectionButtonListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // An unknown view type falls back to a brochure card holder.
        switch (viewType) {
            case VIEW_TYPE_OVERALL_HEADER:
                holder = new HeaderItemViewHolder(inflater.inflate(R.layout.list_shoppinglistitemdetail_header, parent, false), mQuantityUpdateListener);
                break;
            case VIEW_TYPE_CLIPPING:
                holder = new ClippingViewHolder(inflater.inflate(R.layout.list_clipping_item, parent, false));
                break;
            case VIEW_TYPE_BROCHURES_HEADER:
                holder = new HeaderBrochuresViewHolder(inflater.inflate(R.layout.list_shoppinglistitemdetail_header_brochures, parent, false));
                break;
            case VIEW_TYPE_BROCHURES_GRID_ITEM:
                holder = new BrochureCardViewHolder(inflater.inflate(com.taltatia.common.R.layout.grid_brochure_item, parent, false));
                break;
            case VIEW_TYPE_BROCHURES_LOADING_INDICATOR:
                holder = new ViewHolder(inflater.inflate(R.layout.generic_loading, parent, false));
                break;
            case VIEW_TYPE_NO_OFFERS:
                holder = new ViewHolder(inflater.inflate(com.taltatia.common.R.layout.view_no_offers, parent, false));
                break;
            case VIEW_TYPE_NO_CONNECTION:
                holder = new NoConnectionViewHolder(inflater.inflate(com.taltatia.common.R.layout.view_no_connection, parent, false),
                        mNoConnectionButtonListener);
                break;
            default:
                holder = new BrochureCardViewHolder(inflater.inflate(com.taltatia.common.R.layout.grid_brochure_item, parent, false));
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        // The brochures header, loading, no-offers and no-connection rows are static layouts with
        // nothing to bind.
        switch (viewType) {
            case VIEW_TYPE_OVERALL_HEADER:
                bindHeaderItem((HeaderItemViewHolder) holder, position);
                break;
            case VIEW_TYPE_CLIPPING:
                bindClippingItem((ClippingViewHolder) holder, position);
                break;
            case VIEW_TYPE_BROCHURES_GRID_ITEM:
                bindBrochureItem((BrochureCardViewHolder) holder, position);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Expects mDataItem to be set before any row past the header is asked for. With 2
        // clippings, 0 is the header, 1 and 2 are clippings and 3 is the status row. From 4 on, a
        // row is the loading row while brochures are awaited with a connection, and a brochure
        // card otherwise.
        if (position == 0)
            return VIEW_TYPE_OVERALL_HEADER;
        else if (position > 0 && position < mDataItem.getClippings().size() + 1)
            return VIEW_TYPE_CLIPPING;
        else if (position == mDataItem.getClippings().size() + 1)
            if (!mHasInternetConnection)
                return VIEW_TYPE_NO_CONNECTION;
            else if (mBrochuresLoaded && !hasBrochures())
                return VIEW_TYPE_NO_OFFERS;
            else
                return VIEW_TYPE_BROCHURES_HEADER;
        else if (!mBrochuresLoaded && mHasInternetConnection)
            return VIEW_TYPE_BROCHURES_LOADING_INDICATOR;
        else
            return VIEW_TYPE_BROCHURES_GRID_ITEM;
    }

    @Override
    public int getItemCount() {
        // The header and the status row make up the fixed 2. For example, 3 brochures and 2
        // clippings once loaded give 3 + 2 + 2 + 0 = 7. While waiting with a connection and no
        // brochures set, the count is 0 + 2 + 2 + 1 = 5, and the last row is the loading
        // indicator.
        return (mBrochures != null ? mBrochures.size() : 0) + (mDataItem != null ? mDataItem.getClippings().size() : 0) + 2 + ((!mBrochuresLoaded && mHasInternetConnection) ? 1 : 0);
    }

    public BrochureVM getBrochure(int pos) {
        int modelPosition = getBrochuresModelIndex(pos);
        // Returns null when no brochure list is set or the index runs past its end.
        return (mBrochures != null && modelPosition < mBrochures.size()) ? mBrochures.get(modelPosition) : null;
    }

    public Clipping getClipping(int pos) {
        int modelPosition = getClippingsModelIndex(pos);
        // Clipping rows start at position 1, so position 1 maps to clipping 0; a position past the
        // last clipping gives null.
        return (mDataItem.getClippings() != null && modelPosition < mDataItem.getClippings().size()) ? mDataItem.getClippings().get(modelPosition) : null;
    }

    public int getClippingsCount() {
        return mDataItem != null && mDataItem.getClippings() != null ? mDataItem.getClippings().size() : 0;
    }

    public boolean isBrochuresListLoaded() {
        return mBrochuresLoaded;
    }

    public void setDataItem(ShoppingListItem dataItem) {
        mDataItem = dataItem;
    }

    /**
     * Marks the brochures as loaded but does not refresh the list, so the caller must notify the
     * adapter for the rows to change.
     */
    public void setBrochures(List<BrochureVM> brochures) {
        mBrochures = brochures;

        mBrochuresLoaded = true;
    }

    public void setNoOfferScreen() {
        // Setting loaded without brochures makes the status row show the no-offers view and drops
        // the loading row.
        mBrochuresLoaded = true;
        notifyDataSetChanged();
    }

    public void setNoConnectionScreen() {
        // With no connection, the loading row is removed and the status row shows the retry view.
        mBrochuresLoaded = false;
        mHasInternetConnection = false;
        notifyDataSetChanged();
    }

    public void setReloadScreen() {
        // Restores the waiting state, so the brochures header and the loading row come back.
        mBrochuresLoaded = false;
        mHasInternetConnection = true;
        notifyDataSetChanged();
    }

    private void bindBrochureItem(final BrochureCardViewHolder holder, int pos) {
        // When no brochures exist, binding is skipped and the recycled card keeps whatever it last
        // showed.
        if (hasBrochures()) {
            int modelPosition = getBrochuresModelIndex(pos);
            BrochureVM item = mBrochures.get(modelPosition);

            // The click listener is replaced on every bind because holders are recycled, and the
            // position it reports must match the current row.
            holder.itemView.setOnClickListener(new ClickListener(pos, VIEW_TYPE_BROCHURES_GRID_ITEM, mDataItem.getTitle(), mItemClickListener));

            mBrochureCardBinder.bind(holder, item, BrochureCardBinder.CardStyle.SHELF, false);
        }
    }

    private boolean hasBrochures() {
        return mBrochures != null && mBrochures.size() > 0;
    }

    private void bindClippingItem(ClippingViewHolder holder, int pos) {
        if (mDataItem != null && mDataItem.getClippings() != null) {
            int modelPosition = getClippingsModelIndex(pos);
            Clipping item = mDataItem.getClippings().get(modelPosition);

            holder.mPublisherTitle.setText(item.getPublisherName());
            // The validity text is derived from the brochure expiry date and the app resources.
            String validity = DateHelper.getDaysValid(0, item.getBrochureExpireDate().getTime(), mContext.getResources());
            holder.mValidity.setText(validity);

            String logoUrl = mDataItem.getClippings().get(modelPosition).getRetailerLogoUrl();
            mPikasso.with().load(logoUrl).into(holder.mPublisherLogo);

            holder.itemView.setOnClickListener(new ClickListener(pos, VIEW_TYPE_CLIPPING, mDataItem.getTitle(), mItemClickListener));
        }
    }

    private void bindHeaderItem(HeaderItemViewHolder holder, int pos) {
        // The offer count appears once a brochure list has been set, even an empty one; before
        // that the view is INVISIBLE, which keeps its space in the layout.
        if (mBrochures != null) {
            holder.mDeals.setVisibility(View.VISIBLE);
            holder.mDeals.setText(mContext.getResources().getString(R.string.shopping_list_offers_count_text_andr, mBrochures.size()));
        } else {
            holder.mDeals.setVisibility(View.INVISIBLE);
        }

        if (mDataItem != null)
            holder.mQuantity.setText(mDataItem.getQuantity());

        holder.mTitle.setText(mDataItem.getTitle());
    }

    private int getBrochuresModelIndex(int pos) {
        // Skips the header, the clippings, the status row and the loading row while it is shown.
        // For example, position 6 with 2 clippings and loaded gives 6 - 1 - 2 - 1 = 2.
        return pos - 1 - (mDataItem != null && mDataItem.getClippings() != null ? mDataItem.getClippings().size() : 0) - 1 - ((!mBrochuresLoaded && mHasInternetConnection) ? 1 : 0);
    }

    private int getClippingsModelIndex(int pos) {
        // Subtracts only the header row, since the clippings follow it directly.
        return pos - 1;
    }

    private static class HeaderItemViewHolder extends ViewHolder {
        private TextView mTitle;
        private TextView mDeals;
        protected EditText mQuantity;

        public HeaderItemViewHolder(View itemView, final QuantityUpdateListener quantityUpdateListener) {
            super(itemView);

            mTitle = (TextView) itemView.findViewById(R.id.shoppingListDetailItemName);
            mDeals = (TextView) itemView.findViewById(R.id.shoppingListDetailItemDeals);
            mQuantity = (EditText) itemView.findViewById(R.id.shoppingListDetailItemQuantity);
            mQuantity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // DONE or NONE submits the quantity, hides the keyboard and clears focus;
                    // other actions do nothing here.
                    if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NONE) {
                        quantityUpdateListener.onQuantityUpdated(mQuantity.getText().toString());
                        KeyboardUtil.dismissKeyboard(mQuantity);
                        mQuantity.clearFocus();
                    }
                    // Returning true reports every editor action as handled, including those that
                    // did nothing above.
                    return true;
                }
            });
        }
    }

    static class HeaderBrochuresViewHolder extends ViewHolder {
        public HeaderBrochuresViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Plain holder used for rows without bound data and as the base of the other holders.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class ClippingViewHolder extends ViewHolder {
        private ImageView mPublisherLogo;
        private TextView mPublisherTitle;
        private TextView mValidity;

        public ClippingViewHolder(View itemView) {
            super(itemView);

            mPublisherLogo = (ImageView) itemView.findViewById(R.id.shoppingListClippingItemLogo);
            mPublisherTitle = (TextView) itemView.findViewById(R.id.shoppingListClippingItemPublisherName);
            mValidity = (TextView) itemView.findViewById(R.id.shoppingListClippingItemValidity);
        }
    }

    static class NoConnectionViewHolder extends ViewHolder {
        public NoConnectionViewHolder(View itemView, NoConnectionButtonListener noConnectionButtonListener) {
            super(itemView);

            // The retry listener is attached once, when the holder is created, not on each bind.
            itemView.findViewById(com.taltatia.common.R.id.viewNoConnectionReloadButton)
                    .setOnClickListener(new NoConnectionViewHolderClickListener(noConnectionButtonListener));
        }

        private static class NoConnectionViewHolderClickListener implements View.OnClickListener {
            private final NoConnectionButtonListener mListener;

            public NoConnectionViewHolderClickListener(NoConnectionButtonListener listener) {
                mListener = listener;
            }

            @Override
            public void onClick(View v) {
                mListener.onRetryButtonClick();
            }
        }
    }

    /**
     * Carries the row position, view type and item title fixed at bind time to the
     * ItemClickListener.
     */
    private static class ClickListener implements View.OnClickListener {
        private ItemClickListener mListener;
        private final int mPosition;
        private final int mType;
        private final String mTitle;

        public ClickListener(int position, int type, String title, ItemClickListener listener) {
            mPosition = position;
            mListener = listener;
            mType = type;
            mTitle = title;
        }

        @Override
        public void onClick(View v) {
            mListener.onItemClicked(v, mPosition, mType, mTitle);
        }
    }
}
