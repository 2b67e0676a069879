/*
 * Feeds a sticky-header grid with brochures. The brochure at data index 0 is drawn as the single
 * header card, and the rest are drawn as grid cards shifted by one index. getView reports load
 * milestones to a BrochureGridMilestoneListener and then builds or reuses a card through
 * createViewFromResource, createCardStyledLayout and bindView. onScroll clears a milestone once it
 * leaves the screen so it can fire again. Header and cards share one Volley ImageLoader, and each
 * recycled card keeps a ViewHolder tag holding its default styling and a key for the last bound
 * brochure.
 */
package de.zenrorix.android.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapter;

import de.zenrorix.android.R;
import de.zenrorix.android.behaviour.CardButtonListener;
import de.zenrorix.android.models.Brochure;
import de.zenrorix.android.models.ResultBrochures;
import de.zenrorix.android.utils.BrochureViewStatsSettings;
import de.zenrorix.android.utils.Settings;
import de.zenrorix.android.utils.StaticImageCache;
import de.zenrorix.android.views.StarButton;

/**
 * This class brings data provided by a BrochureCardsGridAdapter.BrochureCardData container
 * to an AbsListView (with sticky headers) by implementing a self made ListAdapter.
 */
public class HighlightableBrochureCardsGridAdapter extends BaseAdapter implements AbsListView.OnScrollListener, StickyGridHeadersBaseAdapter {

    private static final String TAG = HighlightableBrochureCardsGridAdapter.class.getSimpleName();

    /**
     * Set when the header image first arrives so the one-time redraw in getHeaderView is not
     * repeated; nothing in this class clears it.
     */
    public boolean mHeaderDrawn;

    private final Context mContext;
    private LayoutInflater mInflater;
    private BrochureCardsGridAdapter.BrochureCardData mData;
    private CardButtonListener mListener;
    /**
     * Header layout choice: 0 selects the ribbon layout, any other value selects the wooden one.
     */
    private int mType;
    /**
     * View position at which the last milestone fired, or -1 when none is pending; it stops the
     * same row from reporting twice while it stays on screen.
     */
    private int mMilestonePosition;
    private ImageLoader mImageLoader;

    /**
     * In getView, data sets larger than this also fire a milestone at the middle view position,
     * count/2.
     */
    public static final int DATA_SET_SIZE_THRESHOLD = 40;
    /**
     * Receives reached and left milestone calls; when null, getView and onScroll skip all
     * milestone tracking.
     */
    private BrochureCardsGridAdapter.BrochureGridMilestoneListener mMilestoneListener;

    /**
     * When true, bindView gives mall brochures the blue background and white text.
     */
    private boolean mHighlightMallCards = false;

    public HighlightableBrochureCardsGridAdapter(Context context,
                                                 BrochureCardsGridAdapter.BrochureCardData data,
                                                 CardButtonListener listener,
                                                 int type,
                                                 BrochureCardsGridAdapter.BrochureGridMilestoneListener milestoneListener) {
        mContext = context;
        mData = data;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mListener = listener;
        mType = type;
        mMilestonePosition = -1;
        // One image loader, backed by the app's Volley queue and a shared static cache, serves the
        // header image and every card preview.
        RequestQueue requestQueue = Settings.getInstance(context).getVolleyRequestQueue();
        mImageLoader = new ImageLoader(requestQueue, StaticImageCache.getInstance());
        mMilestoneListener = milestoneListener;
    }

    public void setData(BrochureCardsGridAdapter.BrochureCardData brochures) {
        mData = brochures;

        // Redraws with the new data; mMilestonePosition is left as it is.
        notifyDataSetChanged();
    }

    /**
     * @return the number of actual displayed elements
     */
    @Override
    public int getCount() {
        // Counts every brochure in mData, including the one shown in the header.
        return (mData != null) ? mData.size() : 0;
    }

    /**
     * @param position the actual position starting 0 which includes the header view or not
     * @return the Brochure instance related to the given position (with header view added)
     */
    @Override
    public Object getItem(int position) {
        // Example: view position 0 maps to data index 1, because index 0 belongs to the header.
        return (mData != null) ? mData.getBrochure(getModelPosition(position)) : null;
    }

    /**
     * Get the highlighted item which is displayed via the header
     *
     * @return the Brochure instance
     */
    public Object getHighlightedItem() {
        return (mData != null) ? mData.getBrochure(0) : null;
    }

    @Override
    public long getItemId(int position) {
        // Returns -1 without data; otherwise returns the id at the shifted index, e.g. view 2
        // gives the brochure at index 3.
        return (mData != null) ? mData.getBrochure(getModelPosition(position)).getId(): -1;
    }

    @Override
    public View getView(int position, View view, ViewGroup listView) {
        // here we check if we have reached the visibility threshold
        if (mMilestoneListener != null) {
            // DATA_SET_SIZE_THRESHOLD is how much data we must have in our dataset
            // OR in case the data set is big enough - wait for the last elements before we reach the milestone

            if (position == getCount() - 1 && position != mMilestonePosition) {
                // if the last element is reached - launch new data retrieval
                mMilestoneListener.onGridReachedMilestone(getModelPosition(position));
                // Remembering the position keeps repeated getView calls for the same row from
                // firing again until onScroll resets it.
                mMilestonePosition = position;
            } else if (getCount() > DATA_SET_SIZE_THRESHOLD && position == getCount()/2 && position != mMilestonePosition) {
                // if we have more than DATA_SET_SIZE_THRESHOLD elements in data set AND
                // users is at the middle of the list - load more data in advance
                mMilestoneListener.onGridReachedMilestone(getModelPosition(position));
                // Example: with 50 items this branch fires at view position 25 and reports data
                // index 26.
                mMilestonePosition = position;
            }
        }
        // Milestone checks run first; then the card is built or reused and bound.
        return createViewFromResource(position, view, listView);
    }

    @Override
    public int getCountForHeader(int header) {
        // Header 0 owns every brochure except the header one, e.g. 10 brochures give 9 grid items;
        // mData must be set.
        return header == 0 ? mData.size() - 1 : 0;
    }

    @Override
    public int getNumHeaders() {
        // this returns either 1 or 0, it indicates if we show a header or not
        return (mData.size() > 0 ? 1 : 0);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup viewGroup) {
        View highglightedCard;
        HeaderViewHolder holder;

        // convertView is not reused here: each call inflates a fresh header view and holder.
        if (mType == 0) {
            highglightedCard = mInflater.inflate(R.layout.grid_brochure_header_item_ribbon, viewGroup, false);
            holder = new HeaderViewHolder();
            holder.titleView = (TextView) highglightedCard.findViewById(R.id.gridBrochureHeaderBrochTitle);
            holder.validityView = (TextView) highglightedCard.findViewById(R.id.gridBrochureHeaderBrochSubtitle);
            holder.previewImage = (NetworkImageView) highglightedCard.findViewById(R.id.gridBrochureHeaderBrochImage);
            highglightedCard.setTag(holder);
        } else {
            highglightedCard = mInflater.inflate(R.layout.grid_brochure_header_item_wooden, viewGroup, false);
            holder = new HeaderViewHolder();
            holder.titleView = (TextView) highglightedCard.findViewById(R.id.gridBrochureHeaderBrochTitle);
            holder.validityView = (TextView) highglightedCard.findViewById(R.id.gridBrochureHeaderBrochSubtitle);
            holder.previewImage = (NetworkImageView) highglightedCard.findViewById(R.id.gridBrochureHeaderBrochImage);
            highglightedCard.setTag(holder);
        }

        // With a single header the position is 0, so this binds the brochure at data index 0, the
        // same one getHighlightedItem returns.
        Brochure firstBrochure = mData.getBrochure(position);
        holder.titleView.setText(firstBrochure.getTitle());
        holder.validityView.setText(firstBrochure.getValidityText(mContext.getResources()));

        holder.previewImage.setImageUrl(firstBrochure.getBrochureWidgetPreviewImage(), mImageLoader);
        // once the header image has arrived, redraw the grid a single time so the sticky header shows up
        mImageLoader.get(firstBrochure.getBrochureWidgetPreviewImage(), new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {

                // The redraw calls getHeaderView and this request again, so the flag makes only
                // the first non-null bitmap notify; errors are ignored.
                if (response.getBitmap() != null && mHeaderDrawn == false) {
                    mHeaderDrawn = true;
                    notifyDataSetChanged();
                }

            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        return highglightedCard;
    }

    /*
     * The model position represents the position in the underlying dataset whereas
     * the view position represents the actually display position with the header view.
     */
    private int getModelPosition(int position) {
        // Converts a view position to a data index by adding 1 to skip the header brochure, e.g.
        // view 0 gives index 1.
        return position + 1;
    }

    public boolean isHighlightMallCards() {
        return mHighlightMallCards;
    }

    public void setHighlightMallCards(boolean mHighlightMallCards) {
        this.mHighlightMallCards = mHighlightMallCards;
    }

    private View createViewFromResource(int position, View convertView, ViewGroup parent) {
        View v;
        // A null convertView gets a new card with its holder; a recycled card already carries its
        // ViewHolder tag and is only rebound.
        if (convertView == null) {
            v = createCardStyledLayout(mInflater.inflate(R.layout.grid_brochure_item, parent, false));
        } else {
            v = convertView;
        }

        bindView(position, v);

        return v;
    }

    /**
     * Creates the card with all views inflated and nested in the sub layout with stub views.
     *
     * @param v
     */
    private View createCardStyledLayout(View v) {
        ViewHolder holder = new ViewHolder();
        holder.previewImage = (NetworkImageView) v.findViewById(R.id.gridBrochureItemImage);
        holder.titleView = (TextView) v.findViewById(R.id.gridBrochureItemTitle);
        holder.validityView = (TextView) v.findViewById(R.id.gridBrochureItemValidity);
        holder.couponIndicator = (ImageView) v.findViewById(R.id.gridBrochureItemCouponIndicator);
        holder.status = (TextView) v.findViewById(R.id.gridBrochureItemStatus);
        // Defaults are captured before any styling so styleCard can restore them when a recycled
        // card shows a non-mall brochure.
        holder.defaultBackground = v.getBackground();
        holder.defaultTitleColors = holder.titleView.getTextColors();
        holder.defaultValidityColors = holder.validityView != null ? holder.validityView.getTextColors() : null;
        holder.defaultStatusColors = holder.status.getTextColors();

        // validityView was looked up before this stub inflation; the panel reuses the same id, so
        // its own validity text is fetched from the panel.
        View importPanel = ((ViewStub) v.findViewById(R.id.stub_import)).inflate();
        holder.validityViewButton =
                (TextView) importPanel.findViewById(R.id.gridBrochureItemValidity);

        // Button views are only looked up when a listener exists; without one the panel is hidden
        // and those holder fields stay null, and bindView checks mListener before using them.
        if (mListener != null) {
            v.findViewById(R.id.button_divider).setVisibility(View.VISIBLE);
            holder.locationButton = (TextView) importPanel.findViewById(R.id.gridBrochureItemLocationButton);
            holder.tickerButton = (StarButton) importPanel.findViewById(R.id.gridBrochureItemFavouriteAddButton);
            holder.progressBar = importPanel.findViewById(R.id.gridBrochureItemProgress);
        } else {
            importPanel.setVisibility(View.GONE);
        }

        v.setTag(holder);

        return v;
    }

    private void bindView(final int position, View v) {
        final ViewHolder holder = (ViewHolder) v.getTag();
        Brochure brochure = mData.getBrochure(getModelPosition(position));
        int page = 1;
        // Result lists carry a page number per entry; other data sets count as page 1.
        if (mData instanceof ResultBrochures) {
            page = ResultBrochures.class.cast(mData).get(getModelPosition(position)).getPageNr();
        }
        // Set before the early return so click listeners attached in an earlier bind still report
        // this row's current view position.
        holder.position = position;

        // holder.id is a bind key of brochure id plus page, e.g. id 1200 on page 3 gives 1203; a
        // fresh holder starts at 0. A match means the card already shows this brochure, so only
        // read state and favourite are refreshed.
        if (holder.id == brochure.getId() + page) {
            // re-use of view -> caching results in re-layouting of view
            // but is unnecessary
            refreshReadState(holder, brochure, mHighlightMallCards && brochure.isMall());
            if (mListener != null) {
                // A click may have swapped the star for the progress view, so the re-use path
                // restores both.
                holder.tickerButton.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                holder.tickerButton.syncFavorite(brochure);
            }
            return;
        } else {
            holder.id = (int) (brochure.getId() + page);
        }

        // Placeholder shown while the preview loads.
        holder.previewImage
                .setDefaultImageResId(R.drawable.ic_brochure_placeholder);
        holder.previewImage.setImageUrl(brochure.getBrochurePreviewImage(),
                mImageLoader);

        refreshReadState(holder, brochure, mHighlightMallCards && brochure.isMall());

        boolean hasCoupons = brochure.hasCoupons();
        // The coupon indicator may be absent from the layout, hence the null check.
        if (holder.couponIndicator != null) {
            if (hasCoupons) {
                holder.couponIndicator.setVisibility(View.VISIBLE);
            } else {
                holder.couponIndicator.setVisibility(View.GONE);
            }
        }

        holder.titleView.setText(brochure.getRetailerName());
        if (holder.validityView != null) {
            holder.validityView
                    .setText(brochure.getValidityText(mContext.getResources()));
        }
        if (holder.validityViewButton != null) {
            holder.validityViewButton
                    .setText(brochure.getValidityText(mContext.getResources()));
        }

        if (mListener != null) {
            String distance = brochure.getPrettyDistance();
            // A distance of zero or one character hides the button but keeps its layout space.
            if (distance.length() <= 1) {
                holder.locationButton.setVisibility(View.INVISIBLE);
            } else {
                holder.locationButton.setVisibility(View.VISIBLE);
                holder.locationButton.setText(distance);
            }
            holder.locationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onCardLocationClick(holder.position);
                }
            });
            // Sync import button
            holder.tickerButton.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.GONE);
            holder.tickerButton.syncFavorite(brochure);
            holder.tickerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For opted-out users the star stays visible; otherwise it is swapped for the
                    // progress view until a later bind resets both.
                    if (!Settings.getInstance(mContext).isOptedOut(mContext)) {
                        v.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.VISIBLE);
                    }
                    // The position passed is the view position of the latest bind, while the
                    // favourite state is looked up at the shifted model index.
                    mListener.onCardTickerClick(holder.position, mData.isInFavorite(mContext,
                            getModelPosition(holder.position)));
                }
            });
        }

        // The non-mall branch in styleCard restores the background and colours captured at inflation.
        if (mHighlightMallCards) {
            styleCard(v, brochure.isMall());
        }
    }

    /**
     * The mall branch sets only title and validity to white; the status colour comes from
     * refreshReadState.
     */
    private void styleCard(View v, boolean isMall) {
        ViewHolder holder = (ViewHolder) v.getTag();
        if (isMall) {
            v.setBackgroundResource(R.drawable.bg_card_blue);
            holder.titleView
                    .setTextColor(mContext.getResources().getColor(R.color.white));
            if (holder.validityView != null) {
                holder.validityView.setTextColor(mContext.getResources().getColor(
                        R.color.white));
            }
        } else {
            v.setBackgroundDrawable(holder.defaultBackground);
            holder.titleView.setTextColor(holder.defaultTitleColors);
            if (holder.validityView != null) {
                holder.validityView.setTextColor(holder.defaultValidityColors);
            }
            holder.status.setTextColor(holder.defaultStatusColors);
        }
    }

    /**
     * useWhiteColor picks the white text and icon variants for mall cards; the non-white branches
     * leave the text colour unchanged.
     */
    private void refreshReadState(ViewHolder holder, Brochure brochure, boolean useWhiteColor) {
        boolean readFlag = brochure.isRead();
        boolean newBrochure = brochure.isNewBrochure();

        // unread brochures are labelled as new or unread, read brochures get no label
        if ((newBrochure) && (!readFlag)) {
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setText(R.string.brochureStatus_new);
            if (useWhiteColor) {
                holder.status.setTextColor(mContext.getResources()
                        .getColor(R.color.white));
                holder.status
                        .setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ic_brochure_indicator_new_white,
                                0, 0, 0);
            } else {
                holder.status.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_brochure_indicator_new, 0, 0, 0);
            }
        } else if ((!newBrochure) && (!readFlag)) {
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setText(R.string.brochureStatus_unread);
            if (useWhiteColor) {
                holder.status.setTextColor(mContext.getResources()
                        .getColor(R.color.white));
                holder.status.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_brochure_indicator_unread_white, 0, 0,
                        0);
            } else {
                holder.status.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_brochure_indicator_unread, 0, 0, 0);
            }
        } else {
            // INVISIBLE keeps the space the label takes in the layout.
            holder.status.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Clears the milestone once it leaves the visible range so the same position can fire
        // again, e.g. milestone 25 with first visible 26 is cleared. A milestone at position 0 is
        // never cleared by this check.
        if (mMilestoneListener != null &&
                (
                    firstVisibleItem > mMilestonePosition ||
                            firstVisibleItem + visibleItemCount < mMilestonePosition
                ) && mMilestonePosition > 0) {
            mMilestoneListener.onGridLeftMilestone(mMilestonePosition);
            mMilestonePosition = -1;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    /**
     * Fetches the current read states of all brochure views from {@link BrochureViewStatsSettings}
     * and puts them into the local {@link #mData} object. If {@code notify} is {@code true},
     * calls {@link #notifyDataSetChanged()} which is usually wanted.
     * @param notify
     */
    public void refreshReadFlags(boolean notify) {
        if (mData != null) {
            int i = 0;
            // Flags are applied by index from 0, header brochure included, so their order must
            // match mData's order.
            for (Boolean readFlag : BrochureViewStatsSettings.getInstance(mContext.getApplicationContext()).areReadBrochures(mData)) {
                mData.getBrochure(i).setIsRead(readFlag);
                i++;
            }
            if (notify) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Header views are always built fresh in getHeaderView, so this holder is only stored as the
     * view's tag.
     */
    private static class HeaderViewHolder {
        public TextView titleView;
        public TextView validityView;
        public NetworkImageView previewImage;
    }

    private static class ViewHolder {
        public TextView titleView;
        public TextView validityView;
        public TextView validityViewButton;
        public TextView status;
        public NetworkImageView previewImage;
        public ImageView couponIndicator;
        public TextView locationButton;
        public StarButton tickerButton;
        public View progressBar;
        public Drawable defaultBackground;
        public ColorStateList defaultTitleColors;
        public ColorStateList defaultValidityColors;
        public ColorStateList defaultStatusColors;
        /**
         * Bind key of brochure id plus page, set by bindView; 0 until the first full bind.
         */
        public int id;
        /**
         * View position from the latest bind, read by the click listeners.
         */
        public int position;
    }
}
