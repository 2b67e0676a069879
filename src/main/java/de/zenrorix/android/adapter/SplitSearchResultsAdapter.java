/*
 * Fills a sticky-header grid of search results with two groups: brochures that match the query,
 * and additional results shown under a second header only when there are any. Brochure cells are
 * inflated once and cached in a ViewHolder. bindView compares the bound brochure id with the
 * holder's id so that an unchanged cell only refreshes its read and favourite state, and a changed
 * cell is fully rebound. Header views are inflated fresh on every call, and the first one carries
 * a star that saves the search query as a favourite through HeaderTickerButtonListener. setData
 * swaps the results and the query together, and refreshReadFlags copies read states onto the
 * brochures by index.
 */
package de.zenrorix.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapter;

import de.zenrorix.android.R;
import de.zenrorix.android.behaviour.HeaderTickerButtonListener;
import de.zenrorix.android.manager.FavoriteManager;
import de.zenrorix.android.models.Brochure;
import de.zenrorix.android.models.ResultBrochures;
import de.zenrorix.android.utils.BitmapUtils;
import de.zenrorix.android.utils.BrochureViewStatsSettings;
import de.zenrorix.android.utils.Settings;
import de.zenrorix.android.utils.StaticImageCache;
import de.zenrorix.android.views.StarButton;

/**
 * ResultBrochures supplies both the flat item list and the per-header counts used by the
 * StickyGridHeaders library.
 */
public class SplitSearchResultsAdapter extends BaseAdapter implements StickyGridHeadersBaseAdapter {

    private static final String TAG = "SplitSearchResultsAdapter";
    private ResultBrochures mData;
    private BrochureCardsGridAdapter.CardButtonListener mListener;
    private HeaderTickerButtonListener mHeaderTickerListener;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The Volley ImageLoader uses the app-wide request queue and StaticImageCache, so preview
     * images are shared with other screens using that cache.
     */
    private ImageLoader mImageLoader;
    private String mQuery;

    public SplitSearchResultsAdapter(ResultBrochures data, Context context, BrochureCardsGridAdapter.CardButtonListener listener, HeaderTickerButtonListener headerTickerlistener, String rawSearchQuery) {
        mData = data;
        mContext = context;
        mListener = listener;
        mHeaderTickerListener = headerTickerlistener;
        mQuery = rawSearchQuery;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RequestQueue queue = Settings.getInstance(context).getVolleyRequestQueue();
        mImageLoader = new ImageLoader(queue, StaticImageCache.getInstance());
    }

    @Override
    public int getCountForHeader(int header) {
        if (mData == null) {
            return 0;
        }
        // Header 0 holds the matching results and any other index holds the additional ones; the
        // grid groups consecutive positions under each header, so with 5 matching and 3 additional
        // results, header 0 spans the first 5 cells and header 1 the next 3.
        return header == 0 ? mData.getMatchingResultsCount() : mData.getAdditionalResultsCount();
    }

    @Override
    public int getNumHeaders() {
        // The second header is reported only when at least one additional result exists, so header
        // 1 is never asked for with a zero count.
        return mData != null && mData.getAdditionalResultsCount() > 0 ? 2 : 1;
    }

    @Override
    public View getHeaderView(int header, View convertView, ViewGroup parent) {
        return createHeaderFromResource(header, convertView, parent);
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Falls back to -1 when there is no data; otherwise the brochure id is the stable id.
        return mData != null ? mData.get(position).getBrochure().getId() : -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(position, convertView, parent);
    }

    /**
     * The location and ticker panel sits in a ViewStub that is inflated only when a card listener
     * exists. Without a listener, locationButton, tickerButton and progressBar stay null in the
     * holder, which is why bindView checks mListener before touching them.
     */
    private View createViewFromResource(int position, View convertView, ViewGroup parent) {
        View v;

        if (convertView == null) {
            v = mInflater.inflate(R.layout.grid_brochure_item, parent, false);
            final ViewHolder holder = new ViewHolder();
            holder.previewImage = (NetworkImageView) v.findViewById(R.id.gridBrochureItemImage);
            holder.status = (TextView) v.findViewById(R.id.gridBrochureItemStatus);
            holder.titleView = (TextView) v.findViewById(R.id.gridBrochureItemTitle);
            holder.validityView = (TextView) v.findViewById(R.id.gridBrochureItemValidity);
            holder.flag = (ImageView) v.findViewById(R.id.gridBrochureItemFlag);

            if (mListener != null) {
                View importPanel = ((ViewStub) v.findViewById(R.id.stub_import)).inflate();
                v.findViewById(R.id.button_divider).setVisibility(View.VISIBLE);
                holder.locationButton = (TextView) importPanel.findViewById(R.id.gridBrochureItemLocationButton);
                holder.tickerButton = (StarButton) importPanel.findViewById(R.id.gridBrochureItemFavouriteAddButton);
                holder.progressBar = importPanel.findViewById(R.id.gridBrochureItemProgress);
            }

            v.setTag(holder);
        } else {
            v = convertView;
        }

        bindView(position, v);

        return v;
    }

    /**
     * position is written on every bind, even on the fast path, because the click listeners read
     * it from the holder instead of capturing it.
     */
    private void bindView(final int position, View v) {
        final ViewHolder viewHolder = (ViewHolder) v.getTag();
        final Brochure brochure = mData.getBrochure(position);
        viewHolder.position = position;
        // Same brochure already bound to this view: only refresh the volatile state
        if (viewHolder.id == brochure.getId()) {
            // The image, title, validity, distance and flag are left as they are on this path,
            // since they belong to the same brochure.
            refreshReadState(viewHolder, brochure);

            if (mListener != null) {
                viewHolder.tickerButton.setVisibility(View.VISIBLE);
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.tickerButton.syncFavorite(brochure);
            }

        } else {

            viewHolder.id = brochure.getId();
            // The placeholder is set before the URL so it appears while NetworkImageView loads the
            // new preview.
            viewHolder.previewImage.setDefaultImageResId(R.drawable.ic_brochure_placeholder);
            viewHolder.previewImage.setImageUrl(brochure.getBrochurePreviewImage(), mImageLoader);

            viewHolder.titleView.setText(brochure.getRetailerName());
            viewHolder.validityView.setText(brochure.getValidityText(mContext.getResources()));

            refreshReadState(viewHolder, brochure);

            if (mListener != null) {

                String distance = brochure.getPrettyDistance();
                // A distance of zero or one character hides the button but keeps its layout space.
                if (distance.length() <= 1) {
                    viewHolder.locationButton.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.locationButton.setVisibility(View.VISIBLE);
                    viewHolder.locationButton.setText(distance);
                }
                // The location and ticker click listeners are rebound only when the brochure
                // changes. They read the position stored in the holder at the latest bind.
                viewHolder.locationButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mListener.onCardLocationClick(viewHolder.position);
                    }

                });

                viewHolder.tickerButton.setVisibility(View.VISIBLE);
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.tickerButton.syncFavorite(brochure);
                viewHolder.tickerButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!Settings.getInstance(mContext).isOptedOut(mContext)) {
                            v.setVisibility(View.GONE);
                            viewHolder.progressBar.setVisibility(View.VISIBLE);
                        }
                        // Unlike the store grid, the favourite state is read from mData at click
                        // time for the current position, so it reflects changes made after the
                        // bind.
                        mListener.onCardFavoriteClick(viewHolder.position, mData.isInFavorite(mContext, viewHolder.position));
                    }
                });

            }

            if (brochure.getHighlightStyles().contains(Brochure.HighlightStyle.SPANISH_FLAG)) {
                viewHolder.flag.setVisibility(View.VISIBLE);
            } else {
                viewHolder.flag.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * convertView is not reused: every call inflates the layout for that header index, so no state
     * from an earlier header can carry over.
     */
    private View createHeaderFromResource(int header, View convertView, ViewGroup parent) {
        View v;
        if (header == 0) {
            v = mInflater.inflate(R.layout.grid_search_header_match, parent, false);
        } else {
            v = mInflater.inflate(R.layout.grid_search_header_additional, parent, false);
        }

        bindHeaderView(header, v);

        return v;
    }

    private void bindHeaderView(final int header, View v) {
        if (header == 0) {
            View progressBar = v.findViewById(R.id.searchResultHeaderProgress);
            progressBar.setVisibility(View.GONE);
            // The header star is checked if the raw query is stored as a "SEARCH" favourite in
            // FavoriteManager.
            de.zenrorix.android.views.StarButton addFavouriteButton = (de.zenrorix.android.views.StarButton) v.findViewById(R.id.searchResultHeaderAddFavorite);
            addFavouriteButton.setVisibility(View.VISIBLE);
            addFavouriteButton.setChecked(FavoriteManager.getInstance(mContext).isInFavorite("SEARCH", mQuery));
            addFavouriteButton.setOnClickListener(new SearchHeaderClickListener(progressBar,mQuery));

            TextView searchQueryTv = (TextView) v.findViewById(R.id.searchResultHeaderTitle);
            searchQueryTv.setText(mQuery);
            TextView subtitleTv = (TextView) v.findViewById(R.id.searchResultHeaderSubTitle);
            int matchingCount = mData != null ? mData.getMatchingResultsCount() : 0;
            // The plural resource gets the count both as its quantity and as its format argument;
            // for example, 3 chooses the plural form for 3 and shows the number 3.
            subtitleTv.setText(mContext.getResources().getQuantityString(R.plurals.search_results, matchingCount, matchingCount));

            // The empty view is only ever made visible here; because the header is freshly
            // inflated each time, it never needs hiding again.
            if (matchingCount == 0) {
                v.findViewById(R.id.searchResultHeaderEmptyView).setVisibility(View.VISIBLE);
            }
        } else {
            TextView otherResultsTv = (TextView) v.findViewById(R.id.searchResultHeaderAdditionalTitle);
            // The additional-results count is used only to choose the plural form, and no format
            // argument is passed.
            otherResultsTv.setText(mContext.getResources().getQuantityString(R.plurals.search_results_additional_title, mData.getAdditionalResultsCount()));
        }

        // The additional-results header gets extra top space from
        // BitmapUtils.convertPixelsToDp(100, ...), while the match header is given zero top
        // padding.
        if(header != 0){
            v.setPadding(v.getPaddingLeft(), (int)BitmapUtils.convertPixelsToDp(100, mContext), v.getPaddingRight(), v.getPaddingBottom());
        } else {
            v.setPadding(v.getPaddingLeft(), 0, v.getPaddingRight(), v.getPaddingBottom());
        }
    }

    /**
     * Query and results are replaced together before notifying, so the rebuilt header 0 shows the
     * new query and its count.
     */
    public void setData(String newQuery, ResultBrochures data) {
        mData = data;
        mQuery = newQuery;
        notifyDataSetChanged();
    }

    public ResultBrochures getData() {
        return mData;
    }

    /**
     * Unread brochures get a "new" or an "unread" label with a matching icon depending on
     * isNewBrochure, and read brochures hide the label with INVISIBLE so the layout keeps its
     * space.
     */
    private void refreshReadState(ViewHolder viewHolder, Brochure brochure) {
        boolean isRead = brochure.isRead();
        boolean newBrochure = brochure.isNewBrochure();
        if (newBrochure && !isRead) {
            viewHolder.status.setVisibility(View.VISIBLE);
            viewHolder.status.setText(R.string.brochureStatus_new);
            viewHolder.status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_brochure_indicator_new, 0, 0, 0);
        } else if (!newBrochure && !isRead) {
            viewHolder.status.setVisibility(View.VISIBLE);
            viewHolder.status.setText(R.string.brochureStatus_unread);
            viewHolder.status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_brochure_indicator_unread, 0, 0, 0);
        } else {
            viewHolder.status.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The Booleans come back from areReadBrochures in the order of mData and are assigned to
     * getBrochure(0), getBrochure(1) and so on by a running index. The order of the returned
     * values must therefore match the brochure indices. notify chooses whether the grid rebinds
     * right away.
     */
    public void refreshReadFlags(boolean notify) {
        if (mData != null) {
            int i = 0;
            for (Boolean isRead : BrochureViewStatsSettings.getInstance(mContext.getApplicationContext()).areReadBrochures(mData)) {
                mData.getBrochure(i++).setIsRead(isRead);
            }

            if (notify) {
                notifyDataSetChanged();
            }
        }

    }

    private static class ViewHolder {
        NetworkImageView previewImage;
        TextView validityView;
        int id;
        int position;
        TextView status;
        TextView titleView;
        ImageView flag;
        StarButton tickerButton;
        TextView locationButton;
        View progressBar;
    }

    /**
     * Handles the header star: swaps it for the progress view and reports header 0. tickerName is
     * the query captured when the header was bound, but the current favourite state is looked up
     * from mQuery at click time.
     */
    class SearchHeaderClickListener implements View.OnClickListener {
        private String tickerName;
        View progressView;

        SearchHeaderClickListener(View progressViewLocal, String tickerNameLocal) {
            progressView = progressViewLocal;
            tickerName = tickerNameLocal;
        }

        @Override
        public void onClick(View v) {
            v.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
            mHeaderTickerListener.onHeaderTickerButtonClick(0, tickerName, FavoriteManager.getInstance(mContext).isInFavorite("SEARCH", mQuery));
        }
    }
}
