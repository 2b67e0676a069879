/*
 * Renders RetailersViewModel items as grid cards, each with a publisher image, name, brochure
 * count, distance and favorite star. The host supplies a StoreGridCardListener. A tap on the card
 * passes the whole model, while location and favorite taps pass a position that the host maps back
 * to a model through getData. The list is replaced as a whole through setData, which redraws every
 * card. Picasso and FavoriteManager are injected in the constructor from the component tied to the
 * given context.
 */
package com.taltatia.zenrorix.retailers;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltatia.common.ui_common.CardButtonListener;
import com.taltatia.common.ui_common.FavoriteButtonListener;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.favorites.StarButton;
import com.velmenix.android.R;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class RetailersGridAdapter extends RecyclerView.Adapter<RetailersGridAdapter.RetailerViewHolder> {

    @Inject
    Picasso picasso;
    @Inject
    FavoriteManager mFavoriteManager;

    private final StoreGridCardListener mListener;
    private final Context mContext;
    private List<RetailersViewModel> mData;

    public List<RetailersViewModel> getData() {
        return mData;
    }

    public RetailersGridAdapter(final Context ctx,
                                final StoreGridCardListener listener) {
        // Injection runs first so that picasso and mFavoriteManager are set before any card can be
        // bound.
        AppDependencyInjection.getComponent(ctx).inject(this);
        mContext = ctx;
        mListener = listener;
        // Starting with an empty list makes getItemCount report 0, so nothing binds until setData
        // is called.
        mData = Collections.emptyList();
    }


    @Override
    public RetailersGridAdapter.RetailerViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_store_item, parent, false);
        return new RetailersGridAdapter.RetailerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RetailerViewHolder holder, final int position) {

         /* Set onClickListener. Can't reuse, because of holder*/
        holder.gridStoreRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The position is read at click time instead of being captured at bind, because
                // the holder may have moved since binding. NO_POSITION means the card is no longer
                // laid out, so the tap is dropped.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    mListener.onCardClick(mData.get(adapterPosition));
                }
            }
        });

        final int brochureCount = mData.get(position).getBrochureResponseList().size();
        // The count both picks the plural form and fills its format argument. For example, in
        // English a count of 1 selects the one form and a count of 3 selects the other form, each
        // formatted with that number.
        holder.gridStoreItemCount.setText(mContext.getResources().getQuantityString(R.plurals.search_results, brochureCount, brochureCount));

        final String previewImage = mData.get(position).getImageUrl();
        holder.gridStoreTitle.setText(mData.get(position).getPublisherName());
        // Picasso loads the image asynchronously into the view, so the card shows before the image
        // arrives.
        picasso.load(previewImage).into(holder.gridStoreImage);

        holder.locationButton.setText(mData.get(position).getPrettyDistance());

        holder.locationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    // Only the live position is reported; the fragment looks the model up again in
                    // getData.
                    mListener.onCardLocationClick(adapterPosition);
                }
            }
        });

        //Set, bookmark, if brochure is in favorites
        holder.tickerButton.setVisibility(View.VISIBLE);
        // Both views are reset on every bind because holders are reused and may still carry state
        // from the card they showed before.
        holder.progressBar.setVisibility(View.GONE);

        final boolean isInTicker = mFavoriteManager.isInFavorite(mData.get(position));
        holder.tickerButton.setChecked(isInTicker);
        // Unlike the card and location handlers, this listener receives the position and favorite
        // state as they were at bind time, along with the card's progress view.
        holder.tickerButton.setOnClickListener(new FavoriteButtonListener(mContext, mListener, position, isInTicker, holder.progressBar));
    }

    @Override
    public long getItemId(int position) {
        // The publisher id serves as the item id. It only affects RecyclerView if
        // setHasStableIds(true) is called, and this adapter does not call it itself.
        return mData.get(position).getPublisherId();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(final List<RetailersViewModel> data) {
        // The given list is stored by reference, not copied. It must not be null, since
        // getItemCount calls size on it.
        mData = data;
        notifyDataSetChanged(); // TODO: Consider if more efficient notifyItemRangeChanged. Or better notifyItemChanged
    }

    /**
     * Holds the card's subviews, looked up once per inflated layout so that binding does not
     * repeat findViewById.
     */
    public static class RetailerViewHolder extends RecyclerView.ViewHolder {
        final TextView gridStoreItemCount;
        final ImageView gridStoreImage;
        final TextView gridStoreTitle;
        final TextView locationButton;
        final View gridStoreRootLayout;
        final StarButton tickerButton;
        final View progressBar;

        public RetailerViewHolder(final View v) {
            super(v);
            gridStoreRootLayout = v.findViewById(R.id.gridStoreRootLayout);
            gridStoreImage = (ImageView) v.findViewById(R.id.gridStoreImage);
            gridStoreItemCount = (TextView) v.findViewById(R.id.gridStoreItemCount);
            gridStoreTitle = (TextView) v.findViewById(R.id.gridBrochureItemTitle);
            locationButton = (TextView) v.findViewById(R.id.gridBrochureItemLocationButton);
            tickerButton = (StarButton) v.findViewById(R.id.gridBrochureItemFavouriteAddButton);
            progressBar = v.findViewById(R.id.gridBrochureItemProgress);
        }
    }

    /**
     * Adds the whole-card tap to the favorite and location callbacks that the fragment overrides
     * from CardButtonListener.
     */
    public interface StoreGridCardListener extends CardButtonListener {
        void onCardClick(final RetailersViewModel retailersViewModel);
    }
}
