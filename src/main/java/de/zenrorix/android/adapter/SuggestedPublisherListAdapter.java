/*
 * Shows two retailer groups in one list: suggested retailers first, then nearby retailers. Each
 * row has a name, a logo, a star toggle and an optional section header. getCount and getItem treat
 * both groups as one index space, and getView uses the same offset to decide which rows carry a
 * header. Taps on the star go to the CardButtonListener with the row position and the ticker state
 * read at bind time, while setData replaces both groups and triggers a rebind.
 */
package de.zenrorix.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.zenrorix.android.R;
import de.zenrorix.android.behaviour.CardButtonListener;
import de.zenrorix.android.models.Retailer;
import de.zenrorix.android.models.SuggestedPublisher;
import de.zenrorix.android.models.SuggestedPublishers;
import de.zenrorix.android.utils.BitmapUtils;
import de.zenrorix.android.utils.ImageCacheManager;
import de.zenrorix.android.utils.ImageListDownloader;
import de.zenrorix.android.utils.Settings;
import de.zenrorix.android.views.StarButton;

public class SuggestedPublisherListAdapter extends BaseAdapter {

    private final Context mContext;
    private CardButtonListener mListener;
    private LayoutInflater mInflater;
    private SuggestedPublishers mData;
    private ImageListDownloader mDownloader;
    private BitmapUtils.ImageSize mIconSize;

    public SuggestedPublisherListAdapter(Context context, SuggestedPublishers items, CardButtonListener listener) {
        super();
        mContext = context;
        mData = items;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mListener = listener;
        mDownloader = new ImageListDownloader();
        mIconSize = BitmapUtils.getImageSize(context, true);
    }

    @Override
    public int getCount() {
        // Either group may be null and then counts as zero; with 3 suggested and 5 nearby
        // retailers the list has 8 rows.
        return (mData.getSuggestedRetailers() != null ? mData.getSuggestedRetailers().size() : 0) +
               (mData.getNearRetailers() != null ? mData.getNearRetailers().size() : 0);
    }

    @Override
    public Object getItem(int position) {
        Object item;
        if (mData.getSuggestedRetailers() != null) {
            // Positions below the suggested count index that group; the rest are shifted down by
            // it, so with 3 suggested, position 4 returns nearby item 1.
            if (position < mData.getSuggestedRetailers().size())
                item = mData.getSuggestedRetailers().get(position);
            else
                item = mData.getNearRetailers().get(position - mData.getSuggestedRetailers().size());
        }
        else
            item = mData.getNearRetailers().get(position);
        return item;
    }

    @Override
    public long getItemId(int position) {
        // Every item in both groups has to be a Retailer, since a failed cast throws
        // ClassCastException.
        return ((Retailer)getItem(position)).getId();
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        SuggestedPublisher item = (SuggestedPublisher) getItem(position);
        ViewHolder holder;
        if (v == null) {
            v = mInflater.inflate(R.layout.list_suggested_publisher_item, parent, false);

            holder = new ViewHolder();
            holder.retailerName = (TextView) v.findViewById(R.id.listSuggestedPublisherItemTitle);
            holder.favoriteButton = (StarButton) v.findViewById(R.id.listSuggestedPublisherItemAddButton);
            holder.progressBar = v.findViewById(R.id.listSuggestedPublisherItemProgress);
            holder.headerView = (TextView) v.findViewById(R.id.listSuggestedPublisherItemHeader);
            holder.retailerIcon = (ImageView) v.findViewById(R.id.listSuggestedPublisherItemImage);

            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        holder.retailerName.setText(item.getName());

        // Rows are recycled, so on every bind the progress bar is hidden and the star shown again,
        // undoing whatever a previous click left behind.
        holder.progressBar.setVisibility(View.GONE);
        // Read once per bind and captured by the click handler, so the listener receives the
        // status as it was when the row was drawn, not as it is at click time.
        final boolean isInTicker = item.isInTicker(mContext);
        holder.favoriteButton.setChecked(isInTicker);
        holder.favoriteButton.setVisibility(View.VISIBLE);
        final ViewHolder finalHolder = holder;
        holder.favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The star is swapped for the progress indicator only when the user has not opted
                // out; the listener is notified in both cases.
                if (!Settings.getInstance(mContext).isOptedOut(mContext)) {
                    v.setVisibility(View.GONE);
                    finalHolder.progressBar.setVisibility(View.VISIBLE);
                }
                mListener.onCardTickerClick(position, isInTicker);
            }
        });

        String logoUrl;
        switch (mIconSize) {
            case NORMAL_2X:
            case LARGE:
            case EXTRA_LARGE:
                logoUrl = item.getIPhoneHighResLogoUrl();
                break;
            default:
                logoUrl = item.getIPhoneLogoUrl();
                break;
        }
        // Rows without a logo URL hide the icon rather than keep the image left from a recycled
        // row.
        if (logoUrl != null) {
            mDownloader.download(logoUrl, holder.retailerIcon, ImageCacheManager.getCacheDir(mContext, "logos"));
            holder.retailerIcon.setVisibility(View.VISIBLE);
        } else
            holder.retailerIcon.setVisibility(View.GONE);

        // With 3 suggested retailers, row 0 gets the example header and row 3, the first nearby
        // retailer, gets the complete-list header; without a suggested group, row 0 gets the
        // complete-list header.
        if (position==0 && mData.getSuggestedRetailers() != null) {
            holder.headerView.setVisibility(View.VISIBLE);
            holder.headerView.setText(R.string.suggested_publisher_forexample);
        }
        else if ((position==0 && mData.getSuggestedRetailers() == null)||
                (mData.getSuggestedRetailers() != null && position == mData.getSuggestedRetailers().size())){
            holder.headerView.setVisibility(View.VISIBLE);
            holder.headerView.setText(R.string.suggested_publisher_completelist);
        }
        else{
            // Hidden explicitly because a recycled row may still show a header from its previous
            // position.
            holder.headerView.setVisibility(View.GONE);

        }
        return v;
    }

    public void setData(SuggestedPublishers publishers) {
        mData = publishers;
        notifyDataSetChanged();
    }

    public SuggestedPublishers getData() {
        return mData;
    }

    private static class ViewHolder {

        TextView retailerName;
        StarButton favoriteButton;
        ImageView retailerIcon;
        View progressBar;
        TextView headerView;

    }

}
