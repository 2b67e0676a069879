/*
 * Feeds a list of shopping locations into an Android list view, showing each store's title and a
 * logo fetched through a shared downloader into a "logos" cache directory. The constructor fixes
 * the cache directory and screen size class once. getView picks the high- or normal-resolution
 * logo URL from that size class. setStores swaps the backing list and tells the view to rebind.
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
import de.zenrorix.android.models.ShoppingLocation;
import de.zenrorix.android.models.ShoppingLocations;
import de.zenrorix.android.utils.BitmapUtils;
import de.zenrorix.android.utils.ImageCacheManager;
import de.zenrorix.android.utils.ImageListDownloader;

import java.util.List;

public class StoresSimpleAdapter extends BaseAdapter {

	static final String TAG = "StoreSimpleAdapter";

	/**
	 * Resolved once in the constructor, so every row uses the same logo cache directory.
	 */
	private String mCacheDir;
    private BitmapUtils.ImageSize mIconSize;
    private List<ShoppingLocation> mStores;
	private final LayoutInflater mInflater;
	private final ImageListDownloader mImageDownloader = new ImageListDownloader();

	public StoresSimpleAdapter(Context context, List<ShoppingLocation> stores) {
		mInflater = LayoutInflater.from(context);
		mCacheDir = ImageCacheManager.getCacheDir(context, "logos");
		mStores = stores;
        mIconSize = BitmapUtils.getImageSize(context, true);
	}

	public void setStores(ShoppingLocations data) {
		this.mStores = data;
		notifyDataSetChanged();
	}

	/**
	 * A null list reports zero rows, so the list view does not ask getView, which reads mStores
	 * directly, for any row.
	 */
	public int getCount() {
		return mStores == null ? 0 : mStores.size();
	}

	public Object getItem(int position) {
		return mStores == null ? 0 : mStores.get(position);
	}

	public long getItemId(int position) {
		return mStores == null ? 0 : mStores.get(position).getId();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_store_simple_item, parent, false);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.storeGroupItemTitle);
			holder.imageView = (ImageView) convertView.findViewById(R.id.storeGroupItemIcon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ShoppingLocation shoppingLocation = mStores.get(position);
		holder.title.setText(shoppingLocation.getTitle());
		// Clear the recycled image until the new logo is loaded
		holder.imageView.setImageBitmap(null);
        String logoUrl;
        // The size classes NORMAL_2X, LARGE and EXTRA_LARGE get the high-resolution logo; any
        // other class falls back to the normal one.
        switch (mIconSize) {
            case NORMAL_2X:
            case LARGE:
            case EXTRA_LARGE:
                logoUrl = shoppingLocation.getIPhoneHighResLogoUrl();
                break;
            default:
                logoUrl = shoppingLocation.getIPhoneLogoUrl();
                break;
        }
		// Called on every bind, including recycled rows, with the same cache directory for all
		// rows.
		mImageDownloader.download(logoUrl, holder.imageView, mCacheDir);
		return convertView;
	}

	static class ViewHolder {
		TextView title;
		ImageView imageView;
	}

}
