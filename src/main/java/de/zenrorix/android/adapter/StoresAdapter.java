/*
 * Lists stores with a title, a street, a zip-and-city line, a distance and a logo that is
 * downloaded into the "logos" cache directory. A resource flag chosen at construction sets whether
 * the address is stacked vertically, and how the zip-and-city text is built and prefixed. Row
 * views are inflated once, and their child views are cached in a ViewHolder. setStores and
 * setStoresList replace the list and rebind.
 */
package de.zenrorix.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.zenrorix.android.R;
import de.zenrorix.android.location.LocationHelper;
import de.zenrorix.android.models.ShoppingLocations;
import de.zenrorix.android.models.Store;
import de.zenrorix.android.utils.ImageCacheManager;
import de.zenrorix.android.utils.ImageListDownloader;

import java.util.List;

public class StoresAdapter extends BaseAdapter {
    static final String TAG = "StoreAdapter";

    private final LayoutInflater mInflater;
	private List<Store> mStores;
    private String mCacheDir;
    private final ImageListDownloader mImageDownloader = new ImageListDownloader();
    private boolean isAmericanFormat;

	public StoresAdapter(Context context, List<Store> stores) {
		mInflater = LayoutInflater.from(context);
        mCacheDir = ImageCacheManager.getCacheDir(context, "logos");
        mStores = stores;
        // The feature_split_address boolean resource, read once here, controls both the address
        // layout orientation and the zip-and-city formatting in getView.
        isAmericanFormat = context.getResources().getBoolean(R.bool.feature_split_address);
	}

	public int getCount() {
		return mStores == null ? 0 : mStores.size();
	}

	public Object getItem(int position) {
		return mStores == null ? null : mStores.get(position);
	}

	public long getItemId(int position) {
		// Returns 0 instead of a store id while no list is set.
		return mStores == null ? 0 : mStores.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_store_item, null);

            LinearLayout layoutAddress = (LinearLayout) convertView.findViewById(R.id.layoutAddress);
            // The vertical orientation is applied only at inflation time, which is enough because
            // isAmericanFormat never changes after construction.
            if(isAmericanFormat){
                layoutAddress.setOrientation(LinearLayout.VERTICAL);
            }

			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.street = (TextView) convertView.findViewById(R.id.street);
			holder.zipAndCity = (TextView) convertView.findViewById(R.id.zipAndCity);
			holder.distance = (TextView) convertView.findViewById(R.id.distance);
			holder.imageView = (ImageView) convertView.findViewById(R.id.image);

            holder.imageView.setAlpha(254);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Store store = mStores.get(position);

		holder.title.setText(store.getTitle());
		holder.street.setText(store.getStreet());

        String zipAndCity = store.getZipAndCity(!isAmericanFormat);
        // Both branches pass !isAmericanFormat, the same argument as the line above; only the
        // prefix differs. With the flag off, the text is ", " followed by the value, so it reads
        // as a continuation of the street on the same row. With the flag on, it is the bare value
        // on its own line.
        String zipAndCityText = isAmericanFormat ? store.getZipAndCity(isAmericanFormat? false: true): ", " + store.getZipAndCity(isAmericanFormat ? false : true);

		// An empty zip-and-city value yields an empty text instead of a lone ", ".
		if (zipAndCity.length() > 0) {
			holder.zipAndCity.setText(zipAndCityText);
		} else {
			holder.zipAndCity.setText("");
		}

        String distance = LocationHelper.getPrettyDistance(store.getDistance(), convertView.getContext());

        holder.distance.setText(distance);

        // Clears the logo first so a recycled row does not show the previous store's logo while
        // the new one downloads.
        holder.imageView.setImageBitmap(null);
        mImageDownloader.download(store.getIPhoneLogoUrl(), holder.imageView, mCacheDir);

		return convertView;
	}

    /**
     * Takes the store list out of ShoppingLocations; setStoresList does the same for a plain list.
     */
    public void setStores(ShoppingLocations data) {
        mStores = data.getStores();
        notifyDataSetChanged();
    }

    public void setStoresList(List<Store> data) {
        mStores = data;
        notifyDataSetChanged();
    }

	static class ViewHolder {
		TextView title;
		TextView street;
		TextView zipAndCity;
		TextView distance;
        ImageView imageView;
	}

}
