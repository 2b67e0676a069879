/*
 * Feeds a GridView with one card per Mall from a list it holds by reference. A card view is
 * inflated only when the grid has no recycled view. Its child views are cached in a ViewHolder
 * stored as the view tag, and every getView rebinds text, image, distance and favorite star for
 * that position. Clicks on the card, the location button and the star are reported to the
 * MallGridCardListener as positions. The star state comes from FavoriteManager, keyed by type
 * "MALL" and the mall id as a string. FavoriteManager and Pikasso are filled by injection inside
 * the constructor.
 */
package com.taltatia.zenrorix.map.malls;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltatia.common.network.Pikasso;
import com.taltatia.common.ui_common.CardButtonListener;
import com.taltatia.common.ui_common.FavoriteButtonListener;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.favorites.FavoriteManager;
import com.taltatia.zenrorix.favorites.StarButton;
import com.taltatia.zenrorix.network.stores.Mall;
import com.velmenix.android.R;

import java.util.List;

import javax.inject.Inject;

/**
 * Adapter for the grid view
 */
public class MallGridAdapter extends BaseAdapter {

    private static final String TAG = "MallGridAdapter";

    //Listeners
    private MallGridCardListener mListener;

    //Data
    private final Context mContext;
    /**
     * May be null, in which case the grid shows no cards. The list is not copied, so changes made
     * to it elsewhere show only after notifyDataSetChanged.
     */
    private List<Mall> mData;
    private int mResource;
    private LayoutInflater mInflater;

    //Items
    @Inject FavoriteManager mFavoriteManager;
    @Inject Pikasso mPikasso;


    /**
     * Fixes the card layout to grid_store_item, whose view ids are the ones createViewFromResource
     * looks up.
     */
    public static MallGridAdapter newInstance(Context context, List<Mall> data, MallGridCardListener listener){
        return new MallGridAdapter(context, R.layout.grid_store_item, data, listener);
    }

    private MallGridAdapter(Context context, @LayoutRes int resId, List<Mall> data, MallGridCardListener listener) {
        mContext = context;
        // The injection call fills mFavoriteManager and mPikasso; bindView dereferences both, so
        // the context must yield a component that can inject this class.
        AppDependencyInjection.getComponent(context).inject(this);
        mResource = resId;
        mData = data;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mListener = listener;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCount() {
        // A null list counts as empty rather than failing.
        return mData != null ? mData.size() : 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getItem(int position) {
        // The position must lie below getCount(); there is no bounds or null check here.
        return mData.get(position);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public long getItemId(int position) {
        // The row id is the publisher id, while the favorite lookup in bindView keys on getId(),
        // so the two ids differ in meaning.
        return mData.get(position).getPublisherId();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(position, convertView, parent, mResource);
    }

    public List<Mall> getData() {
        return mData;
    }

    /**
     * Updates the current data list to display and calls for notifyDataSetChanged(),
     *
     * @param data the new data list.
     */
    public void setData(List<Mall> data) {
        // The new list replaces the old reference and is not copied, and the grid redraws at once.
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * A recycled convertView is assumed to carry a ViewHolder tag set by this method. It is reused
     * as is, so bindView must reset every field it touches.
     */
    private View createViewFromResource(final int position, View convertView, ViewGroup parent, int resource) {
        View v;
        if (convertView == null) {
            v = mInflater.inflate(resource, parent, false);

            ViewHolder holder = new ViewHolder();

            holder.mGridMallRootLayout = v.findViewById(R.id.gridStoreRootLayout);
            holder.mGridMallImage = (ImageView) v.findViewById(R.id.gridStoreImage);
            holder.mGridMallItemCount = (TextView) v.findViewById(R.id.gridStoreItemCount);
            holder.mLocationButton = (TextView) v.findViewById(R.id.gridBrochureItemLocationButton);
            holder.mTickerButton = (StarButton) v.findViewById(R.id.gridBrochureItemFavouriteAddButton);
            holder.mProgressBar = v.findViewById(R.id.gridBrochureItemProgress);

            v.setTag(holder);
        } else {
            v = convertView;
        }

        bindView(position, v);

        return v;
    }

    /**
     * Listeners are set again on each bind because a recycled view may still hold listeners that
     * captured another position.
     */
    private void bindView(final int position, View v) {

        ViewHolder holder = (ViewHolder) v.getTag();

        holder.mGridMallRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onCardClick(position);
            }
        });

        // update item count
        int totalBrochureCount = mData.get(position).getTotalBrochureCount();
        // The count is passed twice: first to pick the plural form (for example, 1 picks the
        // singular text and 5 the plural), then as the format argument.
        holder.mGridMallItemCount.setText(mContext.getResources().getQuantityString(R.plurals.search_results, totalBrochureCount, totalBrochureCount));

        // update image
        final String previewImage = mData.get(position).getIconForCard();
        // With no icon the placeholder is shown again, so a recycled row does not keep the
        // previous mall's image.
        if (previewImage != null) {
            holder.mGridMallImage.setVisibility(View.VISIBLE);
            mPikasso.with().load(previewImage).into(holder.mGridMallImage);
        } else {
            mPikasso.with().cancelRequest(holder.mGridMallImage);
            holder.mGridMallImage.setImageResource(R.drawable.ic_brochure_placeholder);
        }

        // update location
        final String distance = mData.get(position).getPrettyDistance(mContext);
        // An empty or one-character distance string hides the button, while for example "2 km"
        // shows it. INVISIBLE keeps the button's space so the card layout does not shift.
        if (distance.length() <= 1) {
            holder.mLocationButton.setVisibility(View.INVISIBLE);
        } else {
            holder.mLocationButton.setVisibility(View.VISIBLE);
            holder.mLocationButton.setText(distance);
        }
        holder.mLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onCardLocationClick(position);
            }
        });

        // update ticker
        holder.mTickerButton.setVisibility(View.VISIBLE);
        // The progress view is hidden on each bind so that a recycled view does not keep showing a
        // spinner from another card.
        holder.mProgressBar.setVisibility(View.GONE);
        // The key is the type "MALL" plus the mall id as text, for example id 42 gives "42". The
        // fragment uses the same pair when adding or deleting a favorite.
        boolean isInTicker = mFavoriteManager.isInFavorite("MALL", String.valueOf(mData.get(position).getId()));
        holder.mTickerButton.setChecked(isInTicker);
        // The listener captures the favorite state read at bind time. A fresh state only arrives
        // when the grid rebinds this card.
        holder.mTickerButton.setOnClickListener(new FavoriteButtonListener(mContext, mListener, position, isInTicker, holder.mProgressBar));
    }

    /**
     * interface to execute callbacks
     */
    public interface MallGridCardListener extends CardButtonListener {

        /**
         * The position is the adapter position of the clicked card's root layout.
         */
        void onCardClick(int position);
    }

    /**
     * Caches the card's child views so findViewById runs once per inflated view, not on every
     * bind.
     */
    private static class ViewHolder {
        View mGridMallRootLayout;
        ImageView mGridMallImage;
        TextView mGridMallItemCount;
        TextView mLocationButton;
        StarButton mTickerButton;
        View mProgressBar;
    }
}
