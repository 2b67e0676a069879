/*
 * Shows suggested and nearby retailers as one continuous grid, suggested first, each card with a
 * logo and a favorite star. getItemCount and getItem treat the two lists as if concatenated, so
 * positions below the suggested size map to suggested retailers and the rest to nearby ones.
 * Binding reads favorite state from the injected FavoriteManager and chooses the large or small
 * logo from the screen's recommended image size, loading it through Picasso. A card click passes
 * its position and star state to the listener, and the card then shows a progress view instead of
 * the star until it is bound again.
 */
package com.taltatia.zenrorix.onboarding;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taltatia.common.network.model.Retailer;
import com.taltatia.common.ui_common.CardButtonListener;
import com.taltatia.common.utils.BitmapUtils;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.favorites.StarButton;
import com.velmenix.android.R;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class SuggestedPublisherListAdapter extends RecyclerView.Adapter<SuggestedPublisherListAdapter.ViewHolder> {

    private SuggestedPublishers mData;
    private CardButtonListener mListener;
    private BitmapUtils.ImageSize mIconSize;
    private LayoutInflater mInflater;
    @Inject Picasso picasso;
    @Inject FavoriteManager mFavoriteManager;

    /**
     * Injection runs first so picasso and mFavoriteManager are set before any binding can happen;
     * the context itself is only used inside this constructor and not kept.
     */
    public SuggestedPublisherListAdapter(final Context context, SuggestedPublishers data, CardButtonListener listener) {
        // initializing dependency injections
        AppDependencyInjection.getComponent(context).inject(this);

        mData = data;

        this.mInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        mListener = listener;

        // Computed once here, so the small-or-large logo choice stays fixed for the adapter's
        // lifetime.
        mIconSize = BitmapUtils.getRecommendedImageSize(context, true);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View card = mInflater.inflate(R.layout.grid_suggested_publisher_item, parent, false);

        return new ViewHolder(card, mListener);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The cast requires every entry in both lists to be a SuggestedPublisher.
        SuggestedPublisher item = (SuggestedPublisher) getItem(position);

        String iconUrl = null;

        // Undoes what a click leaves behind (star hidden, progress shown), since holders are
        // recycled and a rebind must restore the normal state.
        holder.mProgressBar.setVisibility(View.GONE);
        holder.mFavoriteButton.setVisibility(View.VISIBLE);
        // Favorites are looked up by the type string "RETAILER" and the retailer id converted to
        // text.
        boolean isInFavorite = mFavoriteManager.isInFavorite("RETAILER", String.valueOf(item.getId()));
        holder.mFavoriteButton.setChecked(isInFavorite);

        // The three higher-density sizes get the large logo; any other size falls back to the
        // small one.
        switch (mIconSize) {
            case NORMAL_2X:
            case LARGE:
            case EXTRA_LARGE:
                iconUrl = item.getLargeLogoUrl();
                break;
            default:
                iconUrl = item.getSmallLogoUrl();
                break;
        }

        // A null URL hides the image, so a recycled holder does not keep showing the previous
        // retailer's logo.
        if (iconUrl != null) {
            picasso.load(iconUrl).into(holder.mRetailerIcon);
            holder.mRetailerIcon.setVisibility(View.VISIBLE);
        } else {
            holder.mRetailerIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the id of the retailer at that position, found through the same concatenated
        // mapping as getItem.
        return getItem(position).getId();
    }

    @Override
    public int getItemCount() {
        int count = 0;

        // A null list counts as zero; example: 4 suggested and null nearby gives a count of 4.
        count += mData.getSuggestedRetailers() !=null? mData.getSuggestedRetailers().size() : 0;
        count += mData.getNearRetailers() !=null? mData.getNearRetailers().size() : 0;

        return count;
    }

    public Retailer getItem(int position) {

        // Example with 3 suggested and 5 nearby: position 2 returns suggested[2], position 4
        // returns nearby[4 - 3] = nearby[1]. A negative position, such as -1 from
        // getAdapterPosition on a detached holder, returns null. When the suggested list is null,
        // positions index the nearby list directly.
        if (position < 0)
            return null;
        else if (mData.getSuggestedRetailers() != null) // suggested retailer lists
            if (position < mData.getSuggestedRetailers().size())
                return mData.getSuggestedRetailers().get(position);
            else // nearby retailers lists
                return mData.getNearRetailers().get(position - mData.getSuggestedRetailers().size());
        else
            return mData.getNearRetailers().get(position);
    }

    public SuggestedPublishers getData() {
        return mData;
    }

    /**
     * Replaces the whole data object and redraws every row.
     */
    public void setData(SuggestedPublishers data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Empties the data object in place, so anyone else holding the same reference from getData
     * sees it cleared as well.
     */
    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView mRetailerIcon;
        StarButton mFavoriteButton;
        View mProgressBar;
        /**
         * Held weakly, so a view holder does not keep the listener alive on its own.
         */
        WeakReference<CardButtonListener> mListener;

        /**
         * @param itemView The view of a recycler view item
         * @param listener A listener to handle on clicks
         */
        public ViewHolder(View itemView, CardButtonListener listener) {
            super(itemView);

            mListener = new WeakReference<>(listener);
            mRetailerIcon = (ImageView) itemView.findViewById(R.id.listSuggestedPublisherItemImage);
            mFavoriteButton = (StarButton) itemView.findViewById(R.id.listSuggestedPublisherItemAddButton);
            mProgressBar = itemView.findViewById(R.id.listSuggestedPublisherItemProgress);

            itemView.setOnClickListener(this);
        }

        public void onClick(View v) {
            // The star state is read before the listener runs, so the listener gets the state as
            // shown at click time.
            boolean isChecked = mFavoriteButton.isChecked();
            if (mListener.get() != null) {
                mListener.get().onCardFavoriteClick(getAdapterPosition(), isChecked);
            }

            // The star stays hidden behind the progress view until the next bind restores both.
            mFavoriteButton.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

}
