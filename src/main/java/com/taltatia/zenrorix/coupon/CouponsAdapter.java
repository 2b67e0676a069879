/*
 * Shows a flat list of wrapper rows in a RecyclerView with two row kinds: publisher headers and
 * coupon items. getItemViewType reads each wrapper's isGroupHeader flag, and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder then sends the row to bindHeader or bindCoupon,
 * which fill the views and load images through the injected Picasso. Taps leave in two ways: a
 * header's overflow button reaches the presenter, and a coupon row or its delete button reaches
 * the CouponActionListener. The list, edit mode, listener and presenter are all set from outside,
 * and setPresenter must be called before a header's overflow button can be tapped.
 */
package com.taltatia.zenrorix.coupon;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltatia.common.log.Hipster;
import com.velmenix.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CouponsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header rows use this view type; every other row gets VIEW_TYPE_ITEM from getItemViewType.
     */
    public static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    private final Picasso picasso;
    private CouponActionListener couponActionListener;
    /**
     * When true, bindCoupon shows and wires each row's delete button. Change it through
     * setEditMode so every visible row is rebound.
     */
    private boolean editMode;
    /**
     * Rows in display order. A header row's data is in the wrapper's header field and an item
     * row's in its item field, and each bind method reads only the field that matches the row
     * type.
     */
    private List<CouponWrapperViewModel> items = new ArrayList<>();
    private Coupon.Presenter presenter;

    @Inject
    public CouponsAdapter(Picasso pikasso) {
        this.picasso = pikasso;
        this.editMode = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final View v;
        final RecyclerView.ViewHolder holder;

        // Any view type other than the header value gets the item layout and holder.
        if (viewType == VIEW_TYPE_HEADER) {
            v = layoutInflater.inflate(R.layout.list_coupon_header, parent, false);
            holder = new CouponsHeaderViewHolder(v);
        } else {
            v = layoutInflater.inflate(R.layout.list_coupon_item, parent, false);
            holder = new CouponsItemViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_HEADER) {
            bindHeader(holder, position);
        } else {
            bindCoupon(holder, position);
        }
    }

    private void bindHeader(RecyclerView.ViewHolder holder, final int position) {
        // The cast below is valid because onBindViewHolder only calls this for header rows, and
        // their holders were created as CouponsHeaderViewHolder.
        final CouponHeaderViewModel header = items.get(position).header;
        final CouponsHeaderViewHolder headerHolder = (CouponsHeaderViewHolder) holder;
        final String headerTitle = header.getPublisherName();
        headerHolder.getTitle().setText(headerTitle);

        picasso
                .load(header.getPublisherLogoUrl())
                .into(headerHolder.getLogo());

        // GONE rather than INVISIBLE, so a header without an overflow button takes no space for
        // it.
        headerHolder.getMore().setVisibility(header.isShowOverflow() ? View.VISIBLE : View.GONE);

        // uses the position bound here, not the layout position passed by the holder
        headerHolder.setOnCouponsHeaderClickListener(new CouponsHeaderViewHolder.OnCouponsHeaderClickListener() {
            @Override
            public void onMoreClicked(View v, int layoutPosition) {
                // The header is read again at tap time, and the presenter is called only if that
                // row still holds a header.
                if(items.get(position).header != null) {
                    presenter.onMoreButtonClicked(items.get(position).header);
                }
            }
        });
    }

    private void bindCoupon(RecyclerView.ViewHolder viewHolder, final int position) {
        final CouponsItemViewHolder holder = (CouponsItemViewHolder) viewHolder;
        final CouponViewModel coupon = items.get(position).item;
        holder.titleView.setText(coupon.getTitle());
        holder.validityView.setText(coupon.getValidityString());

        setSavingText(holder, coupon);

        picasso
                .load(coupon.getImagePreviewUrl())
                .into(holder.imageView);

        // One listener serves both the row and its delete button, and onClick tells them apart by
        // the view id.
        CouponClickListener clickListener = new CouponClickListener(coupon);
        if (editMode) {
            // edit mode listener
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(clickListener);
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }
        // The whole row opens the coupon in both modes.
        holder.root.setOnClickListener(clickListener);
    }

    private void setSavingText(CouponsItemViewHolder holder, CouponViewModel coupon) {
        if (!TextUtils.isEmpty(coupon.getSavingText())) {
            holder.discountView.setVisibility(View.VISIBLE);
            holder.discountView.setText(coupon.getSavingText());
        } else {
            // INVISIBLE keeps the discount view's space, so rows with and without saving text keep
            // the same layout.
            holder.discountView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return (items.get(position).isGroupHeader ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM);
    }

    @Override
    public long getItemId(int position) {
        CouponWrapperViewModel model = items.get(position);
        // A header row's stable id is its publisher id and an item row's is its coupon id.
        return model.isGroupHeader ? model.header.getPublisherId() : model.item.getId();
    }

    @Override
    public int getItemCount() {
        // With no list the adapter reports zero rows.
        return (items != null ? items.size() : 0);
    }

    public void clearAdapter() {
        // Empties the list in place without notifying the RecyclerView. The list passed to
        // setItems is the same object, so the caller's list is emptied too.
        items.clear();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Rebinds every row, because each bind decides whether the delete button is visible.
        notifyDataSetChanged();
    }

    /**
     * Scans rows in order and returns the first whose getItemId equals publisherId. For example,
     * with rows [header 7, coupon 12, header 9], the value 9 gives 2 and 12 gives 1, because item
     * rows are compared by coupon id. When nothing matches it returns 0, the same as the first
     * row.
     */
    public int getPublisherPosition(int publisherId) {
        for (int i = 0; i < getItemCount(); i++) {

            if (publisherId == getItemId(i)) {

                Hipster.d("coupon pos: %d", i);

                return i;
            }
        }
        Hipster.d("coupon pos not found");
        return 0;
    }

    public class CouponClickListener implements View.OnClickListener {
        private CouponViewModel coupon;

        CouponClickListener(CouponViewModel coupon) {
            this.coupon = coupon;
        }

        @Override
        public void onClick(View view) {
            // If no listener is set, the tap is ignored.
            if (couponActionListener != null) {
                // The delete button is told apart by its layout id, and any other view counts as a
                // tap on the row.
                if (view.getId() == R.id.couponItemDeleteButton) {
                    couponActionListener.onCouponDeleteClicked(coupon);
                } else {
                    couponActionListener.onCouponClicked(coupon);
                }
            }
        }
    }

    public void setItems(List<CouponWrapperViewModel> coupons) {
        // Keeps the caller's list itself, not a copy, and does not notify the RecyclerView.
        this.items = coupons;
    }

    public void setCouponActionListener(CouponActionListener couponActionListener) {
        this.couponActionListener = couponActionListener;
    }

    public void setPresenter(Coupon.Presenter presenter) {
        this.presenter = presenter;
    }

}
