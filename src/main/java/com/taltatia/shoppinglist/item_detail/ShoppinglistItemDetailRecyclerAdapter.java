/*
 * Feeds a RecyclerView with one shopping list item's detail screen as a single flat list: an item
 * header at position 0, one row per clipping, then one row that is the brochures header or a
 * no-connection or no-offers screen, then a loading indicator or one card per brochure. Which row
 * sits at a position is worked out on each call from dataItem, brochures and the flags
 * brochuresLoaded and hasInternetConnection. getItemViewType, getItemCount and the index helpers
 * must therefore agree on that same layout. The owner sets the data, then switches state with the
 * set...Screen methods, which notify the view. Clicks, quantity edits and retry taps go back
 * through the three listener interfaces given to the constructor.
 */
package com.taltatia.shoppinglist.item_detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltatia.common.cards.BrochureCardBinder;
import com.taltatia.common.cards.BrochureCardViewHolder;
import com.taltatia.common.log.Hipster;
import com.taltatia.common.utils.DaysValidityFormatter;
import com.taltatia.common.utils.KeyboardUtil;
import com.taltatia.common.utils.ValidityFormatter;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.search.SearchBrochureViewModel;
import com.taltatia.shoppinglist.model.Clipping;
import com.taltatia.shoppinglist.model.ShoppingListItem;
import com.velmenix.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

public class ShoppinglistItemDetailRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only these two types are ever passed as itemType to ItemClickListener, which is why they are
     * visible in the package.
     */
    static final int VIEW_TYPE_CLIPPING = 1;
    static final int VIEW_TYPE_BROCHURES_GRID_ITEM = 3;

    private static final int VIEW_TYPE_OVERALL_HEADER = 0;
    private static final int VIEW_TYPE_BROCHURES_HEADER = 2;
    private static final int VIEW_TYPE_BROCHURES_LOADING_INDICATOR = 4;
    private static final int VIEW_TYPE_NO_OFFERS = 5;
    private static final int VIEW_TYPE_NO_CONNECTION = 6;

    /**
     * These are filled by the injection call in the constructor, so they are null until that call
     * has run.
     */
    @Inject BrochureCardBinder brochureCardBinder;
    @Inject Picasso picasso;
    @Inject ZenrorixApptimizeProvider apptimizeProvider;

    private ShoppingListItem dataItem;
    /**
     * Stays false until setBrochures or setNoOfferScreen runs. While it is false and the device is
     * online, an extra loading row is counted and shown.
     */
    private boolean brochuresLoaded = false;
    private List<SearchBrochureViewModel> brochures;
    /**
     * Starts true. Only setNoConnectionScreen clears it, and only setReloadScreen sets it back.
     */
    private boolean hasInternetConnection = true;

    private final Context context;
    /**
     * Built once from the constructor's context and used only for the validity text of clipping
     * rows.
     */
    private final ValidityFormatter validityFormatter;
    private QuantityUpdateListener quantityUpdateListener;
    private ItemClickListener itemClickListener;
    private NoConnectionButtonListener noConnectionButtonListener;

    ShoppinglistItemDetailRecyclerAdapter(Context context,
                                          QuantityUpdateListener quantityUpdateListener,
                                          ItemClickListener itemClickListener,
                                          NoConnectionButtonListener noConnectionButtonListener) {
        // Injection runs first so that the injected fields are set before any later adapter code
        // can reach them.
        AppDependencyInjection.getComponent(context).inject(this);
        validityFormatter = new DaysValidityFormatter(context);
        this.context = context;
        this.quantityUpdateListener = quantityUpdateListener;
        this.itemClickListener = itemClickListener;
        this.noConnectionButtonListener = noConnectionButtonListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Only the item header, clippings and brochure cards are bound later. The loading,
        // no-offers and brochures-header rows show their layouts unchanged, the no-connection
        // holder wires its button here, and an unknown type falls back to a brochure card.
        switch (viewType) {
            case VIEW_TYPE_OVERALL_HEADER:
                viewHolder = new HeaderItemViewHolder(
                        inflater.inflate(R.layout.list_shoppinglistitemdetail_header, parent, false), quantityUpdateListener);
                break;
            case VIEW_TYPE_CLIPPING:
                viewHolder = new ClippingViewHolder(
                        inflater.inflate(R.layout.list_clipping_item, parent, false));
                break;
            case VIEW_TYPE_BROCHURES_HEADER:
                viewHolder = new HeaderBrochuresViewHolder(
                        inflater.inflate(R.layout.list_shoppinglistitemdetail_header_brochures, parent, false));
                break;
            case VIEW_TYPE_BROCHURES_GRID_ITEM:
                // The card layout id comes from the injected provider, so the card's look can
                // change without editing this adapter.
                viewHolder = new BrochureCardViewHolder(inflater.inflate(apptimizeProvider.getBrochureItemLayoutResourceId(), parent, false));
                break;
            case VIEW_TYPE_BROCHURES_LOADING_INDICATOR:
                viewHolder = new ViewHolder(inflater.inflate(R.layout.generic_loading, parent, false));
                break;
            case VIEW_TYPE_NO_OFFERS:
                viewHolder = new ViewHolder(inflater.inflate(R.layout.view_no_offers, parent, false));
                break;
            case VIEW_TYPE_NO_CONNECTION:
                viewHolder = new NoConnectionViewHolder(inflater.inflate(R.layout.view_no_connection, parent, false), noConnectionButtonListener);
                break;
            default:
                viewHolder = new BrochureCardViewHolder(inflater.inflate(apptimizeProvider.getBrochureItemLayoutResourceId(), parent, false));
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // All other view types carry no per-position data, so they fall through without binding.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_BROCHURES_GRID_ITEM:
                bindBrochureItem((BrochureCardViewHolder) holder, position);
                break;
            case VIEW_TYPE_CLIPPING:
                bindClippingItem((ClippingViewHolder) holder, position);
                break;
            case VIEW_TYPE_OVERALL_HEADER:
                bindHeaderItem((HeaderItemViewHolder) holder);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Set to one past the last clipping position, so positions 1 to size are clippings. The
        // value -1, used when there are no clippings, makes that range empty.
        int clippingCount = -1;
        if (dataItem != null && dataItem.getClippings() != null) {
            clippingCount = dataItem.getClippings().size() + 1;
        }
        // Example with 3 clippings and 5 loaded brochures, online: 0 is the header, 1 to 3 are
        // clippings, 4 is the brochures header and 5 to 9 are cards. Position 4 becomes the
        // no-connection row when offline, or the no-offers row when the list is loaded but empty.
        // Rows past it are the loading indicator while not loaded and online, and cards otherwise.
        return position == 0
                ? VIEW_TYPE_OVERALL_HEADER
                : position > 0 && position < clippingCount
                        ? VIEW_TYPE_CLIPPING
                        : dataItem != null && (position == getClippingsCount() + 1)
                                ? (!hasInternetConnection ? VIEW_TYPE_NO_CONNECTION : (brochuresLoaded && !hasBrochures() ? VIEW_TYPE_NO_OFFERS : VIEW_TYPE_BROCHURES_HEADER))
                                : (!brochuresLoaded && hasInternetConnection ? VIEW_TYPE_BROCHURES_LOADING_INDICATOR : VIEW_TYPE_BROCHURES_GRID_ITEM);
    }

    @Override
    public int getItemCount() {
        // The count is two fixed rows (the item header and the row after the clippings), plus the
        // brochures, the clippings and one loading row while waiting online. Example: 3 clippings,
        // no brochures set yet, online gives 2+0+3+1 = 6 rows, and the last one is the loading
        // indicator.
        return 2 /* headers */ + (brochures != null ? brochures.size() : 0) + getClippingsCount() + ((!brochuresLoaded && hasInternetConnection) ? 1 : 0);
    }

    public SearchBrochureViewModel getBrochure(int pos) {
        // Returns null when no brochure list is set or when the index is at or past its end.
        int modelPosition = getBrochuresModelIndex(pos);
        return (brochures != null && modelPosition < brochures.size() ) ? brochures.get(modelPosition) : null;
    }

    Clipping getClipping(int pos) {
        int modelPosition = getClippingsModelIndex(pos);
        return (dataItem != null && dataItem.getClippings() != null && modelPosition < dataItem.getClippings().size()) ? dataItem.getClippings().get(modelPosition) : null;
    }

    /**
     * Counts 0 when there is no data item or its clipping list is null, so the positions after the
     * header still line up.
     */
    int getClippingsCount() {
        return dataItem != null && dataItem.getClippings() != null ? dataItem.getClippings().size() : 0;
    }

    boolean isBrochuresListLoaded() {
        return brochuresLoaded;
    }

    /**
     * Does not notify the adapter, so the owner must refresh the view after changing the item.
     */
    void setDataItem(ShoppingListItem dataItem) {
        this.dataItem = dataItem;
    }

    /**
     * Marks the list as loaded but, unlike the set...Screen methods, does not notify. The owner
     * has to notify the adapter for the new rows to appear.
     */
    public void setBrochures(List<SearchBrochureViewModel> brochures) {
        this.brochures = brochures;
        this.brochuresLoaded = true;
    }

    /**
     * With the list loaded and no brochures, the row after the clippings becomes the no-offers
     * screen and the loading row is no longer counted.
     */
    void setNoOfferScreen() {
        brochuresLoaded = true;
        notifyDataSetChanged();
    }

    /**
     * Offline and not loaded: the row after the clippings becomes the no-connection screen, and no
     * loading row is counted.
     */
    void setNoConnectionScreen() {
        brochuresLoaded = false;
        hasInternetConnection = false;
        notifyDataSetChanged();
    }

    /**
     * Returns to the waiting state: the brochures header comes back and a loading row is counted
     * until setBrochures or setNoOfferScreen runs. Any brochures set earlier stay in the list and
     * are counted after the loading row.
     */
    void setReloadScreen() {
        brochuresLoaded = false;
        hasInternetConnection = true;
        notifyDataSetChanged();
    }

    private void bindBrochureItem(BrochureCardViewHolder viewHolder, int pos) {
        if (hasBrochures()) {
            int brochuresModelIndex = getBrochuresModelIndex(pos);
            // The index can be -1. For example, with no data item, position 1 maps to 1-1-0-1 =
            // -1, and then the click listener left on the recycled view is removed.
            if (brochuresModelIndex != -1) {
                final SearchBrochureViewModel brochureItem = brochures.get(brochuresModelIndex);
                // The listener stores the position at bind time and the item title, or "" when
                // there is no data item.
                viewHolder.itemView.setOnClickListener(new ClickListener(pos, VIEW_TYPE_BROCHURES_GRID_ITEM, dataItem != null ? dataItem.getTitle() : "", itemClickListener));
                brochureCardBinder.bind(viewHolder, brochureItem, false);
            } else {
                Hipster.d("brochuresModelIndex = -1");
                viewHolder.itemView.setOnClickListener(null);
            }
        }
    }

    private boolean hasBrochures() {
        return brochures != null && !brochures.isEmpty();
    }

    private void bindClippingItem(ClippingViewHolder viewHolder, int pos) {
        if (dataItem != null) {
            if (dataItem.getClippings() != null) {
                // Clipping rows start at position 1, so position 1 shows clipping 0.
                int clippingsModelIndex = getClippingsModelIndex(pos);
                final Clipping clipping = dataItem.getClippings().get(clippingsModelIndex);
                viewHolder.mPublisherTitle.setText(clipping.getPublisherName());

                final String validity = validityFormatter.format(0, clipping.getBrochureExpireDate().getTime());
                viewHolder.mValidity.setText(validity);

                // Reads the same clipping as above, and Picasso loads its retailer logo URL into
                // the logo view.
                String resizedUrl = dataItem.getClippings().get(clippingsModelIndex).getRetailerLogoUrl();
                this.picasso.load(resizedUrl).into(viewHolder.mPublisherLogo);
                viewHolder.itemView.setOnClickListener(new ClickListener(pos, VIEW_TYPE_CLIPPING, dataItem.getTitle(), itemClickListener));
            }
        }
    }

    private void bindHeaderItem(HeaderItemViewHolder viewHolder) {
        // A non-null but empty list still shows the count line, with 0. INVISIBLE keeps the line's
        // space in the layout while no list is set.
        if (brochures != null) {
            viewHolder.mDeals.setVisibility(View.VISIBLE);
            viewHolder.mDeals.setText(context.getResources().getString(R.string.shopping_list_offers_count_text_andr, brochures.size()));
        } else {
            viewHolder.mDeals.setVisibility(View.INVISIBLE);
        }

        if (dataItem != null) {
            viewHolder.mQuantity.setText(dataItem.getQuantity());
            viewHolder.mTitle.setText(dataItem.getTitle());
        }
    }

    private int getBrochuresModelIndex(int pos) {
        // Subtracts every row that comes before the cards. With 3 clippings and the list loaded,
        // position 5 gives 5-1-3-1-0 = 0. While loading, the indicator sits before the cards, so
        // one more is subtracted.
        return pos
               - 1 /* header */
               - (dataItem != null && dataItem.getClippings() != null ? dataItem.getClippings().size() : 0)  /* clippings count */
               - 1 /* header */
               - (!brochuresLoaded && hasInternetConnection ? 1 : 0); /* loading indicator */
    }

    private int getClippingsModelIndex(int pos) {
        return pos - 1;
    }

    /**
     * Receives the raw text typed into the quantity field, without parsing.
     */
    interface QuantityUpdateListener {
        void onQuantityUpdated(String itemQuantity);
    }

    /**
     * itemPosition is the adapter position at bind time, and itemType is either VIEW_TYPE_CLIPPING
     * or VIEW_TYPE_BROCHURES_GRID_ITEM.
     */
    interface ItemClickListener {
        void onItemClicked(View v, int itemPosition, int itemType, String mTitle);
    }

    interface NoConnectionButtonListener {
        void onRetryButtonClick();
    }

    /**
     * Gives the brochures header layout its own holder type; nothing is bound into it.
     */
    static class HeaderBrochuresViewHolder extends ViewHolder {

        HeaderBrochuresViewHolder(View itemView) {
            super(itemView);
        }

    }

    static class HeaderItemViewHolder extends ViewHolder {

        EditText mQuantity;
        private TextView mTitle;
        private TextView mDeals;

        HeaderItemViewHolder(View itemView, QuantityUpdateListener quantityUpdateListener) {
            super(itemView);

            this.mTitle = itemView.findViewById(R.id.shoppingListDetailItemName);
            this.mDeals = itemView.findViewById(R.id.shoppingListDetailItemDeals);
            this.mQuantity = itemView.findViewById(R.id.shoppingListDetailItemQuantity);

            // listen if 'done' key is tapped
            this.mQuantity.setOnEditorActionListener((view, actionId, event) -> {
                // Both DONE and NONE submit the quantity, then the keyboard is hidden and focus is
                // cleared so the field stops editing.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NONE) {
                    quantityUpdateListener.onQuantityUpdated(mQuantity.getText().toString());
                    KeyboardUtil.dismissKeyboard(mQuantity);
                    mQuantity.clearFocus();
                }
                // Returning true marks every editor action as handled, including actions that did
                // not submit.
                return true;
            });

        }
    }

    static class ClippingViewHolder extends ViewHolder {

        private ImageView mPublisherLogo;
        private TextView mPublisherTitle;
        private TextView mValidity;

        ClippingViewHolder(View itemView) {
            super(itemView);

            mPublisherLogo = itemView.findViewById(R.id.shoppingListClippingItemLogo);
            mPublisherTitle = itemView.findViewById(R.id.shoppingListClippingItemPublisherName);
            mValidity = itemView.findViewById(R.id.shoppingListClippingItemValidity);
        }
    }

    /**
     * A plain holder for layouts with no bound data, and the base class of the other holders here.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class NoConnectionViewHolder extends ViewHolder {

        NoConnectionViewHolder(View itemView, NoConnectionButtonListener listener) {
            super(itemView);
            // The button is wired once at creation because onBindViewHolder never binds this row.
            itemView.findViewById(R.id.viewNoConnectionReloadButton).setOnClickListener(new NoConnectionViewHolderClickListener(listener));
        }

        private static class NoConnectionViewHolderClickListener implements View.OnClickListener {

            private final NoConnectionButtonListener mListener;

            NoConnectionViewHolderClickListener(NoConnectionButtonListener listener) {
                this.mListener = listener;
            }

            @Override
            public void onClick(View v) {
                this.mListener.onRetryButtonClick();
            }
        }
    }

    /**
     * Keeps the values captured at bind time, so a click reports those values rather than the
     * row's current position.
     */
    private static class ClickListener implements View.OnClickListener {

        private final int mPosition;
        private ItemClickListener mListener;
        private final int mType;
        private final String mTitle;

        ClickListener(int position, int type, String title, ItemClickListener itemClickListener) {
            this.mPosition = position;
            this.mListener = itemClickListener;
            this.mType = type;
            this.mTitle = title;
        }

        @Override
        public void onClick(View v) {
            mListener.onItemClicked(v, mPosition, mType, mTitle);
        }
    }
}
