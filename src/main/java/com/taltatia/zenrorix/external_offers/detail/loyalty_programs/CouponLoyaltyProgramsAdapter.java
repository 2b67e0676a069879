/*
 * Shows loyalty programs in a RecyclerView, with the final adapter position drawn as a footer that
 * can offer a view-all action. The owner supplies the list, the listener and the more-items flag
 * through setters. onCreateViewHolder picks a layout from the view type given by getItemViewType
 * and also caches Resources. onBindViewHolder then fills either the footer or a program row.
 * Program images load through the injected Picasso, and clicks are passed on to the listener.
 */
package com.taltatia.zenrorix.external_offers.detail.loyalty_programs;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltatia.zenrorix.api.images.ImagesContainer;
import com.velmenix.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

class CouponLoyaltyProgramsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Picasso picasso;

    /**
     * May be null, which getItemCount reports as zero. The position of the last entry shows the
     * footer, so that entry's data is never bound as a row.
     */
    private List<LoyaltyProgramViewModel> items;

    /**
     * Set in onCreateViewHolder and read by onBindViewHolder. RecyclerView creates a holder before
     * binding it, so this is set by the time of the first bind.
     */
    private Resources resources;

    private CouponLoyaltyProgramViewModelsListener couponLoyaltyProgramViewModelsListener;

    private boolean hasMoreItems;

    @Inject
    CouponLoyaltyProgramsAdapter(final Picasso picasso) {
        this.picasso = picasso;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent,
                                                      final int viewType) {
        final Context parentContext = parent.getContext();
        final LayoutInflater inflater = LayoutInflater.from(parentContext);
        // Refreshed on every creation, so it follows the context of the parent that last inflated
        // a row.
        resources = parent.getContext().getResources();
        final RecyclerView.ViewHolder holder;

        // Any type other than FOOTER gets the normal row layout.
        switch (viewType) {
            case VIEW_TYPES.FOOTER:
                holder = new ViewHolderFooter(inflater.inflate(R.layout
                        .external_offer_loyalty_program_list_item_footer, parent, false));
                break;
            default:
                holder = new ViewHolder(inflater.inflate(R.layout.external_offer_loyalty_program_list_item, parent, false));
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Uses the same last-position rule as getItemViewType, so the cast to the footer holder
        // matches the layout created for this position.
        if (items.size() - 1 == position) {
            ViewHolderFooter viewHolderFooter = (ViewHolderFooter) holder;
            if (hasMoreItems) {
                viewHolderFooter.couponsViewAllContainer.setVisibility(View.VISIBLE);

                viewHolderFooter.couponsViewAllContainer.setOnClickListener(view -> {
                    if (couponLoyaltyProgramViewModelsListener != null) {
                        couponLoyaltyProgramViewModelsListener.onMoreItemsClicked();
                    }
                });
            } else {
                // Hides the container and drops any listener a recycled footer may still hold.
                viewHolderFooter.couponsViewAllContainer.setVisibility(View.GONE);
                viewHolderFooter.couponsViewAllContainer.setOnClickListener(null);
            }

        } else {
            final LoyaltyProgramViewModel viewModel = items.get(position);
            final ViewHolder normalViewHolder = (ViewHolder) holder;

            // Every visual property is set in both branches, because holders are recycled and
            // would otherwise keep the previous row's state.
            normalViewHolder.itemClipped.setVisibility(viewModel.clipped() ?
                                                       View.VISIBLE : View.GONE);

            final String brandName = viewModel.name();
            normalViewHolder.brandName.setText(brandName);

            final Drawable placeHolder = ResourcesCompat.getDrawable(resources,
                                                                    R.drawable.ic_card_icon, null);

            String imageUrl = null;
            final ImagesContainer imagesContainer = viewModel.imagesContainer();
            if (imagesContainer != null) {
                // The image view's current width and height are passed to choose which image's URL
                // to load.
                imageUrl = imagesContainer.getImageForDimensionDp(
                        normalViewHolder.brandImage.getWidth(),
                        normalViewHolder.brandImage.getHeight()
                ).url();

                picasso.load(imageUrl)
                       .placeholder(placeHolder)
                       .fit().centerInside()
                       .into(normalViewHolder.brandImage);
            } else {
                // Clears any image a recycled holder may still show when this row has no images.
                normalViewHolder.brandImage.setImageDrawable(null);
            }

            // Transition names need API 21, and they are set only when an image URL was found.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && imageUrl != null) {
                normalViewHolder.brandImage.setTransitionName(imageUrl);
                normalViewHolder.brandName.setTransitionName(brandName);
            }
            // Multiplies the separator's background by an opaque gray.
            normalViewHolder.dashedSeparatorView.getBackground().setColorFilter(
                    new PorterDuffColorFilter(0xFFCCCCCC, PorterDuff.Mode.MULTIPLY));

            // The listener receives both the model and the holder, so it can reach this row's
            // views.
            holder.itemView.setOnClickListener(view ->
                    couponLoyaltyProgramViewModelsListener.onItemSelected(viewModel, normalViewHolder));

            if (viewModel.clipped()) {
                normalViewHolder.expireInfo.setVisibility(View.VISIBLE);
                final int expiresInDays = viewModel.daysUntilExpires();
                // The day count both chooses the plural form and fills the placeholder. In
                // English, 1 selects the singular form and 3 the plural.
                normalViewHolder.expireInfo.setText(
                        resources.getQuantityString(R.plurals.clip_to_cards_exipre_info,
                                                    expiresInDays, expiresInDays));
            } else {
                normalViewHolder.expireInfo.setVisibility(View.GONE);
                // The text is emptied as well as hidden, so stale text from a recycled row cannot
                // reappear.
                normalViewHolder.expireInfo.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With four items, positions 0 to 2 are normal rows and position 3 is the footer; a
        // one-item list shows only the footer.
        return position == getItemCount() - 1 ? VIEW_TYPES.FOOTER : VIEW_TYPES.NORMAL;
    }

    /**
     * Only swaps the reference; nothing here tells the RecyclerView that the data changed.
     */
    public void setItems(final List<LoyaltyProgramViewModel> items) {
        this.items = items;
    }

    void setRetailerListListener(
            final CouponLoyaltyProgramViewModelsListener couponLoyaltyProgramViewModelsListener) {
        this.couponLoyaltyProgramViewModelsListener = couponLoyaltyProgramViewModelsListener;
    }

    /**
     * Read at bind time, so a change appears once the footer is bound again.
     */
    void setHasMoreItems(final boolean hasMoreItems) {
        this.hasMoreItems = hasMoreItems;
    }

    interface VIEW_TYPES {
        int NORMAL = 0;
        int FOOTER = 1;
    }

    static class ViewHolderFooter extends RecyclerView.ViewHolder {
        @BindView(R.id.couponsViewAllContainer)
        LinearLayout couponsViewAllContainer;

        ViewHolderFooter(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.loyaltyProgramItemName)
        TextView brandName;

        @BindView(R.id.loyaltyProgramItemImage)
        ImageView brandImage;

        @BindView(R.id.loyaltyProgramItemSeparator)
        View dashedSeparatorView;

        @BindView(R.id.loyaltyProgramItemClipped)
        View itemClipped;

        @BindView(R.id.loyaltyProgramItemValidity)
        AppCompatTextView expireInfo;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    interface CouponLoyaltyProgramViewModelsListener {
        void onItemSelected(LoyaltyProgramViewModel item, ViewHolder loyaltyProgramsViewHolder);

        void onMoreItemsClicked();
    }
}
