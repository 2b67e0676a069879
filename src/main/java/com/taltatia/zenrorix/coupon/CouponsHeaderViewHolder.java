/*
 * Holds a header row's title, logo and overflow button, and forwards overflow taps to a listener
 * that the adapter sets on each bind. The constructor looks up the three views once and registers
 * the holder itself as the button's click listener. That is why onClick sees taps on the button,
 * which it passes on with the holder's layout position at tap time.
 */
package com.taltatia.zenrorix.coupon;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmenix.android.R;

public class CouponsHeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final Button more;
    private final TextView title;
    private final ImageView logo;
    private OnCouponsHeaderClickListener onCouponsHeaderClickListener;

    public CouponsHeaderViewHolder(View itemView) {
        super(itemView);
        more = (Button) itemView.findViewById(R.id.couponRetailerMore);
        title = (TextView) itemView.findViewById(R.id.couponRetailerItemTitle);
        logo = (ImageView) itemView.findViewById(R.id.couponRetailerItemLogo);
        more.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps that arrive before a listener is set are dropped, and the identity check ignores
        // any view other than the overflow button.
        if (onCouponsHeaderClickListener != null && v == more) {
            onCouponsHeaderClickListener.onMoreClicked(v, getLayoutPosition());
        }
    }

    public void setOnCouponsHeaderClickListener(OnCouponsHeaderClickListener onCouponsHeaderClickListener) {
        // Replaces any earlier listener, so a rebound holder reports only to the listener from its
        // latest bind.
        this.onCouponsHeaderClickListener = onCouponsHeaderClickListener;
    }

    public interface OnCouponsHeaderClickListener {
        void onMoreClicked(View v, int position);
    }

    public TextView getTitle() {
        return this.title;
    }

    public ImageView getLogo() {
        return logo;
    }

    public Button getMore() {
        return more;
    }

}
