/*
 * Feeds a RecyclerView grid of external offers. A model flagged as header becomes a row with a
 * clipped-count checkbox, and every other model becomes an offer cell. The adapter owns its own
 * list of models. setOffers diffs the old list against a new one, replaces it, refreshes the
 * clipped count and the row count, and then dispatches the changes. Binding reads that shared
 * state: clippedCount decides whether the header is visible and whether positions shift by one
 * when separators are placed. The header checkbox and offer taps report back through the
 * OnExternalOfferClickListener.
 */
package com.taltatia.zenrorix.external_offers.list;

import android.support.constraint.ConstraintLayout;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velmenix.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * ExternalOffersListAdapter binds a list of {@link ExternalOffersListViewModel} items to header and offer views
 * displayed within a {@link RecyclerView}.
 */

public class ExternalOffersListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_OFFER = 1;

    /**
     * Holds the header model as well as the offer models, so its size is the item count and
     * positions index it directly.
     */
    private final List<ExternalOffersListViewModel> viewModels = new ArrayList<>();

    private final OnExternalOfferClickListener externalCouponClickListener;

    private final int columnCount;
    /**
     * Number of grid rows, ceil(models / columnCount); it must be recomputed whenever viewModels
     * changes.
     */
    private int rowCount;

    /**
     * Number of clipped coupons shown in the header; the header is visible only while this is
     * above zero.
     */
    private int clippedCount = -1;

    public ExternalOffersListAdapter(List<ExternalOffersListViewModel> viewModels,
                                     OnExternalOfferClickListener externalCouponClickListener,
                                     int columnCount, int clippedCount) {
        this.clippedCount = clippedCount;
        // Copies the given models into the adapter's own list, so later changes to the caller's
        // list do not reach the adapter without going through a diff.
        this.viewModels.addAll(viewModels);
        this.externalCouponClickListener = externalCouponClickListener;
        this.columnCount = columnCount;

        setRowCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                holder = new HeaderViewHolder(layoutInflater.inflate(R.layout.grid_external_offer_header, parent, false));
                break;
            default:
                holder = new OfferViewHolder(layoutInflater.inflate(R.layout.grid_external_offer_item, parent, false));
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_HEADER:
                ((HeaderViewHolder) holder).refresh(viewModels.get(position));
                break;
            default:
                int itemPosition = position;
                if (position >= viewModels.size() && isShowingHeader()) {
                    itemPosition--;
                }

                // leap shifts positions by one while the header is shown. With 2 columns and a
                // header at position 0, position 1 gives (1 + 1) % 2 == 0 and gets the right
                // separator, while position 2 gives 1 and does not. Without a header, position 0
                // gives 0 and gets the separator.
                int leap = isShowingHeader() ? 1 : 0;
                boolean isLastColumn = (position + leap) % columnCount == 0;
                boolean isLastRow = (position + leap) / columnCount == rowCount;

                OfferViewHolder externalOfferViewHolder = (OfferViewHolder) holder;
                externalOfferViewHolder.setExternalOffer(viewModels.get(itemPosition), isLastColumn, isLastRow);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the model's header flag, not from the position, so a header row
        // appears wherever its model sits in the list.
        return viewModels.get(position).isHeader() ? VIEW_TYPE_HEADER : VIEW_TYPE_OFFER;
    }

    @Override
    public int getItemCount() {
        return viewModels.size();
    }

    public void setOffers(List<ExternalOffersListViewModel> offerViewModels, int clippedCount) {
        // The diff must be calculated before viewModels is cleared, because the callback holds
        // this same list as its old list.
        ExternalOfferListDiffCallback diffCallback = new ExternalOfferListDiffCallback(viewModels, offerViewModels);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);

        viewModels.clear();
        viewModels.addAll(offerViewModels);

        // The count and the row count are updated before dispatching, so rebinds triggered by the
        // notifications read the new values.
        this.clippedCount = clippedCount;

        setRowCount();

        diffResult.dispatchUpdatesTo(this);
    }

    private void setRowCount() {
        // Example: 7 models in 3 columns give ceil(7 / 3.0) = 3 rows.
        rowCount = (int) Math.ceil(((double) viewModels.size()) / columnCount);
    }

    private boolean isShowingHeader() {
        // The initial -1 and a count of 0 both hide the header.
        return clippedCount > 0;
    }

    /**
     * Offer taps report the tapped holder, and the header checkbox reports switching between
     * clipped-only offers and all offers.
     */
    public interface OnExternalOfferClickListener {
        void onExternalOfferClick(OfferViewHolder externalOfferViewHolder);

        void onShowClippedOffersClicked();

        void onShowAllOffersClicked();
    }

    public class OfferViewHolder extends RecyclerView.ViewHolder {
        /**
         * The model last bound to this cell; it is null until the first setExternalOffer call.
         */
        public ExternalOffersListViewModel externalOffersListViewModel;

        @BindView(R.id.gridExternalOfferItemImage)
        public ImageView offerImageView;

        @BindView(R.id.gridExternalOfferItemTitle)
        TextView titleTextView;

        @BindView(R.id.gridExternalOfferSeparatorRight)
        View rightSeparatorView;

        @BindView(R.id.gridExternalOfferSeparatorBottom)
        View bottomSeparatorView;

        @BindView(R.id.clippedViewContainer)
        ConstraintLayout clippedViewContainer;

        @BindView(R.id.saveViewContainer)
        ConstraintLayout saveViewContainer;

        @BindView(R.id.saveAmount)
        AppCompatTextView saveAmount;

        OfferViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(view -> {
                // Taps on a cell that has never been bound are dropped.
                if (externalOffersListViewModel != null) {
                    adapter().externalCouponClickListener.onExternalOfferClick(this);
                }
            });
        }

        void setExternalOffer(ExternalOffersListViewModel externalOffersListViewModel, boolean isLastColumn, boolean isLastRow) {
            this.externalOffersListViewModel = externalOffersListViewModel;
            if (externalOffersListViewModel.getImagesContainer() != null) {
                // The image size is picked from the view's dimensions, so if the view is not
                // measured yet the load is posted to run after layout.
                if (offerImageView.getMeasuredWidth() == 0) {
                    offerImageView.post(this::loadOfferImageIntoView);
                } else {
                    loadOfferImageIntoView();
                }
            } else {
                // Without an image, any pending Picasso load is cancelled so a recycled cell does
                // not receive an earlier offer's image.
                Picasso.with(itemView.getContext()).cancelRequest(offerImageView);
                offerImageView.setImageDrawable(null);
            }

            titleTextView.setText(externalOffersListViewModel.getTitle());

            rightSeparatorView.setVisibility(isLastColumn ? View.VISIBLE : View.GONE);
            bottomSeparatorView.setVisibility(!isLastRow ? View.VISIBLE : View.GONE);

            saveAmount.setText(externalOffersListViewModel.getSavings());

            // Exactly one of the clipped and savings containers is visible.
            if (externalOffersListViewModel.isClipped()) {
                clippedViewContainer.setVisibility(View.VISIBLE);
                saveViewContainer.setVisibility(View.GONE);
            } else {
                clippedViewContainer.setVisibility(View.GONE);
                saveViewContainer.setVisibility(View.VISIBLE);
            }
        }

        final void loadOfferImageIntoView() {
            // Checked again because a posted call may run after the cell has been rebound to a
            // model without images.
            if (externalOffersListViewModel.getImagesContainer() == null) {
                return;
            }
            Picasso.with(itemView.getContext())
                    .load(externalOffersListViewModel.getImagesContainer().
                            getImageForDimensionDp(offerImageView.getWidth(), offerImageView.getHeight()).url())
                    .into(offerImageView);
        }

        private ExternalOffersListAdapter adapter() {
            return ExternalOffersListAdapter.this;
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.count)
        AppCompatCheckBox clippedCouponCount;

        HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void refresh(ExternalOffersListViewModel headerViewModel) {
            // Reads the adapter's clippedCount, not a value from the model.
            if (clippedCount > 0) {
                itemView.setVisibility(View.VISIBLE);
                clippedCouponCount.setText(getQuantityString(headerViewModel.isSelectedHeader()));
                // The listener is removed before setChecked so that restoring the saved state does
                // not fire the filter callbacks.
                clippedCouponCount.setOnCheckedChangeListener(null);
                clippedCouponCount.setChecked(headerViewModel.isSelectedHeader());
                clippedCouponCount.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // Stores the choice on the model, so later rebinds restore the same checked
                    // state and text.
                    headerViewModel.setSelectedHeader(isChecked);
                    if (adapter().externalCouponClickListener != null) {
                        if (isChecked) {
                            adapter().externalCouponClickListener.onShowClippedOffersClicked();
                        } else {
                            adapter().externalCouponClickListener.onShowAllOffersClicked();
                        }
                    }
                });
            } else {
                // With no clipped coupons the row collapses and stops reacting to checkbox
                // changes.
                itemView.setVisibility(View.GONE);
                clippedCouponCount.setOnCheckedChangeListener(null);
            }
        }

        private String getQuantityString(boolean isSelectedHeader) {
            // The plural resource depends on the selection, and clippedCount both chooses the
            // plural form and is passed as the text argument.
            return itemView.getResources().getQuantityString(
                    isSelectedHeader ? R.plurals.coupons_clipped_filtered : R.plurals.coupons_clipped,
                    clippedCount,
                    String.valueOf(clippedCount)
            );
        }

        private ExternalOffersListAdapter adapter() {
            return ExternalOffersListAdapter.this;
        }
    }
}
