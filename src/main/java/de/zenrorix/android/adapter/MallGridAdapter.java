/*
 * Feeds a grid of mall cards. Each card shows the mall's icon, a pluralized brochure count, an
 * optional distance button and a favourite star, and reports taps back through a
 * MallGridCardListener by position. getView inflates a card only once, keeps its child views in a
 * ViewHolder stored as the view's tag, and bindView refills that holder on every call, including
 * for recycled views. The mall list is read at bind time, so replacing it through setData redraws
 * every visible card against the new data.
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
import de.zenrorix.android.models.Mall;
import de.zenrorix.android.utils.ImageCacheManager;
import de.zenrorix.android.utils.ImageListDownloader;
import de.zenrorix.android.utils.Settings;
import de.zenrorix.android.views.StarButton;

import java.util.List;

public class MallGridAdapter extends BaseAdapter {

    private static final String TAG = MallGridAdapter.class.getSimpleName();
	private final Context mContext;
	private int mResource;
	/**
	 * Package-visible and may be null. getCount treats null as empty, but getItem, getItemId and
	 * bindView index the list directly.
	 */
	List<Mall> mData;
    private LayoutInflater mInflater;
    private MallGridCardListener mListener;
    private ImageListDownloader mDownloader = new ImageListDownloader();

    private MallGridAdapter(Context context, int resource, List<Mall> data, MallGridCardListener listener) {
		this.mContext = context;
		mResource = resource;
		mData = data;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mListener = listener;
	}	
	
	
	/**
	 * The only way to build the adapter. It fixes the card layout to grid_store_item, so the view
	 * IDs looked up in createViewFromResource exist.
	 */
	public static MallGridAdapter newInstance(Context context, List<Mall> data, MallGridCardListener listener) {
	    return new MallGridAdapter(context, R.layout.grid_store_item, data, listener);
    }
	
	@Override
	public int getCount() {
        // Default case -> Simply return size of the data store, if there is no data return 0
		return (mData != null ) ? mData.size() : 0;
	}
	
	/**
	 * Swaps in the new list by reference and asks the grid to redraw, so every visible card is
	 * rebound against it.
	 */
	public void setData(List<Mall> data) {
		mData = data;
		this.notifyDataSetChanged();
	}
	
	public List<Mall> getData() {
		return mData;
	}
		

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The publisher ID of the mall serves as the item ID
		return mData.get(position).getPublisherId();
	}

	@Override
	public View getView(final int position, View listItemView, ViewGroup parent) {
        View view = createViewFromResource(position, listItemView, parent, mResource);
        return view;
	}

    /**
     * Inflates the card and wires a ViewHolder only when the grid offers no recycled view. A
     * recycled view already carries its holder as its tag, which bindView relies on.
     */
    private View createViewFromResource(final int position, View convertView, ViewGroup parent, int resource) {
        View v;
        if (convertView == null) {
            v = mInflater.inflate(resource, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.gridMallRootLayout = v.findViewById(R.id.gridStoreRootLayout);
            holder.gridMallImage = (ImageView)v.findViewById(R.id.gridStoreImage);
            holder.gridMallItemCount = (TextView)v.findViewById(R.id.gridStoreItemCount);
            holder.locationButton = (TextView)v.findViewById(R.id.gridBrochureItemLocationButton);
            holder.tickerButton = (StarButton)v.findViewById(R.id.gridBrochureItemFavouriteAddButton);
            holder.progressBar = v.findViewById(R.id.gridBrochureItemProgress);
            v.setTag(holder);
        } else {
            v = convertView;
        }
        bindView(position, v);
        return v;
    }


    private static class ViewHolder {

        View gridMallRootLayout;

	    ImageView gridMallImage;
        TextView gridMallItemCount;
        TextView locationButton;
        StarButton tickerButton;
        View progressBar;
    }

	private void bindView(final int position, View view) {
        final ViewHolder holder = (ViewHolder)view.getTag();
        holder.gridMallRootLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time, and the listener resolves it against
                // the current list.
                mListener.onCardClick(position);
            }
        });

        int itemCount = mData.get(position).getTotalBrochureCount();
        // The count both picks the plural form and fills the format. For example, 1 gives the
        // singular string, and 12 gives the plural with 12 inserted.
        holder.gridMallItemCount.setText(mContext.getResources().getQuantityString(R.plurals.search_results, itemCount, itemCount));
		
		String previewImage = mData.get(position).getIconForCard();
		// With no icon the image view shows the placeholder again, so no image from another mall remains.
		if (previewImage != null) {
            holder.gridMallImage.setVisibility(View.VISIBLE);
            mDownloader.download(previewImage, holder.gridMallImage, ImageCacheManager.getCacheDir(mContext, "thumbs"));
        } else {
            holder.gridMallImage.setImageResource(R.drawable.ic_brochure_placeholder);
        }
		
		String strDistance = mData.get(position).getPrettyDistance(mContext);
        // A distance string of zero or one character counts as no distance. The button is made
        // invisible rather than gone, so the card keeps its layout space.
        if (strDistance.length() <= 1) {
            holder.locationButton.setVisibility(View.INVISIBLE);
        } else {
            holder.locationButton.setVisibility(View.VISIBLE);
            holder.locationButton.setText(strDistance);
        }
        holder.locationButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mListener.onCardLocationClick(position);
			}
		});

        final StarButton favButton = holder.tickerButton;
        final View progressBarView = holder.progressBar;

        // Resets the star and spinner on every bind, because a recycled card may still show the
        // spinner from a tap on another mall.
        favButton.setVisibility(View.VISIBLE);
        progressBarView.setVisibility(View.GONE);

        // Read once at bind time. The click hands this value to the listener, so it learns the
        // state the star showed when it was tapped.
        final boolean isInTicker = mData.get(position).isInTicker(mContext);
        favButton.setChecked(isInTicker);

        favButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The spinner replaces the star only when the user has not opted out, but the
                // listener is told about the tap either way.
                if (!Settings.getInstance(mContext).isOptedOut(mContext)) {
                    favButton.setVisibility(View.GONE);
                    progressBarView.setVisibility(View.VISIBLE);
                }
                mListener.onCardFavoriteClick(position, isInTicker);
            }
        });
	}

    /**
     * Adds the whole-card tap to the button callbacks inherited from
     * BrochureCardsGridAdapter.CardButtonListener, which supply onCardLocationClick and
     * onCardFavoriteClick.
     */
    public interface MallGridCardListener extends BrochureCardsGridAdapter.CardButtonListener{

        void onCardClick(int index);
    }
}
