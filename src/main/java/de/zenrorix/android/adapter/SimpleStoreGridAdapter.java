/*
 * Shows publishers as grid cards, each with a logo or a named placeholder, an offer count, a
 * distance button and a ticker star. Cards come from a fixed layout through the private
 * constructor via the static factory. getView inflates a card once and caches its child views in a
 * ViewHolder tag, and bindView fills that holder on every call, including for recycled views.
 * Clicks on the card, the distance and the star go to the shared StoreGridCardListener with the
 * card's position. refreshReadFlags updates the read state of every publisher's brochures in place
 * and is separate from binding.
 */
package de.zenrorix.android.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.zenrorix.android.R;
import de.zenrorix.android.models.Brochure;
import de.zenrorix.android.models.Publisher;
import de.zenrorix.android.utils.BrochureViewStatsSettings;
import de.zenrorix.android.utils.ImageCacheManager;
import de.zenrorix.android.utils.ImageListDownloader;
import de.zenrorix.android.utils.Settings;
import de.zenrorix.android.views.StarButton;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * BaseAdapter over a list of Publisher; mData may be null, in which case getCount reports zero.
 */
public class SimpleStoreGridAdapter extends BaseAdapter {

    private static final String TAG = "SimpleBrochuresGridAdapter";
    private final Context mContext;
    private ImageListDownloader mDownloader = new ImageListDownloader();
    List<Publisher> mData;
    private LayoutInflater mInflater;
    private StoreGridCardListener mListener;
    private int mResource;

    /**
     * Adds a whole-card click to the location and favourite callbacks inherited from
     * BrochureCardsGridAdapter.CardButtonListener.
     */
    public interface StoreGridCardListener extends BrochureCardsGridAdapter.CardButtonListener {
        void onCardClick(int position);
    }

    private SimpleStoreGridAdapter(Context context, int textViewResourceId, List<Publisher> data,
                                   StoreGridCardListener listener) {
        mContext = context;
        mResource = textViewResourceId;
        mData = data;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mListener = listener;
    }

    /**
     * Every instance built here uses R.layout.grid_store_item, so the ViewHolder lookups in
     * createViewFromResource always find the ids they expect.
     */
    public static SimpleStoreGridAdapter createTickerAndLocationCard(Context context, List<Publisher> data, StoreGridCardListener listener) {
        int resourceId = R.layout.grid_store_item;
        return new SimpleStoreGridAdapter(context, resourceId, data, listener);
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * Replaces the list reference without copying it and asks the grid to rebind its visible
     * cards.
     */
    public void setData(List<Publisher> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public List<Publisher> getData() {
        return mData;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is the publisher id, not the list position.
        return mData.get(position).getPublisherId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(position, convertView, parent, mResource);
    }

    /**
     * A new view is inflated and its ViewHolder attached only when convertView is null; a recycled
     * view keeps the holder it got when first inflated. bindView then reads that tag, so any view
     * passed in must have been created here.
     */
    private View createViewFromResource(final int position, View convertView, ViewGroup parent, int resource) {
        View v;

        if (convertView == null) {
            v = mInflater.inflate(resource, parent, false);
            final ViewHolder holder = new ViewHolder();
            holder.gridStoreRootLayout = v.findViewById(R.id.gridStoreRootLayout);
            holder.gridStoreImage = (ImageView) v.findViewById(R.id.gridStoreImage);
            holder.gridStoreItemCount = (TextView) v.findViewById(R.id.gridStoreItemCount);
            holder.gridStoreFallbackImage = (ImageView) v.findViewById(R.id.gridStoreFallbackImage);
            holder.gridStoreSectorPlaceholder = (ViewGroup) v.findViewById(R.id.gridStoreSectorPlaceholder);
            holder.gridStoreFallbackTitle = (TextView) v.findViewById(R.id.gridStoreFallbackTitle);
            holder.locationButton = (TextView) v.findViewById(R.id.gridBrochureItemLocationButton);
            holder.tickerButton = (StarButton) v.findViewById(R.id.gridBrochureItemFavouriteAddButton);
            holder.progressBar = v.findViewById(R.id.gridBrochureItemProgress);

            v.setTag(holder);
        } else {
            v = convertView;
        }

        bindView(position, v);

        return v;
    }

    /**
     * Listeners are replaced on each bind, so a recycled card reports the position it was last
     * bound to.
     */
    private void bindView(final int position, View v) {
        final ViewHolder holder = (ViewHolder) v.getTag();

        holder.gridStoreRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onCardClick(position);
            }
        });

        holder.gridStoreItemCount.setText(mData.get(position).getOfferAmountHeader());

        String previewImage = mData.get(position).getImageUrl();
        // With a null image URL neither branch runs, and the image views keep the visibility they
        // already have.
        if(previewImage != null){
            // Publishers with the default logo show a sector placeholder with their name instead
            if(mData.get(position).isDefaulLogoUrl()){
                holder.gridStoreImage.setVisibility(View.GONE);
                holder.gridStoreSectorPlaceholder.setVisibility(View.VISIBLE);
                holder.gridStoreFallbackTitle.setText(mData.get(position).getPublisherName());
                // The logo goes into the smaller fallback image inside the placeholder, and the
                // "thumbs" cache directory is shared with the normal logo branch.
                mDownloader.download(previewImage, holder.gridStoreFallbackImage, ImageCacheManager.getCacheDir(mContext, "thumbs"));

            } else {
                holder.gridStoreImage.setVisibility(View.VISIBLE);
                holder.gridStoreSectorPlaceholder.setVisibility(View.GONE);
                mDownloader.download(previewImage, holder.gridStoreImage, ImageCacheManager.getCacheDir(mContext, "thumbs"));
            }
        }

        String distance = mData.get(position).getNearesStorePrettyDistance();
        // A distance string of zero or one character hides the button but keeps its space
        // (INVISIBLE); for example "" hides it, while "1.2 km" is shown as text.
        if (distance.length() <= 1) {
            holder.locationButton.setVisibility(View.INVISIBLE);
        } else {
            holder.locationButton.setVisibility(View.VISIBLE);
            holder.locationButton.setText(distance);
        }

        holder.locationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onCardLocationClick(position);
            }
        });

        // Resets the star and spinner, because a recycled card may still be in the loading state
        // from an earlier click.
        holder.tickerButton.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.GONE);

        // The ticker state is captured at bind time, so the click reports the state the card was
        // drawn with, not a value read again at click time.
        final boolean isInTicker = mData.get(position).isInTicker();
        holder.tickerButton.setChecked(isInTicker);
        holder.tickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opted-out users skip the spinner swap, but the listener is still called either
                // way.
                if (!Settings.getInstance(mContext).isOptedOut(mContext)) {
                    v.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                }
                mListener.onCardFavoriteClick(position, isInTicker);
            }
        });

    }

    /**
     * Caches the child views of one card so they are looked up by id only once per inflated view.
     */
    private static class ViewHolder {
        View gridStoreRootLayout;
        View progressBar;
        ImageView gridStoreImage;
        ImageView gridStoreFallbackImage;
        ViewGroup gridStoreSectorPlaceholder;
        TextView gridStoreFallbackTitle;
        StarButton tickerButton;
        TextView locationButton;
        TextView gridStoreItemCount;
    }

    /**
     * Collects the ids of all brochures across all publishers into a set, so a brochure listed
     * under several publishers is queried only once. It then asks BrochureViewStatsSettings in a
     * single call, and writes the result back to each Brochure. Ids missing from the returned
     * SparseBooleanArray read as false. The method does not call notifyDataSetChanged.
     */
    public void refreshReadFlags() {
        if (mData != null) {
            Set<Integer> brochureIds = new HashSet<Integer>();
            for (Publisher publisher : mData) {
                for (Brochure iterBrochure : publisher.getBrochures()) {
                    brochureIds.add(iterBrochure.getId());
                }
            }
            // With no brochures at all the lookup is skipped, and the flags are left as they were.
            if (brochureIds.size() > 0) {
                BrochureViewStatsSettings brochureViewStatsSettings = BrochureViewStatsSettings.getInstance(mContext.getApplicationContext());
                SparseBooleanArray readMap = brochureViewStatsSettings.areReadBrochures(brochureIds);
                for (Publisher publisher : mData) {
                    for (Brochure iterBrochure : publisher.getBrochures()) {
                        iterBrochure.setIsRead(readMap.get(iterBrochure.getId()));
                    }
                }
            }
        }
    }
}
