/*
 * Renders a vertical list where each row shows one favourite's title, location, unread counter and
 * a horizontally scrolling grid of cards driven by a FavouriteHorizontalGridAdapter. The
 * constructor measures the screen once to fix a shared card width and builds one Volley
 * ImageLoader, and both are handed to every row's grid adapter. getView recycles rows through
 * ViewHolder, then getHorizontalView binds the model at that position and wires its listeners.
 * Card taps open the brochure viewer, the read-status label moves from an unread prompt to a
 * mark-all-read action, and the ticker button opens a dialog that deletes the favourite and drops
 * the row from mList.
 */
package de.zenrorix.android.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

import de.zenrorix.android.R;
import de.zenrorix.android.helper.BrochureHelper;
import de.zenrorix.android.manager.FavoriteManager;
import de.zenrorix.android.models.Favorite;
import de.zenrorix.android.models.FavouriteCardViewModel;
import de.zenrorix.android.models.FavouriteHorizontalListViewModel;
import de.zenrorix.android.utils.BitmapUtils;
import de.zenrorix.android.utils.Settings;
import de.zenrorix.android.utils.StaticImageCache;
import de.zenrorix.android.views.TwoWayAbsListView;
import de.zenrorix.android.views.TwoWayAdapterView;
import de.zenrorix.android.views.TwoWayGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter class to set the data for the favourite shows in the list view
 * Contains a FavouriteHorizontalGridAdapter per list item
 */
@Deprecated
public class FavouriteListBaseAdapter extends BaseAdapter {
    private final String TAG = "FavouriteListBaseAdapter";
    private Context mContext;
    /**
     * Shared by every card grid so all rows use the same card width; it is set once in the
     * constructor from the screen size at that moment, so it is not recomputed on rotation unless
     * a new adapter is built.
     */
    private TwoWayAbsListView.LayoutParams mCardParams;
    private ImageLoader mImageLoader;

    /**
     * Number of cards that fit across the screen width; the fractional part leaves a partly
     * visible card at the edge.
     */
    private static final double NUM_CARD_PORTRAIT = 2.5;
    private static final double NUM_CARD_LANDSCAPE = 4.5;


    /**
     * One model per favourite row; the index in this list is both the row position and its item
     * id.
     */
    ArrayList<FavouriteHorizontalListViewModel> mList = new ArrayList<FavouriteHorizontalListViewModel>();
    private LayoutInflater mInflater;

    public FavouriteListBaseAdapter(Context context) {
        mList = new ArrayList<FavouriteHorizontalListViewModel>();
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;

        // Calculate size of horizontal item card depend device
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // For a 1080x1920 portrait screen the width is 1080 / 2.5 = 432 px; for 1920x1080
        // landscape it is 1920 / 4.5 = 426.67, truncated to 426.
        int width;
        // landscape
        if (size.x > size.y) {
            width = (int) (size.x / NUM_CARD_LANDSCAPE);
        } else {
            width = (int) (size.x / NUM_CARD_PORTRAIT);
        }
        mCardParams = new TwoWayAbsListView.LayoutParams(width
                , ViewGroup.LayoutParams.WRAP_CONTENT);

        initImageCache(context);

    }

    /**
     * Builds the loader over the app-wide Volley queue and the StaticImageCache singleton, so
     * every row's grid shares one queue and one cache.
     */
    private void initImageCache(Context context){
        RequestQueue queue = Settings.getInstance(context).getVolleyRequestQueue();
        mImageLoader = new ImageLoader(queue, StaticImageCache.getInstance());
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        // Unlike getView, this does no range check and throws IndexOutOfBoundsException for a
        // position past the end.
        return mList.get(position);
    }

    /**
     * Empties the rows without calling notifyDataSetChanged, so the caller must notify for the
     * list view to redraw.
     */
    public void clearAdapter() {
        mList.clear();
    }

    public void setFavorites(List<Favorite> favorites) {
        clearAdapter();
        FavouriteHorizontalListViewModel tempViewModel;
        for (int i = 0; i < favorites.size(); i++) {
            tempViewModel = new FavouriteHorizontalListViewModel();

        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The holder stays null when a recycled view carries no tag, and the check below then
        // builds a fresh one as for a newly inflated view.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_favorite_item, parent, false);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (holder == null) {
            holder = new ViewHolder();
            holder.itemLayout = convertView.findViewById(R.id.favoriteItemLayout);
            holder.gridView = (TwoWayGridView) convertView.findViewById(R.id.favoriteItemHorizontalScrollGridView);
            holder.title = ((TextView) convertView.findViewById(R.id.favoriteItemTitle));
            holder.subtitle = ((TextView) convertView.findViewById(R.id.favoriteItemSubtitle));
            holder.tickerButton = ((ImageButton) convertView.findViewById(R.id.favoriteItemAddButton));
            holder.tickerReadStatus = ((TextView) convertView.findViewById(R.id.favoriteItemReadStatus));
            holder.tickerReadCount = ((TextView) convertView.findViewById(R.id.favoriteItemReadCount));
            holder.tickerNoBrochureView = ((TextView) convertView.findViewById(R.id.favoriteItemNoBrochureTextView));
            convertView.setTag(holder);
        }
        // Skips binding for positions past the end, such as after a deletion shrinks mList before
        // the list view refreshes; the row then keeps whatever it showed before.
        if (mList.size() > position) {
            getHorizontalView(position, holder);
        }

        return convertView;
    }

    /**
     * Binds one favourite model to a row: the card grid or the no-brochure text, top padding,
     * title and subtitle, the unread label and count, and the ticker button's dialog listener.
     */
    private void getHorizontalView(int position, ViewHolder holder) {
        final FavouriteHorizontalListViewModel list = mList.get(position);

        // With no cards the grid adapter is detached so a recycled row does not keep showing
        // another favourite's cards.
        if (list.isEmpty()) {
            holder.gridView.setAdapter(null);
            holder.gridView.setVisibility(View.GONE);
            holder.tickerReadStatus.setVisibility(View.GONE);

            holder.tickerNoBrochureView.setVisibility(View.VISIBLE);
        } else {
            holder.tickerNoBrochureView.setVisibility(View.GONE);
            holder.gridView.setVisibility(View.VISIBLE);

            // A new grid adapter is built on every bind, reusing the shared card size and image
            // loader.
            FavouriteHorizontalGridAdapter adapter = new FavouriteHorizontalGridAdapter(mContext, list, mCardParams, mImageLoader);
            holder.gridView.setAdapter(adapter);

            holder.gridView.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                    // Here position is the card index inside this row's grid, not the outer row;
                    // the final list is the model bound when this listener was created.
                    FavouriteCardViewModel model = list.getFavouriteCardModelList().get(position);
                    BrochureHelper.Builder builder = BrochureHelper.initViewer(model.getBrochureId(), "Ticker")
                            .setLocation(model.getLat(), model.getLng());
                    // The preview URL is passed only when the isLand resource is false, and
                    // RETAILER cards open without a page number.
                    if (!mContext.getResources().getBoolean(R.bool.isLand)) {
                        builder.setPreviewUrl(model.getImageUrl());
                    }
                    if(!model.getType().equals("RETAILER") ) {
                            builder.setPage(model.getPageNumber());
                    }
                            builder.view((Activity) mContext);
                }
            });
        }

        // Top padding is set in both branches on every bind because rows are recycled; a view
        // first used for row 0 would otherwise keep its 16 when reused further down.
        if (position != 0) {
            // larger top padding for every favorite but the first
            holder.itemLayout.setPadding(holder.itemLayout.getPaddingLeft(), (int) BitmapUtils.convertPixelsToDp(100, mContext), holder.itemLayout.getPaddingRight(), holder.itemLayout.getPaddingBottom());
        } else {
            holder.itemLayout.setPadding(holder.itemLayout.getPaddingLeft(), (int) BitmapUtils.convertPixelsToDp(16, mContext), holder.itemLayout.getPaddingRight(), holder.itemLayout.getPaddingBottom());
        }

        // title and subtitle
        holder.title.setText(list.getFavouriteName());
        holder.subtitle.setText(list.getLocationName());

        // Made visible first because the empty-grid branch may have hidden it; the ticker id is
        // stored as an Integer tag that mMarkAllMessageListener reads back.
        holder.tickerReadStatus.setVisibility(View.VISIBLE);
        holder.tickerReadStatus.setTag(R.id.tickerItemMetadataId, (int) list.getTickerId());
        // A zero unread count hides both the label and the count badge, overriding the visibility
        // set just above.
        if (list.getUnreadCount() == 0) {
            holder.tickerReadStatus.setVisibility(View.GONE);
            holder.tickerReadCount.setVisibility(View.GONE);
        } else {
            holder.tickerReadStatus.setText(R.string.ticker_read_status_x_unread);
            holder.tickerReadStatus.setBackgroundResource(R.drawable.bg_unread_ticker_status_grey);
            // Each bind resets the label to the unread prompt and the first listener, undoing any
            // mark-all state left on a recycled view.
            holder.tickerReadStatus.setOnClickListener(mUnreadMessageListener);

            // unread count
            holder.tickerReadCount.setVisibility(View.VISIBLE);
            holder.tickerReadCount.setText(String.valueOf(list.getUnreadCount()));
        }
        // dialog
        int retailerId;
        String name;

        // RETAILER, SECTOR and MALL pass the model's retailer id, SEARCH passes 0, and any other
        // type passes -1 with the name "undefined".
        if (list.getTickerType().equals("RETAILER")) {
            retailerId = list.getRetailerId();
            name = list.getFavouriteName();
        } else if (list.getTickerType().equals("SEARCH")) {
            retailerId = 0;
            name = list.getFavouriteName();
        } else if (list.getTickerType().equals("SECTOR")) {
            retailerId = list.getRetailerId();
            name = list.getFavouriteName();
        } else if (list.getTickerType().equals("MALL")) {
            retailerId = list.getRetailerId();
            name = list.getFavouriteName();
        } else {
            // Unknown type
            retailerId = -1;
            name = "undefined";
        }

        // A new listener per bind captures this row's position, which it later uses as the index
        // to remove.
        holder.tickerButton.setOnClickListener(new TickerDialogListener(list.getTickerType(), position, retailerId, name));
    }

    /**
     * First tap of a two-tap flow: turns the label into the mark-all-read action, swaps in
     * mMarkAllMessageListener and hides the sibling count badge found through the label's parent;
     * nothing is persisted yet.
     */
    private View.OnClickListener mUnreadMessageListener = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {
            TextView tv = (TextView) v;
            tv.setText(R.string.ticker_read_status_mark_all_read);
            tv.setBackgroundResource(R.drawable.bg_unread_ticker_status_blue);
            tv.setOnClickListener(mMarkAllMessageListener);
            ((ViewGroup) v.getParent()).findViewById(R.id.favoriteItemReadCount).setVisibility(View.GONE);
        }
    };

    /**
     * Second tap: hides the label, drops its listener so it cannot fire again, and marks the
     * tagged ticker's items read through FavoriteManager, passing the id as a string.
     */
    private View.OnClickListener mMarkAllMessageListener = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {
            v.setVisibility(View.GONE);
            v.setOnClickListener(null);

            Integer tickerId = (Integer) v.getTag(R.id.tickerItemMetadataId);
            FavoriteManager.getInstance(mContext).markAllFavoriteAsRead(String.valueOf(tickerId));

            Toast.makeText(mContext, R.string.ticker_notify_all_read, Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * On dialog submit listener implementation to handle item delete operation
     */
    private class TickerDialogListener implements View.OnClickListener {
        private String mType;
        private int mPos;
        private String mName;
        private int mRetailerId;

        /**
         * Keeps the values captured at bind time; mPos is the index removed from mList once
         * deletion is confirmed.
         */
        public TickerDialogListener(String type, int pos, int retId, String name) {
            mType = type;
            mPos = pos;
            mName = name;
            mRetailerId = retId;
        }

        @Override
        public void onClick(View v) {

            // The favourite name is inserted into the confirmation text as a format argument.
            String dialogMsg = mContext.getResources().getString(R.string.ticker_dialog_delete_confirmation, mName);
            new AlertDialog.Builder(mContext).setTitle(R.string.remove_ticker).setMessage(dialogMsg).
                    setPositiveButton(R.string.ticker_dialog_delete_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The manager deletes by name and type, then the row is removed and
                            // notifyDataSetChanged redraws; remove(int) shifts every later row
                            // down by one.
                            FavoriteManager.getInstance(mContext).deleteFavorite("Ticker", mName, mType);
                            mList.remove(mPos);
                            notifyDataSetChanged();
                        }
                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // do nothing
                        }
                    }).show();
        }
    }

    /**
     * View Holder to reduce findViewById queries
     */
    private static class ViewHolder {
        View itemLayout;
        TextView title;
        TextView subtitle;
        TextView tickerReadStatus;
        TextView tickerNoBrochureView;
        TextView tickerReadCount;
        ImageButton tickerButton;
        TwoWayGridView gridView;
    }


}
