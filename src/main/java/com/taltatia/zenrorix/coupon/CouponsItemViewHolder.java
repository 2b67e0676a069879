/*
 * Caches the views of one coupon row so the adapter can bind them without looking them up again.
 * The fields are package-private, and CouponsAdapter reads and sets them directly.
 */
package com.taltatia.zenrorix.coupon;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmenix.android.R;

public class CouponsItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * holds complete row
     */
    View root;
    /**
     * only available while edit mode is activated
     */
    ImageButton deleteButton;

    ImageView imageView;
    TextView discountView;
    TextView validityView;
    TextView titleView;

    public CouponsItemViewHolder(View view) {
        super(view);
        root = view;
        // CouponClickListener checks for this id to tell a delete tap from a row tap, so the
        // layout must keep couponItemDeleteButton on the delete button.
        deleteButton = (ImageButton) view.findViewById(R.id.couponItemDeleteButton);
        imageView = (ImageView) view.findViewById(R.id.couponItemImage);
        discountView = (TextView) view.findViewById(R.id.couponItemDetailDiscount);
        validityView = (TextView) view.findViewById(R.id.couponItemDate);
        titleView = (TextView) view.findViewById(R.id.couponItemTitle);
    }

}
